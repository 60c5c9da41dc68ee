/*
 * Plays one tabla sound when a drum area is tapped, with action choosing which view is animated
 * and which entry of the activity's soundIds is played. Each instance carries a fixed volume used
 * for both stereo channels. Across the ten actions, soundIds indices 0 to 9 are each used once, so
 * the array must hold at least ten loaded sound IDs before any tap.
 */
package app.tabla.ui;

import android.media.SoundPool;
import android.view.View;

import com.music.instruments.chords.editing.recording.tabla.TablaActivity;

import util.NullChecks;

public final class TablaSoundClickListener implements View.OnClickListener {
    public final int action;
    public final TablaActivity activity;
    /**
     * Passed to SoundPool.play as both the left and right volume, which SoundPool takes in the
     * range 0.0 to 1.0.
     */
    public final float volume;

    public TablaSoundClickListener(TablaActivity activity, float volume, int action) {
        this.action = action;
        this.activity = activity;
        this.volume = volume;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        TablaActivity tablaActivity = this.activity;
        // Action to view and sound index: 0 tablaImage5 and 4, 1 tablaImage6 and 3, 2
        // cornerLeftTop and 6, 3 cornerRightTop and 7, 4 cornerLeftBottom and 8, 5
        // cornerRightBottom and 9, 6 tablaImage1 and 2, 7 tablaImage2 and 1, 8 tablaImage3 and 0,
        // any other value tablaImage4 and 5.
        switch (i) {
            case 0:
                float volume1 = this.volume;
                View view2 = tablaActivity.tablaImage5;
                if (view2 != null) {
                    // The shared buttonAnimation runs on the tapped view before the sound plays. A
                    // missing view skips only the animation; the sound still plays.
                    view2.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool = tablaActivity.soundPool;
                // soundPool and soundIds pass through NullChecks.checkNotNull before use. Both are
                // activity fields that must be set up before the first tap.
                NullChecks.checkNotNull(soundPool);
                int[] soundIds = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds);
                // After the two volumes, play takes priority 1, loop 0 so the sound plays once,
                // and rate 1.0 for normal speed. This listener never stops an earlier stream; how
                // many can overlap is set where the SoundPool is built.
                soundPool.play(soundIds[4], volume1, volume1, 1, 0, 1.0f);
                break;
            case 1:
                float volume2 = this.volume;
                View view3 = tablaActivity.tablaImage6;
                if (view3 != null) {
                    view3.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool2 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool2);
                int[] soundIds2 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds2);
                // The sound indices do not follow the view numbering: tablaImage6 plays index 3
                // while tablaImage5 plays index 4.
                soundPool2.play(soundIds2[3], volume2, volume2, 1, 0, 1.0f);
                break;
            case 2:
                float volume3 = this.volume;
                View view4 = tablaActivity.cornerLeftTop;
                if (view4 != null) {
                    view4.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool3 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool3);
                int[] soundIds3 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds3);
                // The four corner views use the top of the range, indices 6 to 9, in left-top,
                // right-top, left-bottom, right-bottom order.
                soundPool3.play(soundIds3[6], volume3, volume3, 1, 0, 1.0f);
                break;
            case 3:
                float volume4 = this.volume;
                View view5 = tablaActivity.cornerRightTop;
                if (view5 != null) {
                    view5.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool4 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool4);
                int[] soundIds4 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds4);
                soundPool4.play(soundIds4[7], volume4, volume4, 1, 0, 1.0f);
                break;
            case 4:
                float volume5 = this.volume;
                View view6 = tablaActivity.cornerLeftBottom;
                if (view6 != null) {
                    view6.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool5 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool5);
                int[] soundIds5 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds5);
                soundPool5.play(soundIds5[8], volume5, volume5, 1, 0, 1.0f);
                break;
            case 5:
                float volume6 = this.volume;
                View view7 = tablaActivity.cornerRightBottom;
                if (view7 != null) {
                    view7.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool6 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool6);
                int[] soundIds6 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds6);
                soundPool6.play(soundIds6[9], volume6, volume6, 1, 0, 1.0f);
                break;
            case 6:
                float volume7 = this.volume;
                View view8 = tablaActivity.tablaImage1;
                if (view8 != null) {
                    view8.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool7 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool7);
                int[] soundIds7 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds7);
                // tablaImage1 to tablaImage3 map to the descending indices 2, 1 and 0.
                soundPool7.play(soundIds7[2], volume7, volume7, 1, 0, 1.0f);
                break;
            case 7:
                float volume8 = this.volume;
                View view9 = tablaActivity.tablaImage2;
                if (view9 != null) {
                    view9.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool8 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool8);
                int[] soundIds8 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds8);
                soundPool8.play(soundIds8[1], volume8, volume8, 1, 0, 1.0f);
                break;
            case 8:
                float volume9 = this.volume;
                View view10 = tablaActivity.tablaImage3;
                if (view10 != null) {
                    view10.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool9 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool9);
                int[] soundIds9 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds9);
                soundPool9.play(soundIds9[0], volume9, volume9, 1, 0, 1.0f);
                break;
            default:
                float volume10 = this.volume;
                View view11 = tablaActivity.tablaImage4;
                if (view11 != null) {
                    view11.startAnimation(tablaActivity.buttonAnimation);
                }
                SoundPool soundPool10 = tablaActivity.soundPool;
                NullChecks.checkNotNull(soundPool10);
                int[] soundIds10 = tablaActivity.soundIds;
                NullChecks.checkNotNull(soundIds10);
                // The default branch takes every action not listed above, including negative
                // values, so an unexpected action plays tablaImage4's sound instead of nothing.
                soundPool10.play(soundIds10[5], volume10, volume10, 1, 0, 1.0f);
                break;
        }
    }
}
