package app.ui

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the home-search integration is on, kept in the launcher's preferences and published to the home screen. */
class ClockHolder(@JvmField val preferences: SharedPreferences) : Search {
    @JvmField val searchState = SearchState()
    /**
     * Off until it is set or refreshed from preferences.
     */
    private var homeSearchEnabled = false

    fun isHomeSearchEnabled(): Boolean = homeSearchEnabled

    fun setHomeSearchEnabled(enabled: Boolean) {
        homeSearchEnabled = enabled
    }

    /** Reads the stored setting again. */
    fun refresh() {
        // The current value is the default, so a missing key keeps whatever was set last.
        homeSearchEnabled = preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", homeSearchEnabled)
    }
}

/** The home-search state as last published. */
class SearchState {
    val value = MutableStateFlow(false)

    fun publish(enabled: Boolean) {
        value.value = enabled
    }
}
