/** Stand-in for Play Core in-app update's component (zza/zzb): provides the AppUpdateManager for the context held in its module. */
package com.google.android.play.core.appupdate;

import android.content.Context;

import androidx.emoji2.text.p;

import com.google.android.play.core.internal.LazyProvider;

public final class UpdateComponent {
    public final LazyProvider managerProvider;

    public UpdateComponent(p contextModule) {
        Context context = (Context) contextModule.r;
        this.managerProvider = new LazyProvider(() -> new AppUpdateManager(context, new AppUpdateService(context), new ListenerRegistry()));
    }
}
