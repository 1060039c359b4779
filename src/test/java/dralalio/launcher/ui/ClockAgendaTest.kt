/*
 * Checks the clock and agenda header, which is the first row of the home list and is held by
 * CalendarClockViewHolder. The nested Calendars provider, registered under the calendar authority,
 * answers every query with one event. Installing the org.kustom.wallpaper package makes the header
 * broadcast whether an event is shown. The tests cover an event shown along with its taps, no
 * event with hidden lines, and taps whose intents no installed app resolves.
 */
package dralalio.launcher.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.view.View
import app.ui.CalendarClockViewHolder
import app.ui.FontProvider
import dralalio.launcher.text.ClockFontManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClockAgendaTest {
    /** The host's calendar, with one event an hour from now. */
    class Calendars : ContentProvider() {
        override fun onCreate() = true

        /**
         * Ignores the uri, selection and order; each requested column takes its value from row,
         * and any column not in row gets 0.
         */
        override fun query(uri: Uri, columns: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            // The event begins 3,600,000 ms (one hour) from now and ends 1,800,000 ms later, 90
            // minutes from now.
            val begin = System.currentTimeMillis() + 3600_000
            val row = mapOf<String, Any>(CalendarContract.Instances.EVENT_ID to 7L, CalendarContract.Instances.TITLE to "Dentist",
                CalendarContract.Instances.BEGIN to begin, CalendarContract.Instances.END to begin + 1800_000,
                CalendarContract.Instances.EVENT_LOCATION to "Main street", CalendarContract.Instances.DESCRIPTION to "Bring the card")
            return MatrixCursor(columns).apply { addRow(columns!!.map { row[it] ?: 0 }) }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun headerShowsTheClockAndNextEventAndOpensTheAlarmsAndTheAgenda() {
        val app = RuntimeEnvironment.getApplication()
        // Granted so the header may query the provider; the second test leaves out both this grant
        // and the provider and gets no event.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.kustom.wallpaper" })
        Robolectric.setupContentProvider(Calendars::class.java, CalendarContract.AUTHORITY)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        val header = home.listView.findViewHolderForAdapterPosition(0) as CalendarClockViewHolder
        assertTrue(header.clockView.text.isNotEmpty())
        // The clock must use the very Typeface held by the clock font manager's font set, which
        // Koin hands out as the FontProvider.
        val clockFont = (get<FontProvider>(FontProvider::class.java) as ClockFontManager).fontSet.clockFont.typeface
        assertEquals(clockFont, header.clockView.typeface)
        assertEquals("Dentist", header.eventTitleView.text.toString())
        assertTrue(header.iconLineView.text.endsWith("Main street"))
        assertTrue(header.noteLineView.text.endsWith("Bring the card"))
        // Kustom's wallpaper is told that an event is shown.
        val sent = shadowOf(app).broadcastIntents.last { it.action == "org.kustom.action.SEND_VAR" }
        assertEquals("calendar-event", sent.getStringExtra("org.kustom.action.VAR_NAME"))
        // The default false means this passes only if the extra is present and true.
        assertTrue(sent.getBooleanExtra("org.kustom.action.VAR_VALUE", false))

        header.clockView.performClick()
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(home).nextStartedActivity.action)
        header.itemView.findViewById<android.view.View>(dralalio.launcher.R.id.agenda_container)!!.performClick()
        val agenda = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, agenda.action)
        assertTrue(agenda.data.toString().startsWith("content://com.android.calendar/time/"))
    }

    @Test
    fun withNoEventTheAgendaLinesStayHiddenAndKustomIsToldSo() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.kustom.wallpaper" })
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        val header = home.listView.findViewHolderForAdapterPosition(0) as CalendarClockViewHolder
        for (line in listOf(header.eventTitleView, header.eventTimeView, header.iconLineView, header.noteLineView)) {
            assertEquals(View.GONE, line.visibility)
        }
        val sent = shadowOf(app).broadcastIntents.last { it.action == "org.kustom.action.SEND_VAR" }
        // With a default of true, this passes only if the broadcast carried VAR_VALUE as false.
        assertFalse(sent.getBooleanExtra("org.kustom.action.VAR_VALUE", true))
    }

    @Test
    fun withNoAppForTheirIntentsTheClockTheAgendaAndTheNextEventOpenNothing() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        Robolectric.setupContentProvider(Calendars::class.java, CalendarContract.AUTHORITY)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Set after setup, so from here on every started activity must resolve. With no clock or
        // calendar app installed, the three taps pass only if the header copes with intents that
        // resolve to nothing.
        shadowOf(app).checkActivities(true)

        val header = home.listView.findViewHolderForAdapterPosition(0) as CalendarClockViewHolder
        header.clockView.performClick()
        header.itemView.findViewById<android.view.View>(dralalio.launcher.R.id.agenda_container)!!.performClick()
        // A tap on the row itself, the one that would open the next event.
        header.itemView.performClick()
        // Drains the main looper so any start posted by the taps would be recorded before the null
        // check.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
