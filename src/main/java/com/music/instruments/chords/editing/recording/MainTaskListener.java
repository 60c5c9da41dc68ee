/*
 * Gives MainActivity one listener class for two task callbacks, with type choosing what the target
 * is. The update-info success path passes the task result straight to a Kotlin callback. The
 * remote config completion path logs the outcome and copies two settings into MainActivity.
 */
package com.music.instruments.chords.editing.recording;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import tasks.TaskImpl;

/**
 * MainActivity's task callbacks. Type 18 hands the update info to the update callback it holds;
 * type 2 is the remote config fetch-and-activate completion on MainActivity.
 */
public final class MainTaskListener implements OnSuccessListener, OnCompleteListener {
    public final int type;
    public final Object target;

    public MainTaskListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 18:
                ((Function1) target).invoke(result);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onComplete(TaskImpl task) {
        switch (type) {
            case 2:
                MainActivity activity = (MainActivity) target;
                if (task.isSuccessful()) {
                    Log.d("MainActivity", "Config params updated: " + task.getResult());
                } else {
                    Log.d("MainActivity", "Remote config fetch failed", task.getException());
                }
                // Active values when the fetch succeeded, the defaults otherwise.
                activity.exitPageEnabled = MainActivity.remoteConfig.getBoolean("Band_ExitPage");
                // Read on both outcomes, so the fields are set even when the fetch fails.
                activity.installAgeThreshold = MainActivity.remoteConfig.getInstallThreshold();
                return;
            // Other types ignore the completion.
            default:
                return;
        }
    }
}
