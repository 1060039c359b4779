package app.ui;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * UTC calendars: a copy of a given calendar's time, or the epoch when none is given.
 */
public final class UtcCalendars {

    public static Calendar calendarOf(Calendar source) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (source == null) {
            // clear unsets every field, so the calendar reads as the epoch.
            calendar.clear();
        } else {
            calendar.setTimeInMillis(source.getTimeInMillis());
        }
        return calendar;
    }

    /** The start of the source's day, in UTC. */
    public static Calendar dayCopy(Calendar source) {
        Calendar day = calendarOf(null);
        // Fields are read in the source's own zone and set in UTC, and the hours stay zero from
        // clear; a source at 01:00 local gives that local date at UTC midnight.
        day.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return day;
    }
}
