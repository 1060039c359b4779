package app.ui;

import java.util.Calendar;

/**
 * Helpers that change a Calendar in place.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** Moves the calendar back to its day's midnight. */
    public static void startOfDay(Calendar calendar) {
        // Uses the calendar's own time zone. The date fields are kept.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
