/*
 * Maps each recordings list's back arrow to that screen's onBackPressed, so the arrow and the
 * system back key share one path; type names the screen and target is that activity.
 */
package com.music.instruments.chords.editing.recording;

import android.view.View;

/**
 * Back arrows of the recordings lists. Each does what system back does on that list: stop what is
 * playing and close the player panel first, then leave the screen.
 */
public final class RecordListBackListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RecordListBackListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Type 3 is the drum machine list, 4 the drum kit, 5 the guitar, 6 the piano and 7 the
            // tabla.
            case 3:
                ((TalsaTo_RecordList) target).onBackPressed();
                return;
            case 4:
                ((Drum_Kit_RecordList) target).onBackPressed();
                return;
            case 5:
                ((Guitar_RecordList) target).onBackPressed();
                return;
            case 6:
                ((Piano_RecordList) target).onBackPressed();
                return;
            case 7:
                ((Tabla_RecordList) target).onBackPressed();
                return;
            // Any other type is treated as the xylophone list.
            default:
                ((Xylophone_RecordList) target).onBackPressed();
                return;
        }
    }
}
