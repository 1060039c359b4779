package app.ui;

import android.os.Bundle;

/** Logs the program's events to the analytics service. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Analytics analytics, String name) {
        // Always an empty bundle: the event carries only its name.
        analytics.logEvent(name, new Bundle());
    }
}
