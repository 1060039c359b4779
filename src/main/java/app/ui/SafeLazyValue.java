/*
 * Wraps a Provider that can be swapped in later, and queues observers until a real value is
 * present. addObserver reads the delegate without locking and calls the observer at once when it
 * is already set. Otherwise it chains the observer onto the stored handlers.
 */
package app.ui;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class SafeLazyValue implements Provider {

    public Deferred.DeferredHandler observers;
    /**
     * Volatile so that the unlocked read in addObserver sees a delegate assigned on another
     * thread.
     */
    public volatile Provider delegate;
    public static final InitializedMarker INITIALIZED = new InitializedMarker(5);
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker(6);

    public SafeLazyValue(InitializedMarker observer, Provider delegate) {
        this.observers = observer;
        this.delegate = delegate;
    }

    public final void addObserver(Deferred.DeferredHandler observer) {
        Provider value = this.delegate;
        UninitializedMarker marker = UNINITIALIZED;
        if (value != marker) {
            observer.handle(value);
            return;
        }

        Provider current;
        Provider toNotify;
        // Re-check under the lock; if still unset, chain the observer after the existing ones.
        synchronized (this) {
            current = this.delegate;
            if (current != marker) {
                toNotify = current;
            } else {
                Deferred.DeferredHandler previous = this.observers;
                // Wrapping the previous handler keeps every observer registered earlier in the
                // chain.
                this.observers = new CompositeObserver(11, previous, observer);
                toNotify = null;
            }
        }

        // The observer runs after the synchronized block, so its handler never executes while this
        // lock is held.
        if (toNotify != null) {
            observer.handle(current);
        }
    }

    @Override
    public final Object get() {
        // This forwards to whatever the delegate holds right now, including the uninitialized
        // marker.
        return this.delegate.get();
    }
}
