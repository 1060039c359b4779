package app.ui;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One cache per request key, sharing a single in-flight or finished task among callers.
 */
public final class AsyncValueCache {

    /**
     * getInstance reads and writes this map under the class lock, keyed by request.key.
     */
    public static final HashMap instances = new HashMap();

    public static final RequestKey defaultRequest = new RequestKey(1);

    public final Executor executor;

    public final Request request;

    public AsyncOperation cachedTask;

    public AsyncValueCache(
            Executor executor,
            Request request) {
        this.executor = executor;
        this.request = request;
        this.cachedTask = null;
    }

    public final AsyncOperation getOrCreateTask() {
        AsyncOperation task;

        synchronized (this) {
            // && binds tighter than ||, so a successful task is reused even after it expires; only
            // a missing or expired failed task is relaunched.
            if (cachedTask == null ||
                    cachedTask.isExpired() &&
                    !cachedTask.isSuccessful()) {
                cachedTask = TaskLauncher.launch(
                        executor,
                        new TaskCallable(0, request)
                );
            }
            task = cachedTask;
        }
        return task;
    }

    /** Waits up to five seconds for the task and returns its result. */
    public static Object awaitResult(AsyncOperation task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit unit = TimeUnit.SECONDS;
        TaskLatch waiter = new TaskLatch(9, (byte) 0);
        RequestKey lookupKey = AsyncValueCache.defaultRequest;
        task.addListener(lookupKey, waiter);
        task.addCallback(lookupKey, waiter);
        task.addErrorListener(lookupKey, waiter);
        // await returns false if five seconds pass before the latch is released.
        if (!((CountDownLatch) waiter.latch).await(5L, unit))
            throw new TimeoutException("Task await timed out.");
        
        if (task.isSuccessful())
            return task.getResult();
        throw new ExecutionException(task.getException());
    }

    /**
     * The first call for a key wins; later calls with that key get the same instance and their
     * executor and request are ignored.
     */
    public static synchronized AsyncValueCache getInstance(Executor executor, Request request) {
        String key = request.key;
        HashMap map = instances;
        if (!map.containsKey(key))
            map.put(key, new AsyncValueCache(executor, request));
        return (AsyncValueCache) map.get(key);
    }

    /** Returns the cached value, or waits for a new load; null if that fails. */
    public final Value getValue() {
        // A successful result is returned without launching anything; waiting happens after the
        // lock is released, so other callers are not blocked meanwhile.
        synchronized (this) {
            if (this.cachedTask != null) {
                if (this.cachedTask.isSuccessful()) {
                    return (Value) this.cachedTask.getResult();
                }
            }
        }
        try {
            AsyncOperation task = this.getOrCreateTask();
            TimeUnit unit = TimeUnit.SECONDS;
            return (Value)awaitResult(task);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Timeout, interruption and task failure all give null.
            return null;
        }
    }
}
