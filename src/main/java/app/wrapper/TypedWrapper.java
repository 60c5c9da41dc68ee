/*
 * Wraps a single object in target and lets kind pick which role this instance plays. The
 * constructors set both fields, and most methods cast target to the type their role expects, so
 * calling a method from another role fails with ClassCastException. The roles cover ContentInfo
 * accessors, a protobuf field writer that forwards to a coded output stream, a big-endian
 * ByteBuffer reader, an app-set binder call, measurement session tracking, crash reporting, a
 * compare-and-set state holder, event listener registration, window-inset handling and Handler
 * creation. Among the session methods, checkForegroundSession and onSessionStateChanged both end
 * in startSession through a shared pendingSession flag.
 */
package app.wrapper;

import android.app.ActivityManager;
import android.content.ClipData;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.g1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.b_2;
import androidx.fragment.app.q_2;

import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.k_2;
import com.google.android.gms.internal.ads.ti1;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;

import androidx.core.graphics.TypefaceCompatBaseImpl;

import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;

import com.google.android.gms.common.api.internal.RemoteCall;

import androidx.appcompat.view.menu.MenuBuilder;

import viewcompat.ViewCompatApi;
import viewcompat.ViewCompatHolder;
import viewcompat.WindowInsetsCompat;
import androidx.core.view.ContentInfoCompat;
import viewcompat.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

import state.StateHolder;
import state.AtomicState;
import state.StateFactory;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import states.RankedState;
import states.SettledState;
import states.StateValue;
import states.StateDefaults;
import states.StateMarker;

import support.SettingsHolder;
import support.Flags;
import support.Provider;
import support.Delegate;
import support.DelegateSource;
import support.FactoryHolder;

import measurement.SessionPrefs;
import app.measurement2.MeasurementScion;
import measurement.EventManager;
import measurement.SessionHolder;
import app.measurement2.Logger;
import measurement.SessionHolder;

import tasks.Promise;
import tasks.CompletionSource;
import tasks.Promise;

import marker.Marker;

import appset.AppSetClient;
import appset.AppSetService;
import appset.AppSetCallback;
import appset.AppSetConstants;
import events.OnEventListener;
import util.NullChecks;
import common.ParcelWriter;
import report.ReportContext;
import crash.CrashlyticsCore;
import crash.ExceptionTask;
import crash.ReportUtils;
import jobs.TaskRunnable;
import symbol.Unset;
import reflect.ReflectionUtil;
import compat.HandlerCompatHelper;
import util.ObjectsUtil;
import layout.ChildLayoutParams;

/**
 * Multi-role adapter; {@link #kind} selects which wrapped object and behaviour apply.
 */
