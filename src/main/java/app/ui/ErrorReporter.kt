package app.ui

import android.util.Log

/** Reports faults that the program survives; they go to the log. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.w("ErrorReporter", error)
    }
}
