package app.ui;

import java.util.concurrent.Callable;

/** Reads the stored configuration of a request, for a task. */
public final class TaskCallable implements Callable<Value> {
    public final int kind;
    public final ConfigStorageClient request;

    public TaskCallable(int kind, ConfigStorageClient request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Value call() throws Exception {
        // Runs on the task's thread. Any exception from read fails the task.
        return request.read();
    }
}
