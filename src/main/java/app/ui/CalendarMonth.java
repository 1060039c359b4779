package app.ui;

import java.util.Calendar;

/**
 * A calendar month, held as the UTC start of its first day.
 */
public final class CalendarMonth {
    public final long startMillis;

    private CalendarMonth(long startMillis) {
        this.startMillis = startMillis;
    }

    public static CalendarMonth of(int year, int month) {
        Calendar calendar = UtcCalendars.calendarOf(null);
        // month is 0-based, as in Calendar, so 0 is January. set() leaves the time-of-day fields
        // as calendarOf gave them.
        calendar.set(year, month, 1);
        return new CalendarMonth(calendar.getTimeInMillis());
    }
}
