package app.ui;

import kotlinx.coroutines.CoroutineScope;

/** Holds the coroutine scope that background jobs are started in. */
public final class DispatcherHolder {
    /**
     * Set once; jobs started in it end when the scope is cancelled.
     */
    public final CoroutineScope scope;

    public DispatcherHolder(CoroutineScope scope) {
        this.scope = scope;
    }
}
