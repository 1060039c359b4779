package app.ui;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** Hands a value to the observers chained before, then to the one added. */
public final class CompositeObserver implements Deferred.DeferredHandler {
    /**
     * type is stored, but handle never reads it.
     */
    public final int type;
    public final Deferred.DeferredHandler previous;
    public final Deferred.DeferredHandler next;

    public CompositeObserver(int type, Deferred.DeferredHandler previous, Deferred.DeferredHandler next) {
        this.type = type;
        this.previous = previous;
        this.next = next;
    }

    @Override
    public void handle(Provider provider) {
        // previous runs first; if it throws, next is not called.
        previous.handle(provider);
        next.handle(provider);
    }
}
