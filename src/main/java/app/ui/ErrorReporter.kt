package app.ui

import android.util.Log

/** Reports a handled error of the program to the log. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.e("ErrorReporter", error.message, error)
    }
}