public class TypedWrapper
	implements g1_2, OnApplyWindowInsetsListener, TypefaceCompatBaseImpl.StyleExtractor, ContentInfoCompat.Compat, RemoteCall, Provider, MenuBuilder.Callback
{
	// Selects the role of this instance and how target is interpreted.
	public final int kind;
	/**
	 * Holds the wrapped object; its runtime type must match the role chosen by kind, because each
	 * role's methods cast it without checking.
	 */
	public Object target;

	/**
	 * Does no validation, so the caller must pair kind with a target of the matching type.
	 */
	public TypedWrapper(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final ClipData getClip() {
		// Used in the ContentInfo role (kind 6); getFlags, getSource and getWrapped read the same
		// wrapped object.
		return ((ContentInfo)this.target).getClip();
	}

	@Override
	public void b(int value) {
		
	}

	@Override
	public final void accept(k_2 client, Object callback)
	{
		try {
			// Both arguments are cast to their app-set types, so this only works when the client
			// and callback come from that service.
			g_2 gmsClient = (AppSetClient) client;
			CompletionSource completion = (CompletionSource) callback;
			AppSetService service = (AppSetService) gmsClient.getService();
			AppSetCallback binder = new AppSetCallback(completion);
			service.getClass();
			// Request parcel for IAppSetService transaction 1, built by hand.
			Parcel data = Parcel.obtain();
			// Writes the token, then an int 1, then an empty header/finish pair, then the callback
			// binder; the receiving side reads them in this order, so reordering these writes
			// changes the request.
			data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
			int constant = AppSetConstants.CODE;
			data.writeInt(1);
			ParcelWriter.finishHeader(ParcelWriter.beginHeader(20293, data), data);
			data.writeStrongBinder(binder);
			Parcel reply = Parcel.obtain();
			try {
				// Flags 0 makes this a two-way call that waits for the reply; readException then
				// rethrows any exception the remote side reported.
				service.remote.transact(1, data, reply, 0);
				reply.readException();
			} finally {
				// Runs in finally so both pooled parcels go back to the pool even when the
				// transaction or readException throws.
				data.recycle();
				reply.recycle();
			}
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the outer throw only tells the compiler this path ends,
			// so checked exceptions such as RemoteException leave accept without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item)
	{
		((NavigationView) this.target).getClass();
		// Returning false reports the item as not handled by this callback.
		return false;
	}

	@Override
	public final int getFlags() {
		return ((ContentInfo)this.target).getFlags();
	}

	@Override
	public final int getWeight(Object o) {
		// Supplies the weight used when matching a font entry to a requested style; isItalic
		// supplies the matching slant flag.
		FontFileResourceEntry entry = (FontFileResourceEntry)o;
		return entry.weight;
	}

	@Override
	public final boolean isItalic(Object o) {
		FontFileResourceEntry entry = (FontFileResourceEntry) o;
		return entry.italic;
	}

	@Override
	public final ContentInfo getWrapped() {
		return (ContentInfo) this.target;
	}

	/**
	 * The field number and value go to the stream unchanged; writeEnum uses the same stream call.
	 */
	public final void writeInt32(int i, int i2) {
		((CodedOutputStream) this.target).N(i, i2);
	}

	public final void writeInt64(int i, long j)
	{
		((CodedOutputStream) this.target).W(i, j);
	}

	public final void writeMessage(int fieldNumber, Schema schema, Object message) {
		((CodedOutputStream) this.target).P(fieldNumber, (b_2)message, schema);
	}

	public final void writeFixed32(int i, int i2)
	{
		((CodedOutputStream) this.target).J(i, i2);
	}

	public final void writeFixed64(int i, long j)
	{
		((CodedOutputStream) this.target).L(i, j);
	}

	/**
	 * Example: -1 becomes (-1) ^ (-2) = 1, 1 becomes 0 ^ 2 = 2 and -2 becomes 3, so small
	 * magnitudes of either sign stay small; the result goes through the same stream call as
	 * writeUInt32.
	 */
	public final void writeSInt32(int i, int i2)
	{
		// zigzag encoding
		((CodedOutputStream) this.target).U(i, (i2 >> 31) ^ (i2 << 1));
	}

	/**
	 * Because << binds tighter than ^, this computes (j >> 63) ^ (j << 1); -1 maps to 1 and 1 maps
	 * to 2, and the result goes through the same call as writeInt64 and writeUInt64.
	 */
	public final void writeSInt64(int i, long j)
	{
		// zigzag encoding
		((CodedOutputStream) this.target).W(i, (j >> 63) ^ j << 1);

	}

	public final void writeUInt32(int i, int i2)
	{
		((CodedOutputStream) this.target).U(i, i2);
	}

	public final void writeUInt64(int i, long j)
	{
		((CodedOutputStream) this.target).W(i, j);
	}

	@Override
	public final void onMenuModeChange(MenuBuilder menuBuilder)
	{

	}

	/**
	 * When the stored session has expired by wall-clock time, this marks a session as pending and
	 * starts it at once only if the process is currently foreground; otherwise the pending flag
	 * stays set, and the next onSessionStateChanged call starts the session.
	 */
	public final void checkForegroundSession()
	{
		SessionHolder session = (SessionHolder) this.target;
		session.ensureWorkerThread();
		MeasurementScion restart = (MeasurementScion) session.host;
		SessionPrefs prefs = restart.prefs;
		MeasurementScion.ensurePrefs(prefs);
		restart.clock.getClass();
		if (prefs.isSessionExpired(System.currentTimeMillis())) {
			SessionPrefs prefs2 = restart.prefs;
			MeasurementScion.ensurePrefs(prefs2);
			prefs2.pendingSession.set(true);
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
			ActivityManager.getMyMemoryState(runningAppProcessInfo);
			if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				Logger logger = restart.logger;
				MeasurementScion.ensureLogger(logger);
				logger.debug.log("Detected application was in foreground");
				restart.clock.getClass();
				startSession(System.currentTimeMillis());
			}
		}
	}

	/**
	 * Expiry is checked against the stored values before lastActiveTime is overwritten with
	 * timestamp, so the check sees the previous activity time.
	 */
	public final void onSessionStateChanged(boolean flag, long timestamp)
	{
		SessionHolder session = (SessionHolder) target;
		session.ensureWorkerThread();
		session.ensureInitialized();
		MeasurementScion restart = (MeasurementScion) session.host;
		SessionPrefs prefs = restart.prefs;
		MeasurementScion.ensurePrefs(prefs);
		boolean isSet = prefs.isSessionExpired(timestamp);
		SessionPrefs prefs2 = restart.prefs;
		if (isSet) {
			MeasurementScion.ensurePrefs(prefs2);
			prefs2.pendingSession.set(true);
			// A new session is due, so the tracker's existing state is cleared before the session
			// starts.
			restart.getTracker().reset();
		}
		MeasurementScion.ensurePrefs(prefs2);
		prefs2.lastActiveTime.set(timestamp);
		// The flag may also have been left set by checkForegroundSession or by a startSession that
		// found measurement disabled.
		if (prefs2.pendingSession.get()) {
			startSession(timestamp);
		}
	}

	/**
	 * Does nothing when measurement is disabled; in that case pendingSession stays set, so a later
	 * onSessionStateChanged retries.
	 */
	public final void startSession(long timestamp)
	{
		SessionHolder session = (SessionHolder) this.target;
		session.ensureWorkerThread();
		MeasurementScion restart = (MeasurementScion) session.host;
		if (restart.isEnabled()) {
			SessionPrefs prefs = restart.prefs;
			MeasurementScion.ensurePrefs(prefs);
			prefs.lastActiveTime.set(timestamp);
			restart.clock.getClass();
			// The elapsed-realtime value is only logged; the session id comes from the wall-clock
			// timestamp.
			long service = SystemClock.elapsedRealtime();
			Logger logger = restart.logger;
			MeasurementScion.ensureLogger(logger);
			logger.debug.logWithValue("Session started, time", Long.valueOf(service));
			// The session id is the timestamp in whole seconds; for example, 12345678 ms gives
			// 12345.
			Long sessionId = timestamp / 1000;
			EventManager event = restart.events;
			MeasurementScion.ensureEvents(event);
			event.setProperty(timestamp, sessionId, "auto", "_sid");
			SessionPrefs prefs2 = restart.prefs;
			MeasurementScion.ensurePrefs(prefs2);
			prefs2.sessionId.set(sessionId.longValue());
			// Clearing the flag after storing the id keeps later onSessionStateChanged calls from
			// starting the same session again.
			prefs2.pendingSession.set(false);
			Bundle bundle = new Bundle();
			bundle.putLong("_sid", sessionId.longValue());
			MeasurementScion.ensureEvents(event);
			event.logEvent(timestamp, bundle, "auto", "_s");
			String b = prefs2.sessionExtra.get();
			// The extra "_ssr" event is logged only when a stored sessionExtra string is present
			// and non-empty.
			if (!TextUtils.isEmpty(b)) {
				Bundle bundle2 = new Bundle();
				bundle2.putString("_ffr", b);
				MeasurementScion.ensureEvents(event);
				event.logEvent(timestamp, bundle2, "auto", "_ssr");
			}
		}
	}

	@Override
	public void c(int value)
	{

	}

	@Override
	public final int getSource()
	{
		return ((ContentInfo)this.target).getSource();
	}

	public final StateValue getCurrentState()
	{
		// Performs one atomic read with no retry, so the result is a snapshot that may already be
		// stale when the caller uses it.
		AtomicState state = (AtomicState) (StateHolder) this.target;
		state.getClass();
		Marker unset = Unset.VALUE;
		Object value = AtomicState.UPDATER.get(state);
		// The unset marker stands for "no state yet".
		return (StateValue) (value == unset ? null : value);
	}

	public final void handleUncaughtException(ReportContext reportContext, Thread thread, Throwable e)
	{
		CrashlyticsCore core = (CrashlyticsCore)this.target;
		// Locking on core makes concurrent uncaught exceptions run through this handler one at a
		// time.
		synchronized (core) {
			String str = "Handling uncaught exception \"" + e + "\" from thread " + thread.getName();
			if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
				Log.d("FirebaseCrashlytics", str, null);
			}
			long currentTimeMillis = System.currentTimeMillis();
			SettingsHolder settings = core.worker.settings;
			ExceptionTask exceptionTask = new ExceptionTask(core, currentTimeMillis, e, thread, reportContext);
			Promise task;
			// Under settings.lock the exception task is chained after the current tail and becomes
			// the new tail, so each reported exception runs after all work queued before it.
			synchronized (settings.lock) {
				task = ((Promise)settings.tail).continueWith((ExecutorService)settings.executor, new TaskRunnable(14, exceptionTask));
				settings.tail = task;
			}
			try {
				// Blocks this crashing thread until the queued task finishes; a timeout or failure
				// is logged and swallowed so the handler always returns.
				ReportUtils.await(task);
			}
			catch (TimeoutException e2) {
				Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
			}
			catch (Exception e3) {
				Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e3);
			}
		}
	}

	public final long readUnsignedInt()
	{
		// Reads four bytes in big-endian order (set by the ByteBuffer constructor) and advances
		// position by 4; the mask keeps the value unsigned, so bytes FF FF FF FE give 4294967294
		// rather than -2.
		return ((long)((ByteBuffer)this.target).getInt()) & 0xffffffffL;
	}

	public final void registerEventListener(OnEventListener measurementEventListener)
	{
		m1_2 measurementProxy = (m1_2) this.target;
		measurementProxy.getClass();
		j1_2 measurementEventListener2;
		// The pair is added under the list lock before any registration is tried, so a listener
		// stays recorded even if both registration paths fail, and a second call with an equal
		// listener is rejected as a duplicate.
		ArrayList<Pair<OnEventListener, j1_2>> arrayList = measurementProxy.e;
		synchronized (arrayList) {
			for (int i = 0; i < arrayList.size(); i++) {
				if (measurementEventListener.equals(arrayList.get(i).first)) {
					Log.w(measurementProxy.a, "OnEventListener already registered.");
					return;
				}
			}
			measurementEventListener2 = new j1_2(measurementEventListener);
			arrayList.add(new Pair<>(measurementEventListener, measurementEventListener2));
		}
		// The direct call on the proxy's i field happens outside the lock; if it throws any of the
		// listed exceptions, or i is null, a y0_2 task is handed to the proxy's b method instead.
		if (measurementProxy.i != null) {
			try {
				measurementProxy.i.registerOnMeasurementEventListener(measurementEventListener2);
				return;
			}
			catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NullPointerException | RemoteException | SecurityException | UnsupportedOperationException | NetworkOnMainThreadException ex) {
				Log.w(measurementProxy.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
			}
		}
		measurementProxy.b(new y0_2(measurementProxy, measurementEventListener2, 2));
	}

	public final void skipBytes(int n)
	{
		// Position moves by n relative to the current position; a result past the limit or below
		// zero makes Buffer.position throw IllegalArgumentException.
		ByteBuffer byteBuffer = (ByteBuffer) target;
		((Buffer) byteBuffer).position(byteBuffer.position() + n);
	}

	public final void updateState(StateValue newState)
	{
		NullChecks.requireNonNull("newState", newState);
		StateHolder stateHolder = (StateHolder) this.target;
		AtomicState atomicState;
		Object expected;
		Object replacement;
		// Compare-and-set loop: read the current state, pick the replacement, and retry from a
		// fresh read if another thread changed the value in between.
		do {
			atomicState = (AtomicState) stateHolder;
			atomicState.getClass();
			replacement = Unset.VALUE;
			expected = AtomicState.UPDATER.get(atomicState);
			if (expected == replacement) {
				expected = null;
			}
			StateValue currentState = (StateValue) expected;

			// A marker or the initial default is always replaced; a RankedState is replaced only
			// by a strictly higher level (current level 2 with new level 5 stores the new state,
			// but new level 1 keeps the current one); a SettledState is kept; any other type
			// throws q_2.
			if (!(currentState instanceof StateMarker) && !NullChecks.areEqual(currentState, StateDefaults.INITIAL))
			{
				if (currentState instanceof RankedState) {
					if (newState.level > currentState.level)
						currentState = newState;
				}
				else {
					if (!(currentState instanceof SettledState))
						throw new q_2(null);
				}
			}
			else {
				currentState = newState;
			}

			// Turns the null back into the unset marker that was actually read, because
			// compareAndSet compares against the exact stored object.
			if (expected == null)
				expected = replacement;
			if (currentState != null)
				replacement = currentState;
		} while (!atomicState.compareAndSet(expected, replacement));
	}

	public final void writeBool(int i, boolean z) {
		((CodedOutputStream) this.target).F(i, z);
	}

	public final void writeBytes(int i, ByteString byteString)
	{
		((CodedOutputStream) this.target).H(i, byteString);
	}

	@Override
	public final String toString()
	{
		// Only the ContentInfo role (kind 6) gets a descriptive string; every other kind uses
		// Object's default.
		switch(this.kind)
		{
			case 6:
				return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
			default:
				return super.toString();
		}
	}

	public final void writeDouble(int i, double d)
	{
		CodedOutputStream codedOutputStream = (CodedOutputStream) this.target;
		codedOutputStream.getClass();
		// The raw bit pattern goes through the same stream call as writeFixed64, so NaN payloads
		// are written unchanged.
		codedOutputStream.L(i, Double.doubleToRawLongBits(d));
	}

	public final void writeEnum(int fieldNumber, int value) {
		((CodedOutputStream) this.target).N(fieldNumber, value);
	}

	public final void writeSFixed32(int i, int i2)
	{
		((CodedOutputStream) this.target).J(i, i2);
	}

	public final void writeSFixed64(int i, long j)
	{
		((CodedOutputStream) this.target).L(i, j);
	}

	public final void writeFloat(int fieldNumber, float value)
	{
		CodedOutputStream outputBuilder = (CodedOutputStream) this.target;
		outputBuilder.getClass();
		// The raw bits go through the same stream call as writeFixed32 and writeSFixed32.
		int i = Float.floatToRawIntBits(value);
		outputBuilder.J(fieldNumber, i);
	}

	public final void writeGroup(int i, Schema schema, Object obj)
	{
		CodedOutputStream outputBuilder = (CodedOutputStream) this.target;
		b_2 message = (b_2)obj;
		// The nested message is written by the schema between the two calls that carry the same
		// field number; output.k points back to this wrapper when the stream was passed to the
		// CodedOutputStream constructor.
		outputBuilder.T(i, 3);
		schema.i(message, outputBuilder.k);
		outputBuilder.T(i, 4);
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat)
	{
		CoordinatorLayout layout = (CoordinatorLayout)this.target;
		// Work is done only when the insets differ from the stored ones, so repeated delivery of
		// equal insets triggers no relayout.
		if (!ObjectsUtil.equal(layout.E, windowInsetsCompat)) {
			layout.E = windowInsetsCompat;
			boolean layoutDirect = windowInsetsCompat.getTopInset() > 0;
			layout.F = layoutDirect;
			// willNotDraw is set only when there is neither a top inset nor a background, so the
			// layout still draws whenever it has something to paint.
			layout.setWillNotDraw(!layoutDirect && layout.getBackground() == null);
			Insets systemWindowInset = windowInsetsCompat.impl;
			if (!systemWindowInset.isConsumed()) {
				int i = 0;
				for (int j = layout.getChildCount(); i < j; i++) {
					View childAt = layout.getChildAt(i);
					WeakHashMap weakHashMap = ViewCompatHolder.viewCache;
					if (ViewCompatApi.fitsSystemWindows(childAt) && ((ChildLayoutParams)childAt.getLayoutParams()).behavior != null && systemWindowInset.isConsumed()) {
						break;
					}
				}
			}
			// Runs after the stored insets change, so children are laid out again against the new
			// values.
			layout.requestLayout();
		}
		// The insets are returned as received.
		return windowInsetsCompat;
	}

	@Override
	public final Object get()
	{
		ti1.p0(Flags.MAIN);
		// Each call builds a new Delegate around the wrapped source, so callers never share one.
		return new Delegate((DelegateSource) this.target);
	}

	public TypedWrapper(InvocationHandler invocationHandler) {
		this.kind = 14;
		// Kind 14 turns the invocation handler into a WebMessagePortBoundaryInterface through
		// ReflectionUtil.castTo, and that proxy becomes the target.
		this.target = (WebMessagePortBoundaryInterface) ReflectionUtil.castTo(WebMessagePortBoundaryInterface.class, invocationHandler);
	}

	public TypedWrapper(FactoryHolder factoryHolder) {
		this.kind = 20;
		this.target = factoryHolder;
	}

	public TypedWrapper(SessionHolder component) {
		this.kind = 22;
		ti1.m(component);
		this.target = component;
	}

	public TypedWrapper(ContentInfo contentInfo)
	{
		this.kind = 6;
		// Calling getClass on a null argument throws NullPointerException here, before any field
		// is stored.
		contentInfo.getClass();
		this.target = (ContentInfo) contentInfo;
	}

	public TypedWrapper(SwipeDismissBehavior behavior)
	{
		this.kind = 26;
		behavior.getClass();
		// Each clamp keeps a value in the 0 to 1 range; 0.1 and 0.6 are already inside it, so they
		// are stored as they are.
		behavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
		behavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
		behavior.d = 0;
	}

	public TypedWrapper(CodedOutputStream output)
	{
		this.kind = 8;
		Charset charset = Internal.a;
		if (output == null) {
			throw new NullPointerException("output");
		}
		this.target = output;
		// Links the stream back to this wrapper, which writeGroup relies on when it passes
		// outputBuilder.k to the schema.
		output.k = this;
	}

	public TypedWrapper(ByteBuffer byteBuffer) {
		this.kind = 10;
		this.target = byteBuffer;
		// order() changes the shared buffer itself, so any other user of the same buffer also
		// reads big-endian from then on.
		byteBuffer.order(ByteOrder.BIG_ENDIAN);
	}

	public TypedWrapper(int n) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		this.kind = n;
		// Each case returns, so the default's position in the middle does not cause fall-through;
		// kind 16 leaves target null, and kind 17 sets it to null explicitly.
		switch (n) {
			case 11:
				this.target = new ArrayList();
				return;

			default: {
				StateDefaults defaults = StateDefaults.INITIAL;
				Marker marker = StateFactory.MARKER;
				// Every default-kind instance starts with the initial state, which updateState
				// treats as replaceable by any new state.
				this.target = new AtomicState(defaults);
				return;
			}

			case 15:
				Looper mainLooper = Looper.getMainLooper();
				Handler handler;
				// From API 28 on, an async Handler on the main looper is created directly; below
				// that, the three-argument constructor is reached by reflection with async set to
				// true.
				if (Build.VERSION.SDK_INT >= 28) {
					handler = HandlerCompatHelper.createAsync(mainLooper);
				} else {
					try {
						handler = Handler.class
								.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
								.newInstance(mainLooper, null, true);
					} catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
						Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
						// If that constructor cannot be found or called, a plain main-looper
						// Handler is used instead, whose messages are not asynchronous.
						handler = new Handler(mainLooper);
					} catch (InvocationTargetException e) {
						// Errors raised inside the constructor are unwrapped, so the caller sees
						// the original RuntimeException or Error, and any other cause arrives
						// wrapped in RuntimeException.
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new RuntimeException(cause);
					}
				}
				this.target = handler;
				return;

			case 16:
				return;

			case 17:
				this.target = null;
		}
	}

	// Rethrows a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, and the cast is unchecked at
		// runtime, so the original throwable propagates unchanged.
		throw (T) thrown;
	}
}
