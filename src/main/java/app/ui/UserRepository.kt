package app.ui

import android.content.Context

/** Brings the user's data up to date. */
interface UserRepository {
    /** The app's context, for work on the user's data. */
    val appContext: Context

    /**
     * Suspends, so callers must run it from a coroutine.
     */
    suspend fun update()
}
