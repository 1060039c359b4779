package app.ui;

/** Logs a named event with no parameters. */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static void track(Analytics analytics, String name) {
        // Passes null params, so an implementation must accept a null bundle.
        analytics.logEvent(name, null);
    }
}
