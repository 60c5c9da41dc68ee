/*
 * Robolectric shadow of MediaRecorder that throws IllegalStateException from whichever of prepare,
 * start or stop matches the static failing, and otherwise behaves like the stock shadow. The
 * recorder that threw is remembered, so assertFailedAndIdle can afterwards check the screen's
 * reaction. failing must be set before the step runs, and both statics carry over until they are
 * changed.
 */
package com.music.instruments.chords.editing.recording;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.MediaRecorder;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** A recorder whose prepare(), start() or stop() throws, as a busy microphone or a too short take makes it do. */
@Implements(MediaRecorder.class)
public class FailingRecorder extends ShadowMediaRecorder {
    /** The step that throws: "prepare", "start" or "stop". */
    public static String failing;
    /**
     * Set only when a step throws; assertFailedAndIdle reads it, so calling that method when
     * nothing threw fails with a NullPointerException.
     */
    private static FailingRecorder failed;

    private void fail(String step) {
        // With failing null the equals check is false, so no step throws.
        if (step.equals(failing)) {
            failed = this;
            throw new IllegalStateException(step + " failed");
        }
    }

    @Override
    @Implementation
    protected void prepare() {
        // The check comes before super, so a failing step leaves the shadow's state unchanged.
        fail("prepare");
        super.prepare();
    }

    @Override
    @Implementation
    protected void start() {
        fail("start");
        super.start();
    }

    @Override
    @Implementation
    protected void stop() {
        fail("stop");
        super.stop();
    }

    /** The recorder that threw is released, the user is told, and no timer runs on the screen. */
    public static void assertFailedAndIdle(Activity activity) {
        assertEquals(STATE_RELEASED, failed.getState());
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cmTimer).getVisibility());
    }
}
