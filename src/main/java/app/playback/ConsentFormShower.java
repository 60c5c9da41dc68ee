/*
 * Shows a loaded consent form over the splash activity in a full-screen, non-cancellable
 * translucent dialog. Before the dialog is shown, activity lifecycle callbacks are registered on
 * the form's a and kept in k, b is pointed at the activity, and the dismiss callback is stored in
 * j. The dialog itself goes into f once it is showing.
 */
package app.playback;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;
import com.music.instruments.chords.editing.recording.SplashActivity;

import i0.d1_2;
import i0.e1_2;

import java.util.Objects;

import s3.x0_2;

public final class ConsentFormShower implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final SplashActivity activity;

    public ConsentFormShower(SplashActivity consentNotificationActivity) {
        this.activity = consentNotificationActivity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        // The cast means only the s3.l_2 form type is accepted; any other ConsentForm
        // implementation throws ClassCastException here.
        s3.l_2 consentForm = (s3.l_2) form;
        int c = SplashActivity.placeholderCode;
        DismissCallback dismissCallback = new DismissCallback();
        Handler handler = s3.d0_2.a;
        // Two checks gate the show. The caller must be on the main looper, and
        // compareAndSet(false, true) on h succeeds only for the first call, so later calls get one
        // of two messages chosen by l.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        } else if (!consentForm.h.compareAndSet(false, true)) {
            boolean loading = consentForm.l;
            new x0_2(true != loading ? "ConsentForm#show can only be invoked once." : "Privacy options form is being loading. Please try again later.", 3).a();
        } else {
            s3.q_2 formView = consentForm.g;
            s3.t_2 formClient = formView.s;
            Objects.requireNonNull(formClient);
            s3.p loadTask = new s3.p(formClient, 0);
            formView.r.post(loadTask);
            s3.j_2 lifecycleCallbacks = new s3.j_2(consentForm, this.activity);
            consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            consentForm.k.set(lifecycleCallbacks);
            consentForm.b.a = this.activity;
            Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentForm.g);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window == null) {
                new x0_2("Activity with null windows is passed in.", 3).a();
            } else {
                // -1 is MATCH_PARENT for both sides, so the dialog fills the screen, and
                // ColorDrawable(0) gives it a fully transparent background.
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                // 16777216 is FLAG_HARDWARE_ACCELERATED, passed as both value and mask.
                window.setFlags(16777216, 16777216);
                // API level 30 and above go to e1_2.a and older levels to d1_2.a, each with the
                // window and false.
                if (Build.VERSION.SDK_INT >= 30) {
                    e1_2.a(window, false);
                } else {
                    d1_2.a(window, false);
                }
                consentForm.j.set(dismissCallback);
                dialog.show();
                consentForm.f = dialog;
                consentForm.g.a("UMP_messagePresented", "");
            }
        }
    }
}
