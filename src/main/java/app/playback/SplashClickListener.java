/*
 * Handles the three buttons of the first-run splash screen, chosen by kind. Accepting saves a
 * false first-run flag, opens Splash_Ad_Code and closes the splash. The other two open the terms
 * or privacy page in the activity's web dialog, loading the address from string resources.
 */
package app.playback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.music.instruments.chords.editing.recording.R;
import com.music.instruments.chords.editing.recording.SplashActivity;
import com.music.instruments.chords.editing.recording.Splash_Ad_Code;

/**
 * Clicks on the first-run splash: 0 "Let's go", 1 terms and conditions, 2 privacy policy.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The terms are accepted: later launches skip this screen.
                SharedPreferences packagePrefs = activity.getPackagePrefs();
                // The editor is kept on the activity and then read back for the writes.
                activity.setPrefsEditor(packagePrefs.edit());
                SharedPreferences.Editor editor = activity.getPrefsEditor();
                editor.putBoolean("isfirst", false);
                // apply writes asynchronously, so the flag may still be unsaved when the next
                // screen opens.
                editor.apply();
                activity.startActivity(new Intent(activity, Splash_Ad_Code.class));
                // Finishing removes the splash from the back stack, so Back does not return to it.
                activity.finish();
                return;
            case 1:
                activity.showWebDialog(activity.getString(R.string.terms_url), "Terms and Conditions");
                return;
            // Any kind other than 0 or 1 falls here and shows the privacy policy.
            default:
                activity.showWebDialog(activity.getString(R.string.privacy_url), "Privacy Policy");
        }
    }
}
