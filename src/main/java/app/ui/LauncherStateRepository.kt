package app.ui

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The launcher's system state: the copy in use while it runs, and the one stored in the preferences. */
class LauncherStateRepository(val preferences: SharedPreferences) {
    /**
     * The stored state is read once, at construction. A missing key gives a null state, the same
     * as a cleared one.
     */
    val stateStore = MutableStateFlow(LauncherSystemState(preferences.getString("dralalio.launcher.key.SYSTEM_STATE", null)))
}

/** The system state in use; cleared before a new one is saved. */
data class LauncherSystemState(val state: String?) {
    fun cleared() = LauncherSystemState(null)
}
