/*
 * Feeds fake resume and pause events into the shadow usage stats service, starts the home screen
 * and checks the sessions it records and the timeline it shows. The first test polls the database
 * for three sessions, then pauses and resumes the home screen to show nothing is stored twice. The
 * second test installs one of the two apps, waits for the sessions and the app list, then opens
 * the timeline bottom sheet to check its rows, day dividers and long-press action. Both tests wait
 * in 10 ms sleeps up to a five-second deadline because the recording is not done on the test's
 * thread.
 */
package app.ui

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.installApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.TimeZone

/**
 * Depth-first search for the first RecyclerView in a view tree. A view that is one is returned, a
 * group tries each child in order, and anything else gives null.
 */
private fun View.recyclerView(): RecyclerView? =
    this as? RecyclerView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).recyclerView() } }

@RunWith(RobolectricTestRunner::class)
class UsageTimelineTest {
    @Test
    fun theHomeScreenRecordsTheAppsSessionsOnceEach() {
        val context: Context = RuntimeEnvironment.getApplication()
        val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        // Each triple is an app plus how many ms before now it was resumed and paused. The two
        // maps sessions are separated by the chat session, so they stay two separate rows.
        for ((name, start, end) in listOf(Triple("org.example.maps", 60_000L, 50_000L), Triple("org.example.chat", 40_000L, 10_000L),
                Triple("org.example.maps", 9_000L, 4_000L))) {
            usage.addEvent(name, now - start, UsageEvents.Event.ACTIVITY_RESUMED)
            usage.addEvent(name, now - end, UsageEvents.Event.ACTIVITY_PAUSED)
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val db = get<AppSource>(AppSource::class.java).readableDatabase
        val query = "SELECT packageName, startTime, duration, timeZoneOffset FROM usage_sessions JOIN usage_apps ON usage_apps.id = appId ORDER BY startTime"
        fun rows() = db.rawQuery(query, null).use {
            // Each row is turned back into the app, how long before now it started, its duration
            // and its stored offset, so it can be compared with the input.
            generateSequence { if (it.moveToNext()) listOf(it.getString(0), now - it.getLong(1), it.getLong(2), it.getInt(3)) else null }.toList()
        }
        val deadline = System.currentTimeMillis() + 5000
        // Polls until three sessions exist or five seconds pass; the assertion below reports any
        // shortfall.
        while (rows().size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Leaving and coming back records nothing twice.
        home.pause().resume()
        Thread.sleep(200)

        val offset = TimeZone.getDefault().getOffset(now)
        // The durations follow from the events. Maps is 60 000 − 50 000 = 10 000 ms, chat is 40
        // 000 − 10 000 = 30 000 ms and maps again is 9 000 − 4 000 = 5 000 ms. Each row holds the
        // default time zone's offset at now.
        assertEquals(listOf(listOf("org.example.maps", 60_000L, 10_000L, offset), listOf("org.example.chat", 40_000L, 30_000L, offset),
            listOf("org.example.maps", 9_000L, 5_000L, offset)), rows())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theUsageTimelineShowsTheLaunchersAppsSessionsLatestFirstAndALongPressOpensTheAppsUsage() {
        installApp("org.example.maps", "Maps")
        val usage = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        // Maps two days ago and a minute ago; chat is no app of the launcher's.
        for ((name, start, end) in listOf(Triple("org.example.maps", 2 * DateUtils.DAY_IN_MILLIS, 2 * DateUtils.DAY_IN_MILLIS - 75_000L),
                Triple("org.example.chat", 40_000L, 30_000L), Triple("org.example.maps", 60_000L, 50_000L))) {
            usage.addEvent(name, now - start, UsageEvents.Event.ACTIVITY_RESUMED)
            usage.addEvent(name, now - end, UsageEvents.Event.ACTIVITY_PAUSED)
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val source = get<AppSource>(AppSource::class.java)
        val deadline = System.currentTimeMillis() + 5000
        // Waits for three sessions and for the launcher's app list to be filled, idling the main
        // looper so posted results are delivered.
        while ((source.sessions().size < 3 || home.appOrder.items.isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        home.tapFab().tapRow("Usage timeline")
        var list: RecyclerView? = null
        // The sheet is looked up again on each pass, since it may not exist yet, until its list
        // shows two rows.
        while (list?.childCount != 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            list = (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.window?.decorView?.recyclerView()
        }
        val rows = (0 until list!!.childCount).map { list.getChildAt(it) }
        // The minute-ago session lasted 10 000 ms, shown as 00:10, and the two-days-ago one lasted
        // 75 000 ms, shown as 01:15.
        assertEquals(listOf("Maps · 00:10", "Maps · 01:15"), rows.map { it.findViewById<TextView>(R.id.description_text_view)!!.text.toString() })
        // The row of two days ago has a day above it.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.day_divider)!!.visibility })

        // A long press on the latest row opens the system usage settings for that row's app.
        rows[0].performLongClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APP_USAGE_SETTINGS, opened.action)
        assertEquals("org.example.maps", opened.getStringExtra(Intent.EXTRA_PACKAGE_NAME))
    }
}
