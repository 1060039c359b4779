package app.ui;

import android.os.Bundle;

/** Takes analytics events. */
public interface Sink {
    /**
     * Sends one named event with its parameters in the bundle.
     */
    void logEvent(String name, Bundle bundle);
}
