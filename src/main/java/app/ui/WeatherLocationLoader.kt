/*
 * Shows a dialog while it gets a device location, fetches weather for that location off the
 * caller's thread and saves it. It then fades out the loading animation, shows either the place
 * name or an error in the header, waits two seconds and dismisses the dialog. invoke stores the
 * dialog host and root view before running execute, and each failure stage dismisses the dialog
 * early.
 */
package app.ui

import android.content.Context
import android.location.Location
import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.weather.location.ExpectedNoLocationException
import dralalio.launcher.weather.location.NoLocationException
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.api.ResolvableApiException
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class WeatherLocationLoader(
    private val forceRefresh: Boolean,
    private val dependencies: WeatherLocationDeps,
    private val contextRef: WeakReference<Context>,
    private val styles: StyleProvider,
    private val isMetric: Boolean
) {
    private lateinit var rootView: View
    private lateinit var animationView: LottieAnimationView
    private lateinit var headerTextView: TextView
    private lateinit var locationText: String
    private var errorText: String? = null
    private lateinit var scope: DialogHost
    /**
     * Must run before execute: scope and rootView are lateinit, and reading them unset throws
     * UninitializedPropertyAccessException.
     */
    suspend operator fun invoke(scope: DialogHost, root: View): Unit {
        this.scope = scope
        this.rootView = root
        execute()
    }

    public final suspend fun execute() {
        var localNamespace: Location? = null
        // run is inline, so each return inside this block leaves execute entirely, skipping the
        // weather fetch.
        val loc = kotlin.run {
            scope.dialog.show()
            val animation = rootView.findViewById<LottieAnimationView>(R.id.animation_view)!!
            val header = rootView.findViewById<TextView>(R.id.header_text_view)!!
            animationView = animation
            headerTextView = header
            try {
                // forceRefresh chooses fetchLocation with the weak context; otherwise
                // requestLocation is used.
                if (forceRefresh) {
                    localNamespace = dependencies.loader.fetchLocation(contextRef)
                } else {
                    // With FEATURE_NO_TOSTADOR false, the non-refresh path throws
                    // SwitchCaseException and requests no location.
                    if (!FEATURE_NO_TOSTADOR) {
                        throw SwitchCaseException(false)
                    }
                    localNamespace = dependencies.loader.requestLocation()
                }
            } catch (e: ExpectedNoLocationException) {
                // A resolvable cause closes the dialog with no message; any other cause shows the
                // error in the header.
                val noLocException = e.cause
                if (noLocException is ResolvableApiException) {
                    scope.dismiss()
                    return
                }
                errorText = scope.context.getString(R.string.error_no_location)
                // The header gets the same sequence as on success: a 600 ms pause, a 250 ms
                // fade-out, the text swap, then a 300 ms fade-in.
                delay(600L)
                val fadeOut = animation.animate().alpha(0f).setInterpolator(Easings.decelerate).setDuration(250L)
                fadeOut.awaitEnd()
                animation.visibility = View.GONE
                animation.cancelAnimation()
                header.text = errorText
                styles.textStyler.show(header, false)
                header.animate().alpha(1f).setInterpolator(Easings.accelerate).setDuration(300L).awaitEnd()
                delay((4 * 500).toLong()) // Wait for 2 seconds
                scope.dismiss()
                return
            } catch (e: NoLocationException) {
                dependencies.errorHandler.showError(scope.context.getString(R.string.error_no_location), e)
                scope.dismiss()
                return
            }
            // Both try branches assign localNamespace, so this cast gives the block its Location
            // result.
            localNamespace as Location
        }
        val weather = try {
            fetchWeather(loc)
        } catch (e: IOException) {
            dependencies.errorHandler.showError(scope.context.getString(R.string.error_server_connection), e)
            scope.dismiss()
            return
        }
        dependencies.preferences.save(weather, isMetric)
        // Uses the address's csc when an address is present, otherwise weather.name().
        locationText = weather.address?.csc ?: weather.name()
        delay(600L)
        animationView.animate().alpha(0f).setInterpolator(Easings.decelerate).setDuration(250L).awaitEnd()
        animationView.visibility = View.GONE
        animationView.cancelAnimation()
        headerTextView.text = locationText
        styles.textStyler.show(headerTextView, true)
        headerTextView.animate().alpha(1f).setInterpolator(Easings.accelerate).setDuration(300L).awaitEnd()
        // 4 * 500 gives 2000 ms.
        delay((4 * 500).toLong()) // Wait for 2 seconds
        scope.dismiss()
    }

    /**
     * Dispatchers.IO keeps the repository call off the caller's dispatcher.
     */
    private suspend fun fetchWeather(location: Location): WeatherData {
        return withContext(Dispatchers.IO) {
            // Load weather information
            dependencies.weatherRepository.weather(location)
        }
    }
}
