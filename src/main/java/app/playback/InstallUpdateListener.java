/*
 * Reacts to Play Core install state updates for MainActivity; only install status 11 is acted on,
 * and every other status returns without doing anything. On that status it shows a toast, then
 * gets the activity lifecycle's coroutine scope, creating one with a SupervisorJob on the
 * immediate main dispatcher, storing it by compare-and-set and registering it when none exists
 * yet. It then launches a coroutine in that scope that calls completeUpdate with the activity.
 */
package app.playback;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleScopeRegisterBlock;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.music.instruments.chords.editing.recording.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import config.AdConfig;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.android.HandlerDispatcherKt;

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

         LifecycleRegistry owner = mainActivity.mLifecycleRegistry;

         // Gets the lifecycle's coroutine scope, creating and registering it on first use.
         LifecycleCoroutineScopeImpl scope;
         // The outer loop ends either when a scope is already stored or when this thread's new
         // scope wins the compare-and-set. If another thread stores a scope first, the loop
         // rereads and uses that one.
         while (true) {
            AtomicReference scopeRef = owner.getInternalScopeRef();
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (scope != null) {
               break;
            }

            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineContext ctx = job.plus(HandlerDispatcherKt.Main.getImmediate());
            scope = new LifecycleCoroutineScopeImpl(owner, ctx);

            boolean stored;
            // compareAndSet is retried only while the reference still reads null. Once any scope
            // is present, the loop stops with stored set to false and the new scope is dropped.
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

            // Only the thread whose scope was stored launches LifecycleScopeRegisterBlock, so a
            // stored scope is registered once.
            if (stored) {
               BuildersKt.launch(
                  scope,
                  HandlerDispatcherKt.Main.getImmediate(), CoroutineStart.DEFAULT,
                  new LifecycleScopeRegisterBlock(scope, null)
               );
               break;
            }
         }


         // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own job and
         // immediate main dispatcher.
         BuildersKt.launch(scope,
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (s, c) -> CompleteUpdateCoroutineKt.completeUpdate(mainActivity, c)
         );
         return;
      }

   }

}
