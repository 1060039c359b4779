package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Tasks
import dralalio.launcher.R
import dralalio.launcher.weather.location.ExpectedNoLocationException
import dralalio.launcher.weather.location.NoLocationException
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Whether the weather's location may be asked of the location service without a fresh fix. */
const val FEATURE_NO_TOSTADOR = true

/** What the weather location set-up uses. */
class WeatherLocationDeps(
    @JvmField val loader: LocationLoader,
    @JvmField val errorHandler: WeatherErrors,
    @JvmField val preferences: WeatherPreferences,
    @JvmField val weatherRepository: WeatherRepository,
)

/** The device's location, from the host's location service. */
class LocationLoader(private val context: Context) {
    /** The last location that the service fixed; a failure of the service comes back as a NoLocationException ([AppHelper]). */
    suspend fun fetchLocation(contextRef: WeakReference<Context>): Location {
        // A cleared reference or a missing service fails at once with NoLocationException.
        val manager = contextRef.get()?.getSystemService(LocationManager::class.java)
            ?: throw NoLocationException("No location service", null)
        // A direct executor: the lookup runs inside Tasks.call on this thread, and listeners added
        // to the finished task fire at once.
        val direct = Executor { it.run() }
        // The first enabled provider with a cached fix wins. When none has one, the result is
        // null.
        val task = Tasks.call(direct) { manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) } }
        // A null result means there is no fix yet, and it is reported as
        // ExpectedNoLocationException.
        return suspendCancellableCoroutine<Location?> { continuation ->
            task.addOnSuccessListener(direct) { continuation.resume(it) }.addOnFailureListener(direct, AppHelper(continuation))
        } ?: throw ExpectedNoLocationException(null)
    }

    suspend fun requestLocation(): Location = fetchLocation(WeakReference(context))
}

/** Tells the user of a weather error. */
class WeatherErrors(private val context: Context) {
    fun showError(message: String, error: Throwable) {
        // Toast needs a thread with a Looper, so call this from the main thread.
        ErrorReporter.report(error)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

/** The weather last loaded, kept in the launcher's preferences. */
class WeatherPreferences(private val preferences: SharedPreferences) : Weather {
    /**
     * Metric unless the user saved otherwise.
     */
    val isMetric get() = preferences.getBoolean(METRIC, true)

    /**
     * Parsed anew on each read. Nothing saved gives null, and a malformed save throws.
     */
    val weather get() = preferences.getString(WEATHER, null)?.let { WeatherData.parse(it) }

    fun save(weather: WeatherData, isMetric: Boolean) {
        // apply writes to disk in the background, but a read right after already sees the new
        // values.
        preferences.edit().putString(WEATHER, weather.json).putBoolean(METRIC, isMetric).apply()
    }

    private companion object {
        const val WEATHER = "dralalio.launcher.key.WEATHER"
        const val METRIC = "dralalio.launcher.key.WEATHER_METRIC"
    }
}

/** The program's weather server (the setting weather_server_url): the forecast of a location. */
class WeatherRepository(private val baseUrl: String, private val preferences: WeatherPreferences) {
    fun weather(location: Location): WeatherData {
        // Units follow the saved preference on every request.
        val units = if (preferences.isMetric) "metric" else "imperial"
        // The ROOT locale keeps a dot as decimal separator. %f gives six decimals, as in
        // lat=48.856600.
        val query = String.format(Locale.ROOT, "weather?lat=%f&lon=%f&units=%s", location.latitude, location.longitude, units)
        // A blocking network read, so call it off the main thread. baseUrl must end so that
        // appending "weather?..." forms a valid URL, such as with a slash.
        return WeatherData.parse(URL(baseUrl + query).readText())
    }
}

/** The styles of the dialogs' texts. */
class StyleProvider(context: Context) {
    @JvmField val textStyler = TextStyler(ContextCompat.getColor(context, R.color.accent1_0500_red))
}

class TextStyler(private val errorColor: Int) {
    /** Readies a text to fade in; an error shows in the error colour. */
    fun show(view: TextView, success: Boolean) {
        // Alpha is set to 0 before the view is shown, so the caller can fade it in without a
        // flash.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        if (!success) view.setTextColor(errorColor)
    }
}
