/*
 * Runs plain work and Play services tasks on one executor. submitTask calls the callable there,
 * then continues with the task it returned, so the returned task ends with that inner task's
 * outcome.
 */
package app.ui;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs tasks one after another on its executor. */
public class TaskRunner {
    public final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public Task submitTask(Callable<Task> task) {
        // getResult throws when the outer call failed, which fails the continuation as well.
        return Tasks.call(executor, task).continueWithTask(executor, result -> result.getResult());
    }
}
