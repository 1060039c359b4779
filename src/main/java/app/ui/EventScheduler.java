package app.ui;

/**
 * Schedules the refresh of the home screen's parts, one bit each (1 the calendar events, 1024 the
 * weather): at once, or with the next refresh.
 */
public class EventScheduler {
    public long pending;
    public long refreshed;

    public void schedule(boolean now, long parts) {
        // Example: schedule(false, 1), then schedule(true, 1024): refreshed gains 1025 and pending
        // is 0. Nothing here ever clears refreshed.
        pending |= parts;
        if (now) {
            refreshed |= pending;
            pending = 0;
        }
    }
}
