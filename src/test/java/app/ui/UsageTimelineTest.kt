package app.ui

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UsageTimelineTest {
    @Test
    fun theHomeScreenRecordsTheAppsSessionsOnceEach() {
        val context: Context = RuntimeEnvironment.getApplication()
        val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        for ((name, start, end) in listOf(Triple("org.example.maps", 60_000L, 50_000L), Triple("org.example.chat", 40_000L, 10_000L),
                Triple("org.example.maps", 9_000L, 4_000L))) {
            usage.addEvent(name, now - start, UsageEvents.Event.ACTIVITY_RESUMED)
            usage.addEvent(name, now - end, UsageEvents.Event.ACTIVITY_PAUSED)
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val db = get<AppSource>(AppSource::class.java).readableDatabase
        val query = "SELECT packageName, startTime, duration, timeZoneOffset FROM usage_sessions JOIN usage_apps ON usage_apps.id = appId ORDER BY startTime"
        fun rows() = db.rawQuery(query, null).use {
            generateSequence { if (it.moveToNext()) listOf(it.getString(0), now - it.getLong(1), it.getLong(2), it.getInt(3)) else null }.toList()
        }
        val deadline = System.currentTimeMillis() + 5000
        while (rows().size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Leaving and coming back records nothing twice.
        home.pause().resume()
        Thread.sleep(200)

        val offset = TimeZone.getDefault().getOffset(now)
        assertEquals(listOf(listOf("org.example.maps", 60_000L, 10_000L, offset), listOf("org.example.chat", 40_000L, 30_000L, offset),
            listOf("org.example.maps", 9_000L, 5_000L, offset)), rows())
    }
}
