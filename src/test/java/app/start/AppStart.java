/*
 * Drives the app as a scripted session. start opens the launch activity, then resolves each tap
 * name to a view on the front activity, clicks it, lets settle follow the activities that start or
 * finish, and has show print and save the screen. stack holds the controllers in start order with
 * the front one last. open and settle are the only places that change stack, and they call each
 * other until no more activities start. step numbers both the printed lines and the saved images.
 */
package app.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric as Android would start it. Robolectric creates the
 * manifest's application, then this host starts the MAIN/LAUNCHER activity and each activity that the one in
 * front starts, running the main looper (and its delayed work) in between. The taps, view id names given as
 * -Dtaps=letsgo,home_piano, are clicked one after another on the activity in front; after each step the activity
 * in front and its visible texts are printed and its screen is saved as target/screens/step-N.png.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Advanced by every call to show, including the one that reports a closed app, so printed
     * lines and image names keep one sequence.
     */
    private int step;

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        show();
        // With no taps property the split yields a single empty name, which the loop skips.
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) continue;
            Activity front = front();
            // getIdentifier turns the tap name into an id of this package's id type before looking
            // for the view on the front screen.
            View view = front.findViewById(front.getResources().getIdentifier(tap, "id", front.getPackageName()));
            System.out.println("> tap " + tap + (view == null ? " (not on this screen)" : ""));
            if (view != null) view.performClick();
            settle();
            show();
        }
    }

    private Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        // Needs an explicit component; settle only passes intents that have one.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // As Android does: the old front pauses, the new one comes up, then the old one stops.
        ActivityController<? extends Activity> old = stack.isEmpty() ? null : stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(type, intent).setup().visible());
        if (old != null) old.stop();
        // Drops and destroys older activities that finished while this one started, searching from
        // just below the new front toward the bottom.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) stack.remove(i).destroy();
        }
        // The new activity may itself start or finish others at once, so settle follows those
        // before returning.
        settle();
    }

    /** Runs posted and delayed work (up to 20 s of app time) and follows the activities it starts or finishes. */
    private void settle() throws Exception {
        // At most 21 passes, each advancing the clock by one second, which bounds how long delayed
        // work is followed.
        for (int second = 0; second <= 20 && !stack.isEmpty(); second++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(front()).getNextStartedActivity();
            // Starts made through the application context are recorded on the application rather
            // than on the activity, so both are checked.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                // open has already settled the new front, so this pass stops here.
                return;
            }
            if (front().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1).pause();
                // The activity below is restarted and resumed before the finished one stops and is
                // destroyed, matching Android's order.
                if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                done.stop().destroy();
                if (stack.isEmpty()) return;
                continue;
            }
            // Lets one second of delayed work become due before the next pass.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("[" + step++ + "] the app has closed");
            return;
        }
        Activity front = front();
        View root = front.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[" + step + "] " + front.getClass().getSimpleName() + ": " + texts);
        // Bitmap.createBitmap rejects a zero width or height, so a screen that was never laid out
        // is drawn on a 1 by 1 image.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "step-" + step++ + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped; texts come out in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
