package app.playback;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.music.instruments.chords.editing.recording.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import config.AdConfig;

/**
 * Handles install state changes. Only status 11 is handled, the state the toast reports as a
 * finished download; all other states are ignored.
 */
public final class InstallUpdateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

   public InstallUpdateListener(MainActivity activity) {
      this.activity = activity;
   }

   public final void onStateUpdate(InstallState state) {
      AdConfig remoteConfig = MainActivity.remoteConfig;
      if (state.installStatus() == 11) {

         MainActivity mainActivity = activity;
         Toast.makeText(mainActivity.getApplicationContext(), "Download successful. Restarting app in 5 Seconds.", Toast.LENGTH_LONG).show();

         androidx.lifecycle.n_2 owner = mainActivity.u;

         // Gets the lifecycle's coroutine scope, creating and registering it on first use.
         LifecycleCoroutineScopeImpl scope;
         // Repeats until a scope is found or stored. If another thread stores one first, the next
         // pass reads that one.
         while (true) {
            AtomicReference scopeRef = owner.a;
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (scope != null) {
               break;
            }

            l8.n1_2 job = new l8.n1_2(null);
            r8.d_2 defaultDispatcher = l8.f0_2.a;
            v7.h_2 ctx = k3.b_2.y(job, ((m8.c_2) q8.s_2.a).w);
            scope = new LifecycleCoroutineScopeImpl(owner, ctx);

            boolean stored;
            // Retries compareAndSet only while the slot is still null. Once another value is
            // present, the scope built here is dropped.
            while (true) {
               if (scopeRef.compareAndSet(null, scope)) {
                  stored = true;
                  break;
               }

               if (scopeRef.get() != null) {
                  stored = false;
                  break;
               }
            }

            // Only the thread that stored the scope launches its registration coroutine.
            if (stored) {
               r8.d_2 dispatcher = l8.f0_2.a;
               g5.c_2.x(
                  scope,
                  ((m8.c_2) q8.s_2.a).w,
                  new androidx.lifecycle.o_2(scope, null), 2
               );
               break;
            }
         }


         // The completion coroutine runs in the lifecycle's scope, so it is cancelled with that
         // lifecycle.
         g5.c_2.x(scope,
            null,
        (s, c) -> CompleteUpdateCoroutineKt.completeUpdate(mainActivity, c), 3
         );
         return;
      }

   }

}
