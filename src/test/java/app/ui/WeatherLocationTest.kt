/*
 * Tests the weather set-up on the home screen against a stub weather server, run as a separate
 * Java process over a temp folder holding places.json. Before each test the server starts, its
 * first output line is taken as the URL, and a Koin module supplies WeatherLocationDeps with a
 * repository pointed at that URL; after each test the process and folder are removed. The tests
 * set the last known GPS location, call setUpWeatherLocation, and check the dialog's header, the
 * toast, the saved weather and the calendar tile. A shadow whose getLastKnownLocation throws
 * covers a location service that refuses.
 */
package app.ui

import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLocationManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class WeatherLocationTest {
    private val folder = Files.createTempDirectory("weather").toFile()
    private lateinit var server: Process

    @Before
    fun startServer() {
        // Today is the start of the local day plus one hour, so the entry's date falls inside
        // today; the first Lyon entry lies a day earlier.
        val today = java.util.Calendar.getInstance().apply { CalendarUtils.startOfDay(this) }.timeInMillis + 3600_000
        // The tests' location 45.7, 4.9 is close to the first place's coordinates, and the first
        // test expects that place to be named.
        File(folder, "places.json").writeText("""
            [{"place": "Lyon, Rhone, France", "latitude": 45.76, "longitude": 4.84,
              "daily": [{"date": ${today - 86_400_000}, "condition": 0, "low": 9.0, "high": 12.0},
                        {"date": $today, "condition": 2, "low": 2.5, "high": 8.2}]},
             {"place": "Oslo, Oslo, Norway", "latitude": 59.91, "longitude": 10.75,
              "daily": [{"date": 1765497600000, "condition": 3, "low": -4.0, "high": 0.0}]}]
        """.trimIndent())
        val java = File(System.getProperty("java.home"), "bin/java").path
        server = ProcessBuilder(java, "stubs/WeatherServer.java", folder.path, "0").start()
        val url = server.inputStream.bufferedReader().readLine()
        val context = RuntimeEnvironment.getApplication()
        loadKoinModules(module {
            // Builds the weather dependencies with the repository pointed at the stub's URL; the
            // other two get() arguments come from the graph.
            single { WeatherLocationDeps(LocationLoader(context), WeatherErrors(context), get(), WeatherRepository(url, get())) }
        })
    }

    @After
    fun stopServer() {
        server.destroy()
        folder.deleteRecursively()
    }

    private lateinit var home: HomeActivity

    /** Opens the home screen where the device is at [location] and starts the weather set-up's dialog. */
    private fun open(location: Location?) {
        // Started with a MAIN intent. The GPS provider is enabled and given the location, which is
        // null in the no-location case.
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val locations = home.getSystemService(LocationManager::class.java)!!
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        home.setUpWeatherLocation(true)
    }

    private fun setUp(location: Location?): TextView {
        open(location)
        val dialog = ShadowDialog.getLatestDialog()
        val header = dialog.findViewById<TextView>(R.id.header_text_view)!!
        // Returns only after the dialog has closed, so callers see the finished result.
        waitUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        return header
    }

    @Test
    fun theWeatherOfTheDetectedPlaceIsLoadedSavedAndNamed() {
        get<SharedPreferences>(SharedPreferences::class.java).edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).apply()
        val header = setUp(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.7; longitude = 4.9 })

        assertEquals("Lyon, Rhone, France", header.text.toString())
        val weather = get<WeatherPreferences>(WeatherPreferences::class.java).weather!!
        assertEquals("metric", weather.units)
        // The forecast shows the days that are not over: yesterday is left out.
        assertEquals(listOf(8.2), weather.daily.points.map { it.high })
        // The calendar tile at the top of the home screen's list shows today's weather.
        val tile = home.listView.findViewHolderForAdapterPosition(0) as TileViewHolder
        // The tile shows today's low of 2.5 rounded to 3 and its high of 8.2 rounded to 8, and
        // uses the rain icon for that entry's condition.
        assertEquals("3 – 8 °C", tile.summaryView.text.toString())
        assertEquals(R.drawable.weather_rain, shadowOf(tile.iconView.drawable).createdFromResId)
    }

    @Test
    fun aDialogClosedWhileLoadingStillShowsTheWeatherOnTheTile() {
        get<SharedPreferences>(SharedPreferences::class.java).edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).apply()
        open(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.7; longitude = 4.9 })
        // Cancelling the dialog straight away must not stop the loaded weather from reaching the
        // tile.
        ShadowDialog.getLatestDialog().cancel()

        val list = home.listView
        // Finds the first tile holder among the list's attached children and reads its summary.
        // While no tile is attached, the null text turns into the string "null".
        val summary = { (0 until list.childCount).firstNotNullOfOrNull { list.getChildViewHolder(list.getChildAt(it)) as? TileViewHolder }?.summaryView?.text.toString() }
        waitUntil { summary() == "3 – 8 °C" }
        assertEquals("3 – 8 °C", summary())
    }

    @Test
    fun withoutALocationTheDialogTellsSoAndSavesNothing() {
        val header = setUp(null)

        assertEquals("No location found", header.text.toString())
        assertNull(get<WeatherPreferences>(WeatherPreferences::class.java).weather)
    }

    @Test
    fun anUnreachableWeatherServerIsToldAndSavesNothing() {
        // The server is stopped and awaited before opening, so the weather request cannot reach
        // it.
        server.destroy()
        server.waitFor()
        setUp(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.7; longitude = 4.9 })

        assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast())
        assertNull(get<WeatherPreferences>(WeatherPreferences::class.java).weather)
    }

    @Test
    @Config(shadows = [DeniedLocations::class])
    fun aFailingLocationServiceTellsOfTheMissingLocation() {
        // Same steps as open but without setting a location, since the shadow's
        // getLastKnownLocation throws instead.
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        shadowOf(home.getSystemService(LocationManager::class.java)!!).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        home.setUpWeatherLocation(true)
        // No dialog is waited for here. Idling runs the set-up, which must close the dialog and
        // show the same toast text as when no location exists.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("No location found", ShadowToast.getTextOfLatestToast())
        assertNull(get<WeatherPreferences>(WeatherPreferences::class.java).weather)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}

/** A location service that refuses to give the location. */
@Implements(LocationManager::class)
class DeniedLocations : ShadowLocationManager() {
    /**
     * Overrides the shadow manager's method so that every provider throws SecurityException.
     */
    @Implementation
    override fun getLastKnownLocation(provider: String): Location? = throw SecurityException("Location not permitted")
}
