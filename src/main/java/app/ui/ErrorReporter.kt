package app.ui

import android.util.Log

/** Reports a handled error of the program; stand-in for the crash-reporting service, which is not rebuilt: it writes the error to the log. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.e("ErrorReporter", error.message, error)
    }

    @JvmStatic
    fun report(error: Throwable, message: String) {
        Log.e("ErrorReporter", message, error)
    }
}
