/*
 * AppHelper implements many unrelated callback interfaces on top of one untyped field, mDelegate,
 * whose runtime type depends on how the instance was built. Each method casts mDelegate to the
 * type that method expects, so an instance only works for the role its constructor set up; other
 * methods fail with ClassCastException. The int constructor picks a fresh container by type code,
 * and getInstance lazily creates the map-backed instance that the bind and unbind methods use to
 * track service connections. The remaining methods either forward to the wrapped object or return
 * fixed values, such as a subtitle with one event at time zero.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.text.Subtitle;

import dralalio.launcher.weather.location.NoLocationException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelper
implements StateCallback,
Subtitle,
Sink,
Store,
OnFailureListener,
ObjectConstructor,
Handler.Callback,
Player,
StrokeRenderer,
Delegate,
Provider,
Sampler {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed instance once another
     * thread has published it.
     */
    public static volatile AppHelper sInstance = null;
    /**
     * Read and written only inside the synchronized getFallbackInstance.
     */
    public static AppHelper sFallbackInstance = null;
    /**
     * Built once with all int fields zero and both flags false.
     */
    public static final Config sEmptyConfig;
    /**
     * Monitor used only by the slow path of getInstance.
     */
    public static final Object sLock;
    public static final AppHelper sSharedInstance;
    /**
     * Untyped backing object; each method casts it to its own expected type.
     */
    public Object mDelegate;

    static {
        sEmptyConfig = new Config(0, 0, 0, false, false);
        sLock = new Object();
        sSharedInstance = new AppHelper();
    }

    public AppHelper() {
    }

    /**
     * Code 5 gives a counter at 0, 6 a copy-on-write list, 14 an AtomicReference seeded with
     * Symbol.DEFAULT, 15 a transparent ColorDrawable, 22 the JPEG media type, and 24 a
     * LinkedHashMap. Every other code, including the 1 used by getInstance, gives a
     * ConcurrentHashMap.
     */
    public AppHelper(int type) {
        switch (type) {
            default: {
                this.mDelegate = new ConcurrentHashMap();
                break;
            }
            case 5: {
                this.mDelegate = new AtomicInteger(0);
                break;
            }
            case 6: {
                this.mDelegate = new CopyOnWriteArrayList();
                break;
            }
            case 14: {
                this.mDelegate = new AtomicReference(Symbol.DEFAULT);
                break;
            }
            case 15: {
                this.mDelegate = new ColorDrawable(0);
                break;
            }
            case 22: {
                this.mDelegate = MediaType.get("image/jpeg");
                break;
            }
            case 24: {
                // The third argument true makes iteration follow access order rather than
                // insertion order.
                this.mDelegate = new LinkedHashMap(0, 0.75f, true);
            }
        }
    }

    public AppHelper(Object object) {
        this.mDelegate = object;
    }

    /**
     * Copies every bundle key into a nested object, for example name "open" with {id=3} gives
     * {"name":"open","parameters":{"id":3}}; a JSONException from put propagates to the caller.
     */
    public static String toJsonPayload(String name, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        jSONObject.put("name", (Object)name);
        jSONObject.put("parameters", (Object)parameters);
        return jSONObject.toString();
    }

    /**
     * The fast path skips the lock; the slow path checks again under sLock so concurrent first
     * calls create only one instance.
     */
    public static AppHelper getInstance() {
        if (sInstance != null) {
            Preconditions.checkNotNull(sInstance);
            return sInstance;
        }
        synchronized (sLock) {
            if (sInstance == null) {
                sInstance = new AppHelper(1);
            }
            Preconditions.checkNotNull(sInstance);
            return sInstance;
        }
    }

    /**
     * The no-arg constructor leaves mDelegate null, so logEvent on this instance does nothing
     * until setHolder supplies a holder.
     */
    public static synchronized AppHelper getFallbackInstance() {
        AppHelper appHelper = sFallbackInstance;
        if (appHelper == null) {
            sFallbackInstance = appHelper = new AppHelper();
        }
        return sFallbackInstance;
    }

    /**
     * Assumes this is a type-14 instance and reads its AtomicReference.
     */
    public final Snapshot getSnapshot() {
        return (Snapshot)((AtomicReference)this.mDelegate).get();
    }

    @Override
    public int getNextEventTimeIndex(long l) {
        // The only event is at time 0, so a negative time gives index 0 and any time from 0 on
        // gives -1; for example, -5 gives 0 and 0 gives -1.
        int result = l < 0L ? 0 : -1;
        return result;
    }

    public void recordUncaughtException(Priority priority, Thread thread, Throwable throwable) {
        // The controller's monitor is held for the whole call, so concurrent crash reports are
        // handled one at a time.
        CrashController controller = (CrashController)this.mDelegate;
        synchronized (controller) {
            Objects.toString(throwable);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            // The time is taken before submitting, so the task records when the exception was
            // reported, not when the worker ran.
            long time = System.currentTimeMillis();
            Task task = controller.workers.common.submitTask(new CrashTask(controller, time, throwable, thread, priority));
            // waits for the crash task; a failure of the task is ignored
            try {
                // Blocks the reporting thread until the worker finishes the crash task.
                Tasks.await(task);
            }
            catch (Exception exception) {
            }
        }
    }

    @Override
    public void setHolder(Holder holder) {
        // Supplying a holder is what lets logEvent start forwarding events.
        this.mDelegate = holder;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    public boolean bindServiceSafely(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        // Uses the caller's class name as the label and passes no executor, so bindServiceInternal
        // uses the three-argument bindService.
        String name = context.getClass().getName();
        return this.bindServiceInternal(context, name, intent, serviceConnection, flags, null);
    }

    public final EntrySnapshot acquireSnapshot() {
        Manager manager = (Manager)this.mDelegate;
        Lock lock = (Lock)manager.store;
        Entry entry;
        // Marking the manager active and looking up the entry happen under one lock; the snapshot
        // is then built outside it, and the result is null when the key has no entry.
        synchronized (lock.mutex) {
            manager.setActive(true);
            entry = lock.findEntry(((Entry)manager.keyHolder).key);
        }
        return entry != null ? new EntrySnapshot(entry) : null;
    }

    @Override
    public final void start() {
        ((Delegate)this.mDelegate).start();
    }

    @Override
    public Object render(int index, QuestionLoader questionLoader, int count, Random random, Continuation callback) {
        // Ignores every argument and returns the ColorDrawable set up by type 15.
        return (ColorDrawable)this.mDelegate;
    }

    @Override
    public long getEventTime(int index) {
        // With a count of one, only index 0 is valid; any other index fails the assertion.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    public final void enqueueTask(Request request, ArrayList list) {
        // Request and list travel together as one queued Item.
        Item item = new Item(request, list);
        ((TaskQueue)this.mDelegate).enqueue(item);
    }

    @Override
    public void onStateChanged(MenuBuilder menu, boolean closing) {
        ((ThemeChangeListener)this.mDelegate).closeMenu(menu);
    }

    @Override
    public List getCues(long l) {
        // Cues show from time 0 on; for example, time -1 gives an empty list and time 0 the stored
        // list.
        List list = l >= 0L ? (List)this.mDelegate : Collections.emptyList();
        return list;
    }

    @Override
    public void setLimit(long l) {
        ((Delegate)this.mDelegate).setLimit(l);
    }

    /**
     * Maps a string to its list index plus offset, asks the loader for a new position, then maps
     * back. With values [a,b,c], offset 10 and "b", the loader gets 11; if it returns 12 the
     * result is "c", and if it returns null the result is null.
     */
    @Override
    public Object lookup(Object object, Object value) {
        String string = (String)value;
        Wrapper wrapper = (Wrapper)this.mDelegate;
        Function2 loader = wrapper.range.loader;
        List list = wrapper.values;
        int index = list.indexOf(string);
        Range range = wrapper.range;
        // A value absent from the list has index -1, so the loader receives offset - 1.
        Integer result = (Integer)loader.invoke(object, index + range.offset);
        if (result != null) {
            return (String)list.get(result.intValue() - range.offset);
        }
        return null;
    }

    @Override
    public boolean hasPending(Marker marker) {
        return false;
    }

    @Override
    public void clear() {
    }

    // keeps the new snapshot unless the current one is a leaf of at least the same level or a branch
    public final void compareAndSetState(Snapshot snapshot) {
        AtomicReference ref;
        Object current;
        Object next;
        // Retries until no other thread changed the reference between the read and the
        // compare-and-set.
        do {
            ref = (AtomicReference)this.mDelegate;
            current = ref.get();
            Snapshot currentSnapshot = (Snapshot)current;
            next = currentSnapshot;
            // An empty state or the initial Symbol.DEFAULT is always replaced.
            if (!(next instanceof Snapshot.Empty) && !Intrinsics.areEqual(next, Symbol.DEFAULT)) {
                if (next instanceof Snapshot.Leaf) {
                    int level = currentSnapshot.level;
                    // A leaf yields only to a strictly higher level; with a current level of 2, a
                    // new level of 3 replaces it and a new level of 2 does not.
                    if (snapshot.level > level) {
                        next = snapshot;
                    }
                } else {
                    // A branch is kept as is, and any other snapshot kind throws.
                    boolean isBranch = next instanceof Snapshot.Branch;
                    if (!isBranch) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            } else {
                next = snapshot;
            }
            Symbol nullSymbol = Symbol.NULL;
            // Nulls are swapped for Symbol.NULL before the compare-and-set.
            if (current == null) {
                current = nullSymbol;
            }
            if (next == null) {
                next = nullSymbol;
            }
        } while (!ref.compareAndSet(current, next));
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        Holder holder = (Holder)this.mDelegate;
        // Without a holder the event is dropped.
        if (holder != null) {
            try {
                // The "$A$:" prefix marks the entry as an event, and the payload is the JSON built
                // by toJsonPayload.
                String event = "$A$:" + AppHelper.toJsonPayload(name, bundle);
                CrashCore core = holder.core;
                // The log time is relative to the core's start time, not wall-clock time.
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.workers.common.submit(new LogTask(core, elapsed, event, 0));
                return;
            }
            catch (JSONException jSONException) {}
        }
    }

    @Override
    public void attach(ExtractorOutput output) {
        ((Delegate)this.mDelegate).attach(output);
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public Session find(Marker marker) {
        return null;
    }

    @Override
    public Object get() {
        // mDelegate here is another AppHelper that wraps a Context; its package name is returned,
        // and null is refused with an exception.
        String packageName = ((Context)((AppHelper)this.mDelegate).mDelegate).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public final void flushPending() {
        ((Pending)this.mDelegate).buffer.flush();
    }

    public boolean bindServiceInternal(Context context, String name, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        // If the target package is installed but stopped, binding is refused with false; a package
        // that is not found is ignored and binding continues.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // the target package is stopped
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    return false;
                }
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
            }
        }
        boolean bound;
        // Tracked connections are recorded before binding and removed again if bindService throws
        // or returns false, so the map holds only connections whose bind call succeeded.
        if (!(serviceConnection instanceof UntrackedConnection)) {
            ConcurrentHashMap map = (ConcurrentHashMap)this.mDelegate;
            // Key and value are the same object, and putIfAbsent keeps the first registration.
            ServiceConnection existing = (ServiceConnection)map.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, name, intent.getAction());
            }
            try {
                // From Android Q onward, a supplied executor selects the bindService overload that
                // delivers callbacks on it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            }
            catch (Throwable throwable) {
                // The entry is removed before the throwable is rethrown, so a failed bind leaves
                // no trace in the map.
                map.remove(serviceConnection, serviceConnection);
                throw throwable;
            }
            if (!bound) {
                map.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                bound = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                bound = context.bindService(intent, serviceConnection, flags);
            }
        }
        return bound;
    }

    public final void onAudioSinkError(Exception exception) {
        androidx.media3.common.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", exception);
        // The error is reported on the dispatcher's handler thread; with no handler it is only
        // logged.
        ((AudioRendererEventListener.EventDispatcher)this.mDelegate).audioSinkError(exception);
    }

    @Override
    public boolean isEnabled(MenuBuilder menu) {
        // The callback may be absent; the menu is reported as enabled either way.
        Window.Callback callback = ((ThemeChangeListener)this.mDelegate).window.getCallback();
        if (callback != null) {
            // The window callback is told the action bar menu opened.
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        return true;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public Object construct() {
        // mDelegate is the declared type of the target EnumSet.
        Type type = (Type)this.mDelegate;
        if (!(type instanceof ParameterizedType)) {
            // A raw EnumSet has no element type and is rejected.
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
        // The type argument must be a concrete enum class; for example, EnumSet<Color> gives
        // EnumSet.noneOf(Color.class), while a wildcard or type variable throws.
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class)elementType);
    }

    @Override
    public boolean handleMessage(Message stream) {
        TaskDispatcher dispatcher = (TaskDispatcher)((EventHost)this.mDelegate).dispatcher;
        // The dispatch runs on the dispatcher's scheduler, not on the handler thread.
        DispatchTask task = new DispatchTask(dispatcher, 2);
        ((Executor)dispatcher.scheduler).execute(task);
        // Returning false lets the Handler continue with its own handleMessage.
        return false;
    }

    @Override
    public int read(ExtractorInput input) throws IOException {
        return ((Delegate)this.mDelegate).read(input);
    }

    public void unbindServiceSafely(Context context, ServiceConnection serviceConnection) {
        // Untracked connections, and tracked ones that were never recorded, go straight to
        // unbindService below.
        if (!(serviceConnection instanceof UntrackedConnection)) {
            ConcurrentHashMap map = (ConcurrentHashMap)this.mDelegate;
            if (map.containsKey(serviceConnection)) {
                try {
                    ServiceConnection bound = (ServiceConnection)map.get(serviceConnection);
                    try {
                        // Unbinds with the stored connection object.
                        context.unbindService(bound);
                    }
                    catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
                    }
                }
                finally {
                    // The entry is removed even if unbinding throws, so a later bind can record
                    // the connection again.
                    map.remove(serviceConnection);
                }
                return;
            }
        }
        try {
            // These three unbind exceptions are swallowed so callers can unbind without checking
            // first.
            context.unbindService(serviceConnection);
        }
        catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // The exception becomes the cause of a NoLocationException, and the waiting continuation
        // resumes with that failure, so the suspended caller sees it thrown.
        NoLocationException noLocationException = new NoLocationException(null, exception);
        Object failure = ResultKt.createFailure(noLocationException);
        Continuation resultSink = (Continuation)this.mDelegate;
        resultSink.resumeWith(failure);
    }

    @Override
    public void track(Marker marker, RequestSpec spec, Map map, long l) {
        ((TrackListener)this.mDelegate).onTrack(marker, spec, map, l);
    }
}
