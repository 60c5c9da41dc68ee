/*
 * Handles clicks on the exit page. Action 0 reads the stored "posi" count and either opens the
 * rating screen or sends the user home and ends the process. Any other action reopens the main
 * activity and closes the exit page. The count is only read here, never changed.
 */
package app.playback;

import android.content.Intent;
import android.view.View;

import com.music.instruments.chords.editing.recording.ExitPage;
import com.music.instruments.chords.editing.recording.MainActivity;
import com.music.instruments.chords.editing.recording.RateActivity;

public final class ExitPageClickListener implements View.OnClickListener {
    public final int action;
    public final ExitPage exitPage;

    public ExitPageClickListener(ExitPage exitPage, int i) {
        this.action = i;
        this.exitPage = exitPage;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ExitPage exitPage = this.exitPage;
        switch (action) {
            case 0:
                boolean bool = false;

                // A missing "posi" reads as 0 and is copied into exitAttempts. For example, 3 or
                // -1 open RateActivity, since a negative value leaves bool false, while 5 or 7
                // take the home branch.
                int anInt = exitPage.preferences.getInt("posi", 0);
                exitPage.exitAttempts = anInt;
                if (anInt >= 0) {
                    bool = true;
                }

                // below five the rating page is shown, otherwise the app goes home and ends its process
                if (!bool || anInt < 5) {
                    Intent intent = new Intent(exitPage, RateActivity.class);
                    exitPage.startActivity(intent);
                } else {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which puts the home launch in its own
                    // task.
                    intent.setFlags(268435456);

                    exitPage.startActivity(intent);
                    try {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Exception ignored) {
                    }
                    exitPage.finish();
                }
                return;

            default:
                int intVal = ExitPage.INITIAL_VALUE;
                Intent intent = new Intent(exitPage, MainActivity.class);
                exitPage.startActivity(intent);
                exitPage.finish();
        }
    }
}
