package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

/** Stand-in for the crash-reporting library, which no registry serves: writes an uncaught exception of a thread to the log. */
public class CrashTask implements Callable<Task> {
    public final CrashController controller;
    public final long time;
    public final Throwable throwable;
    public final Thread thread;
    public final Priority priority;

    public CrashTask(CrashController controller, long time, Throwable throwable, Thread thread, Priority priority) {
        this.controller = controller;
        this.time = time;
        this.throwable = throwable;
        this.thread = thread;
        this.priority = priority;
    }

    @Override
    public Task call() {
        // Writes under a fixed tag with the thread's name and the time; controller and priority
        // are not read here.
        Log.e("FirebaseCrashlytics", "Uncaught exception in " + thread.getName() + " at " + time, throwable);
        // Always an already completed task, so waiting on it never blocks.
        return Tasks.forResult(null);
    }
}
