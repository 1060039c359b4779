/*
 * Caches one asynchronous load per ConfigStorageClient key. getInstance keeps a single instance
 * per request.key in a static map. getOrCreateTask starts a Tasks.call that runs a TaskCallable on
 * the given executor and keeps that task. getValue returns a finished successful result at once;
 * otherwise it starts or reuses a task and blocks in awaitResult for up to five seconds. Reads and
 * writes of cachedTask happen under the instance lock, and getInstance runs under the class lock.
 */
package app.ui;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AsyncValueCache {

    /**
     * Maps each request key to its one AsyncValueCache; only touched inside the synchronized
     * getInstance.
     */
    public static final HashMap instances = new HashMap();

    /**
     * A direct executor, so the await listeners run on whatever thread completes the task.
     */
    public static final Executor defaultRequest = MoreExecutors.directExecutor();

    public final Executor executor;

    public final ConfigStorageClient request;

    /**
     * Last launched task; null until the first getOrCreateTask call.
     */
    public Task cachedTask;

    public AsyncValueCache(
            Executor executor,
            ConfigStorageClient request) {
        this.executor = executor;
        this.request = request;
        this.cachedTask = null;
    }

    public final Task getOrCreateTask() {
        Task task;

        synchronized (this) {
            // && binds tighter than ||, so a successful task is reused even once complete; only
            // a missing or completed failed task is relaunched.
            if (cachedTask == null ||
                    cachedTask.isComplete() &&
                    !cachedTask.isSuccessful()) {
                // A task still running is never replaced, so concurrent callers share one load.
                cachedTask = Tasks.call(
                        executor,
                        new TaskCallable(0, request)
                );
            }
            task = cachedTask;
        }
        return task;
    }

    /** Waits up to five seconds for the task and returns its result. */
    public static Object awaitResult(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit unit = TimeUnit.SECONDS;
        TaskLatch waiter = new TaskLatch(9, (byte) 0);
        Executor lookupKey = AsyncValueCache.defaultRequest;
        // The same waiter is registered for success, failure and cancellation, so any outcome ends
        // the wait before the timeout.
        task.addOnSuccessListener(lookupKey, waiter);
        task.addOnFailureListener(lookupKey, waiter);
        task.addOnCanceledListener(lookupKey, waiter);
        if (!waiter.latch.await(5L, unit))
            throw new TimeoutException("Task await timed out.");
        
        // A cancelled or failed task is reported as ExecutionException wrapping its exception.
        if (task.isSuccessful())
            return task.getResult();
        throw new ExecutionException(task.getException());
    }

    public static synchronized AsyncValueCache getInstance(Executor executor, ConfigStorageClient request) {
        String key = request.key;
        HashMap map = instances;
        // For an existing key the first caller's executor and request are kept, and later
        // arguments are ignored.
        if (!map.containsKey(key))
            map.put(key, new AsyncValueCache(executor, request));
        return (AsyncValueCache) map.get(key);
    }

    /** Returns the cached value, or waits for a new load; null if that fails. */
    public final Value getValue() {
        // Fast path: a result that already succeeded is returned without blocking.
        synchronized (this) {
            if (this.cachedTask != null) {
                if (this.cachedTask.isSuccessful()) {
                    return (Value) this.cachedTask.getResult();
                }
            }
        }
        // The lock is released before blocking, so other threads can still reach cachedTask during
        // the wait.
        try {
            Task task = this.getOrCreateTask();
            TimeUnit unit = TimeUnit.SECONDS;
            return (Value)awaitResult(task);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Timeout, interruption and load failure all collapse to null, so callers must handle
            // null.
            return null;
        }
    }
}
