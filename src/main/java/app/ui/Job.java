package app.ui;

import com.google.common.util.concurrent.SettableFuture;

/** Completes a WeakTaskFuture; told through result when that future is cancelled. */
public final class Job<T> {
    public Object task;
    public WeakTaskFuture<T> listener;
    /**
     * Created unset along with the job; the Void future carries only completion.
     */
    public final SettableFuture<Void> result = SettableFuture.create();
}
