package app.ui;

import android.os.Bundle;

/** The analytics service that the program logs events to. */
public interface Analytics {
    /**
     * Params may be null for an event without parameters.
     */
    void logEvent(String name, Bundle params);
}
