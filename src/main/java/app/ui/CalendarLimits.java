/*
 * A static initializer sets ZERO_OFFSET to 0. It then turns the starts of CalendarMonth.of(1900,
 * 0) and CalendarMonth.of(2100, 11) into calendars and reduces each one to its day. The timestamp
 * field starts out null.
 */
package app.ui;

import java.util.Calendar;

public final class CalendarLimits {
    public static final int ZERO_OFFSET;
    public Long timestamp;

    static {
        ZERO_OFFSET = 0;
        CalendarMonth minDate = CalendarMonth.of(1900, 0);
        Calendar minCalendar = UtcCalendars.calendarOf(null);
        minCalendar.setTimeInMillis(minDate.startMillis);
        UtcCalendars.dayCopy(minCalendar).getTimeInMillis();
        CalendarMonth maxDate = CalendarMonth.of(2100, 11);
        Calendar maxCalendar = UtcCalendars.calendarOf(null);
        maxCalendar.setTimeInMillis(maxDate.startMillis);
        UtcCalendars.dayCopy(maxCalendar).getTimeInMillis();
    }
}
