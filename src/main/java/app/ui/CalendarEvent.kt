package app.ui

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract
import android.text.format.DateUtils

/** An event of the device's calendars. */
class CalendarEvent(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val begin: Long,
    @JvmField val end: Long,
    @JvmField val allDay: Boolean,
    @JvmField val color: Int,
) {
    /** The title, and the time of the event as its detail. */
    fun format(context: Context): EventText {
        // All-day events are stored at UTC midnight, so FORMAT_UTC keeps their date from shifting
        // by the zone offset.
        val flags = if (allDay) DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_UTC else DateUtils.FORMAT_SHOW_TIME
        return EventText(title, DateUtils.formatDateRange(context, begin, end, flags))
    }

    /** When the event begins, told from [now], such as "in 20 minutes". */
    fun formatTime(now: Long) = DateUtils.getRelativeTimeSpanString(begin, now, DateUtils.MINUTE_IN_MILLIS).toString()

    companion object {
        /** Today's events of the calendar provider, in their order; none where the provider gives none. */
        @JvmStatic
        fun today(context: Context, range: DateRange): List<CalendarEvent> {
            // The range start and end are the two path ids of the Instances URI.
            val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
            ContentUris.appendId(uri, range.start)
            ContentUris.appendId(uri, range.end)
            val columns = arrayOf(CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE,
                CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.ALL_DAY,
                CalendarContract.Instances.DISPLAY_COLOR)
            val cursor = try {
                // No selection, so every instance in the range is returned, ordered by begin.
                context.contentResolver.query(uri.build(), columns, null, null, CalendarContract.Instances.BEGIN)
            } catch (e: SecurityException) {
                // A missing permission, which makes the query throw, and a null cursor both give
                // no events.
                null
            } ?: return emptyList()
            // toList reads every row before use closes the cursor. The sequence must not escape
            // this block.
            return cursor.use {
                generateSequence { if (it.moveToNext()) it else null }.map { row ->
                    CalendarEvent(row.getLong(0), row.getString(1) ?: "", row.getLong(2), row.getLong(3), row.getInt(4) != 0, row.getInt(5))
                }.toList()
            }
        }
    }
}

/**
 * format always sets detail.
 */
class EventText(@JvmField val title: CharSequence, @JvmField val detail: CharSequence?)
