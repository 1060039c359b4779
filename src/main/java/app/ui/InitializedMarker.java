package app.ui;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** The observer that a value starts with: it does nothing. */
public final class InitializedMarker implements Deferred.DeferredHandler {
    public final int type;

    public InitializedMarker(int type) {
        this.type = type;
    }

    /**
     * Ignores the provider once it is available; the marker only fills the handler slot.
     */
    @Override
    public void handle(Provider provider) {
    }
}
