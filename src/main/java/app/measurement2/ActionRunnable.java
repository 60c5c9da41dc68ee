/*
 * Defers many unrelated actions through a single Runnable type, with the integer type field
 * choosing the branch that run executes. The actions are service reconnection, job completion,
 * upload controller setup, task continuations and listener delivery, trigger URI registration
 * results, ad display before leaving an activity, event and command dispatch, and a bounded loop
 * that drains queued tasks. Each instance carries two untyped operands, first and second, and
 * their casts depend on type, so an instance built with operands that do not match its type throws
 * ClassCastException inside run. Only first can change, because the draining loop stores each
 * newly polled task in it.
 */
package app.measurement2;

import android.app.ProgressDialog;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.ti1;
import com.music.instruments.chords.editing.recording.Piano_RecordList;
import com.music.instruments.chords.editing.recording.keyboard.PianoActivity;
import app.recorder.PianoAdCallback;
import app.recorder.RecordAdCallback;
import app.recorder.RecordClickListener;
import commands.DispatchCommand;
import connection.ConnectionStatus;
import coroutinecontext.EmptyContext;
import coroutines.CoroutineUtils;
import dispatch.DispatchEvent;
import dispatch.EventDispatcher;
import executor.DirectExecutor;
import futures.ResultUtil;
import scheduling.BoundedDispatcher;
import strings.ToStringBuilder;
import tasks.OnCompleteListener;
import tasks.ContinuationRunner;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.Promise;
import tasks.RuntimeExecutionException;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.OnSuccessListener;
import tasks.SuccessContinuation;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ActionRunnable implements Runnable {
    /**
     * Values 0 through 16 have their own case, and any other value falls through to the
     * task-draining loop.
     */
    public final int type;
    /**
     * Not final so the draining loop can reuse this wrapper for the next queued Runnable instead
     * of allocating a new one.
     */
    public Object first;
    public final Object second;

    /**
     * This constructor takes the operand for second before the type and the operand for first, so
     * callers must pass them in this order to avoid swapping them.
     */
    public ActionRunnable(Object second, int type, Object first) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public ActionRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Counts the tasks the default branch has polled after the first, which caps how long one
        // draining pass can run.
        int runCount = 0;
        switch (this.type) {
            case 0:
                ServiceClient.onServiceDisconnected(((ClientConnection) this.second).client, (ComponentName) this.first);
                return;
            case 1:
                ServiceClient serviceClient = ((ClientConnection) this.second).client;
                // The stale service reference is cleared before choosing between a delayed retry
                // and an immediate reconnect.
                serviceClient.service = null;
                // Error code 7777 schedules a delayed retry when enabled.
                if (((MeasurementScion) serviceClient.instance).config.isEnabled(null, Flags.SERVICE_RETRY_ENABLED) && ((ConnectionStatus) this.first).errorCode == 7777) {
                    // The single-thread scheduler is created lazily and kept on the client, so
                    // repeated failures reuse the same one.
                    if (serviceClient.retryExecutor == null) {
                        serviceClient.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    // The delay flag is read in milliseconds and this runnable is handed to the
                    // scheduled task; returning here skips the immediate reconnect.
                    serviceClient.retryExecutor.schedule(new androidx.activity.e_2(16, this), ((Long) Flags.SERVICE_RETRY_DELAY.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                // Reached when the retry flag is off or the error code is anything else.
                serviceClient.reconnect();
                return;
            case 2:
                androidx.emoji2.text.p jobCallback = (androidx.emoji2.text.p) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Reports the finished job parameters to the job helper reached through the first
                // operand, after logging.
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobHelper) jobCallback.r).onJobProcessed(jobParameters);
                return;
            case 3:
                UploadController controller = (UploadController) this.first;
                controller.ensureInitialized();
                Runnable runnable = (Runnable) this.second;
                // The pending list is touched only on the worker thread, which is why the check
                // comes before the lazy creation and the add.
                controller.getScheduler().assertOnWorkerThread();
                if (controller.pendingTasks == null) {
                    controller.pendingTasks = new ArrayList();
                }
                controller.pendingTasks.add(runnable);
                // Asks the controller to drain the list right after the add, so a runnable that
                // can already run is not left waiting.
                controller.runPendingTasks();
                return;
            case 4:
                UploadController uploadController = (UploadController) this.second;
                uploadController.getScheduler().assertOnWorkerThread();
                // Builds the upload components one at a time and stores each on the controller;
                // the new store is initialized before settings receive the config provider, and
                // the consent tracker is assigned without an initialize call.
                NetworkState networkState = new NetworkState(uploadController);
                uploadController.networkState = networkState;
                MeasurementStore newStore = new MeasurementStore(uploadController);
                newStore.initialize();
                uploadController.store = newStore;
                AppSettings settings = uploadController.getSettings();
                ConfigProvider configProvider = uploadController.configProvider;
                ti1.m(configProvider);
                settings.configProvider = configProvider;
                UploadState uploadState = new UploadState(uploadController);
                uploadState.initialize();
                uploadController.uploadState = uploadState;
                EventFilter eventFilter = new EventFilter(uploadController);
                eventFilter.initialize();
                uploadController.eventFilter = eventFilter;
                SessionManager sessionManager = new SessionManager(uploadController);
                sessionManager.initialize();
                uploadController.sessionManager = sessionManager;
                UploadWorker uploadWorker = new UploadWorker(uploadController);
                uploadWorker.initialize();
                uploadController.uploadWorker = uploadWorker;
                uploadController.consentTracker = new ConsentTracker(uploadController);
                // A count mismatch is only logged as an error, and setup still continues to set
                // the initialized flag below.
                if (uploadController.initializedCount != uploadController.expectedCount) {
                    Logger logger = uploadController.getLogger();
                    Integer initializedCount = uploadController.initializedCount;
                    Integer expectedCount = uploadController.expectedCount;
                    logger.error.logWithValues(initializedCount, expectedCount, "Not all upload components initialized");
                }
                uploadController.initialized.set(true);
                uploadController.getLogger().verbose.log("UploadController is now fully initialized");
                uploadController.getScheduler().assertOnWorkerThread();
                MeasurementStore currentStore = uploadController.store;
                UploadController.requireComponent(currentStore);
                // Stale data is pruned before the trigger URI cleanup and before the upload is
                // scheduled.
                currentStore.pruneData();
                MeasurementStore checkedStore = uploadController.store;
                UploadController.requireComponent(checkedStore);
                checkedStore.checkOnWorkerThread();
                checkedStore.checkInitialized();
                if (checkedStore.isDatabaseAvailable()) {
                    FlagValue maxAge = Flags.TRIGGER_URI_MAX_AGE;
                    // A maximum age of 0 turns the trigger URI cleanup off.
                    if (((Long) maxAge.get(null)).longValue() != 0) {
                        SQLiteDatabase database = checkedStore.getDatabase();
                        MeasurementScion storeInstance = (MeasurementScion) checkedStore.instance;
                        // Removes rows whose timestamp is farther from now than the maximum age in
                        // either direction; with a maximum age of 86400000, a row stamped 90000000
                        // ms before now is deleted, while one stamped 1000 ms in the future stays.
                        int deleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            Logger storeLogger = storeInstance.logger;
                            MeasurementScion.requireInitialized(storeLogger);
                            storeLogger.verbose.logWithValue("Deleted stale trigger uris. rowsDeleted", Integer.valueOf(deleted));
                        }
                    }
                }
                // A start time of 0 means none has been recorded, so only the first initialization
                // stores the current time and later runs keep it.
                if (uploadController.uploadState.startTime.get() == 0) {
                    LongPreference startTime = uploadController.uploadState.startTime;
                    startTime.set(System.currentTimeMillis());
                }
                uploadController.scheduleUpload();
                return;
            case 5:
                ContinuationRunner runner = (ContinuationRunner) this.second;
                // Applies a continuation to a finished source task and settles the runner's
                // result: a canceled source cancels the result without calling the continuation, a
                // thrown exception becomes a failure, and the returned value becomes the result.
                TaskImpl source = (TaskImpl) this.first;
                if (((TaskImpl) source).canceled) {
                    runner.result.setCanceled();
                    return;
                }
                Object value;
                try {
                    value = runner.continuation.then(source);
                } catch (RuntimeExecutionException e) {
                    // The cause of a RuntimeExecutionException is reported when it is an
                    // Exception, so callers see the underlying failure; otherwise the wrapper
                    // itself is reported.
                    if (e.getCause() instanceof Exception) {
                        runner.result.setException((Exception) e.getCause());
                        return;
                    } else {
                        runner.result.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    runner.result.setException(e);
                    return;
                }
                runner.result.setResult(value);
                return;
            case 6:
                // Here the continuation returns another promise, and its eventual outcome, rather
                // than the return value itself, settles the runner; the source task's cancellation
                // is not checked before calling it.
                ContinuationRunner chainRunner = (ContinuationRunner) this.second;
                Promise nextPromise;
                try {
                    nextPromise = (Promise) chainRunner.continuation.then((TaskImpl) this.first);
                } catch (RuntimeExecutionException e) {
                    // Same unwrapping of RuntimeExecutionException as in the plain continuation
                    // case.
                    if (e.getCause() instanceof Exception) {
                        chainRunner.result.setException((Exception) e.getCause());
                        return;
                    } else {
                        chainRunner.result.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    chainRunner.result.setException(e);
                    return;
                }
                // A null promise fails the chain with a NullPointerException, so the result does
                // not stay unsettled.
                if (nextPromise == null) {
                    chainRunner.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor chainExecutor = TaskExecutors.DIRECT;
                // The runner is registered for success, failure and cancellation of the next
                // promise, so whichever outcome that promise reaches is passed on.
                nextPromise.addOnSuccessListener(chainExecutor, chainRunner);
                nextPromise.addFailureListener(chainExecutor, chainRunner);
                nextPromise.addCanceledListener(chainExecutor, chainRunner);
                return;
            case 7:
                ListenerEntry completeEntry = (ListenerEntry) this.second;
                // Delivery holds the entry's target lock and reads the listener again under it, so
                // a listener cleared under the same lock is not called.
                synchronized (completeEntry.target) {
                    Object completeListener = completeEntry.listener;
                    if (completeListener != null) {
                        ((OnCompleteListener) completeListener).onComplete((TaskImpl) this.first);
                    }
                }
                return;
            case 8:
                ListenerEntry failureEntry = (ListenerEntry) this.second;
                synchronized (failureEntry.target) {
                    Object failureListener = failureEntry.listener;
                    if (failureListener != null) {
                        FailureListener listener = (FailureListener) failureListener;
                        // The failure listener is given the promise's stored exception, which is
                        // passed through ti1.m before the call.
                        Exception error = ((Promise) this.first).getException();
                        ti1.m(error);
                        listener.onFailure(error);
                    }
                }
                return;
            case 9:
                ListenerEntry successEntry = (ListenerEntry) this.second;
                synchronized (successEntry.target) {
                    Object successListener = successEntry.listener;
                    if (successListener != null) {
                        ((OnSuccessListener) successListener).onSuccess(((Promise) this.first).getResult());
                    }
                }
                return;
            case 10:
                // Applies a success continuation to the promise's result; a CancellationException
                // thrown by it is reported as cancellation, while other exceptions are reported as
                // failures.
                ListenerEntry transformEntry = (ListenerEntry) this.second;
                TaskImpl transformed;
                try {
                    transformed = ((SuccessContinuation) transformEntry.target).then(((Promise) this.first).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        transformEntry.onFailure((Exception) e.getCause());
                        return;
                    } else {
                        transformEntry.onFailure(e);
                        return;
                    }
                } catch (CancellationException e) {
                    transformEntry.onCanceled();
                    return;
                } catch (Exception e) {
                    transformEntry.onFailure(e);
                    return;
                }
                // A null task fails the entry, as in the chained continuation case, instead of
                // leaving it pending.
                if (transformed == null) {
                    transformEntry.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor transformExecutor = TaskExecutors.DIRECT;
                transformed.addOnSuccessListener(transformExecutor, transformEntry);
                transformed.addFailureListener(transformExecutor, transformEntry);
                transformed.addCanceledListener(transformExecutor, transformEntry);
                return;
            case 11:
                // Stores the callable's value in the task; any Exception is stored as thrown, and
                // any other Throwable, such as an Error, is wrapped in a RuntimeException so the
                // task still ends with an Exception.
                try {
                    ((TaskImpl) this.first).setResult(((Callable) this.second).call());
                    return;
                } catch (Exception e) {
                    ((TaskImpl) this.first).setException(e);
                    return;
                } catch (Throwable th) {
                    ((TaskImpl) this.first).setException(new RuntimeException(th));
                    return;
                }
            case 12:
                // Waits for the registration future; an ExecutionException reports its cause and a
                // runtime exception or error is reported directly, and in both cases the method
                // returns without moving on to the next URI.
                TriggerUriCallback registration = (TriggerUriCallback) this.second;
                try {
                    ResultUtil.awaitDone((Future) this.first);
                } catch (ExecutionException e) {
                    registration.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    registration.onFailure(e);
                    return;
                }
                TriggerRegistrar registrar = (TriggerRegistrar) registration.registrar;
                registrar.checkOnWorkerThread();
                registration.r();
                // On success the registrar leaves the registering state and sets attempt back to 1
                // before logging the URI and starting the next registration.
                registrar.registering = false;
                registrar.attempt = 1;
                Logger registrarLogger = ((MeasurementScion) registrar.instance).logger;
                MeasurementScion.requireInitialized(registrarLogger);
                String uri = ((TriggerUri) registration.triggerUri).uri;
                registrarLogger.info.logWithValue("Successfully registered trigger URI", uri);
                registrar.registerNext();
                return;
            case 13:
                PianoActivity pianoActivity = (PianoActivity) this.second;
                // Nothing is done once the activity is destroyed, so no dialog or ad is touched on
                // a dead window.
                if (pianoActivity.isDestroyed()) {
                    return;
                }
                Object pianoDialog = this.first;
                // The dialog operand is optional and is dismissed only when it is present and
                // still showing.
                if (pianoDialog != null && ((ProgressDialog) pianoDialog).isShowing()) {
                    ((ProgressDialog) this.first).dismiss();
                }
                InterstitialAd interstitialAd = pianoActivity.interstitialAd;
                // With a loaded ad, the ad is shown with a callback built from this runnable and
                // the method returns; without one, the activity finishes at once.
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new PianoAdCallback(0, this));
                    pianoActivity.interstitialAd.show(pianoActivity);
                    return;
                }
                pianoActivity.finish();
                return;
            case 14:
                RecordClickListener recordClickListener = (RecordClickListener) this.second;
                // Same flow as the piano case for the record button, except that without a loaded
                // ad the recording list screen opens directly.
                if (recordClickListener.activity.isDestroyed()) {
                    return;
                }
                Object recordDialog = this.first;
                if (recordDialog != null && ((ProgressDialog) recordDialog).isShowing()) {
                    ((ProgressDialog) this.first).dismiss();
                }
                InterstitialAd interstitialAd2 = recordClickListener.activity.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.setFullScreenContentCallback(new RecordAdCallback(this));
                    PianoActivity pianoActivity2 = recordClickListener.activity;
                    pianoActivity2.interstitialAd.show(pianoActivity2);
                    return;
                }
                Intent intent = new Intent(recordClickListener.activity, Piano_RecordList.class);
                recordClickListener.activity.startActivity(intent);
                return;
            // Cases 15 and 16 place their operands differently: for events the dispatcher is
            // second, while for commands the dispatcher is first.
            case 15:
                ((EventDispatcher) this.second).onEvent((DispatchEvent) this.first);
                return;
            case 16:
                ((EventDispatcher) this.first).onCommand((DispatchCommand) this.second);
                return;
            default:
                Object owner = this.second;
                // Runs queued tasks; after 16 in a row hands back to the dispatcher if it asks for it.
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable th) {
                        // A throwing task goes to the coroutine exception handler so the loop
                        // keeps draining the rest.
                        CoroutineUtils.handleException(EmptyContext.INSTANCE, th);
                    }
                    Runnable nextTask = ((BoundedDispatcher) owner).pollTask();
                    // An empty queue ends the pass without dispatching again.
                    if (nextTask == null) {
                        return;
                    }
                    this.first = nextTask;
                    // Once 16 tasks have run and a 17th has been polled, the loop continues only
                    // if the delegate reports that no dispatch is needed; otherwise this runnable,
                    // with first holding that 17th task, is dispatched again to run later.
                    runCount++;
                } while (runCount < 16 || !((BoundedDispatcher) owner).delegate.isDispatchNeeded());
                ((BoundedDispatcher) owner).delegate.dispatch((BoundedDispatcher) owner, this);
                return;
        }
    }

    @Override
    public final String toString() {
        // Only the trigger registration case gets a custom string, containing the registration
        // callback; every other type uses the default Object form.
        if (this.type != 12) {
            return super.toString();
        }
        String simpleName = ActionRunnable.class.getSimpleName();
        ToStringBuilder builder = new ToStringBuilder(simpleName, 0);
        TriggerUriCallback registration = (TriggerUriCallback) this.second;
        // The value holder is linked after the builder's current last entry by hand, then becomes
        // the new last entry.
        ToStringBuilder.ValueHolder entry = new ToStringBuilder.ValueHolder();
        ((ToStringBuilder.ValueHolder) builder.last).next = entry;
        builder.last = entry;
        entry.value = registration;
        return builder.toString();
    }

    /**
     * Builds the type 3 pending-task case, placing controller and runnable in the operands that
     * branch reads them from.
     */
    public ActionRunnable(UploadController controller, Runnable runnable) {
        this.type = 3;
        this.first = controller;
        this.second = runnable;
    }
}
