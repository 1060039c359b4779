package app.ui

import android.content.SharedPreferences

/** Data that the program refreshes from its source, beside preferences of its own. */
interface DataRepository {
    val prefs: SharedPreferences

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun refresh()
}
