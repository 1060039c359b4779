package app.ui;

import com.google.common.util.concurrent.AbstractFuture;

/** The future behind a WeakTaskFuture: Guava's AbstractFuture, with its cancellation kept in state. */
public final class FutureBase<T> extends AbstractFuture<T> {
    public final WeakTaskFuture<T> owner;
    /**
     * Volatile so that other threads see the cancellation once it is recorded.
     */
    public volatile Object state;

    public FutureBase(WeakTaskFuture<T> owner) {
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            // Recorded only when super.cancel succeeded; a future that has already completed keeps
            // its state.
            state = new Cancellation(mayInterruptIfRunning);
        }
        return cancelled;
    }
}
