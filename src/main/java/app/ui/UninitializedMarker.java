package app.ui;

import com.google.firebase.inject.Provider;

/** The provider of a value not set yet: it gives null. */
public final class UninitializedMarker implements Provider {
    public final int type;

    public UninitializedMarker(int type) {
        this.type = type;
    }

    @Override
    public Object get() {
        // Answers null whatever type was given.
        return null;
    }
}
