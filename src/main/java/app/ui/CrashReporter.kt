package app.ui

import android.util.Log

/** Stand-in for the crash-reporting service, which is not rebuilt: it writes the error to the log. */
object CrashReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.e("CrashReporter", "non-fatal", error)
    }
}
