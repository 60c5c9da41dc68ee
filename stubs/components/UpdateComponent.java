/** Stand-in for Play Core in-app update's component (zza/zzb): provides the AppUpdateManager for the context held in its module. */
package components;

import android.content.Context;

import androidx.emoji2.text.p;

import appupdate.ListenerRegistry;
import appupdate.PlaybackPreparedListener;
import appupdate.UpdateService;
import connection.LazyProvider;

public final class UpdateComponent {
    public final LazyProvider managerProvider;

    public UpdateComponent(p contextModule) {
        Context context = (Context) contextModule.r;
        this.managerProvider = new LazyProvider(() -> new PlaybackPreparedListener(context, new UpdateService(context), new ListenerRegistry()));
    }
}
