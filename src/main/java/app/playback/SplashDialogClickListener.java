/*
 * Dialog button listener for the splash screen; its onClick reads SplashActivity.placeholderCode
 * and takes no other action.
 */
package app.playback;

import android.content.DialogInterface;

import com.music.instruments.chords.editing.recording.SplashActivity;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int c = SplashActivity.placeholderCode;
    }
}
