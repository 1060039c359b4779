package app.ui

import android.util.Log
import dralalio.launcher.util.exception.HttpException

/** Reports a handled error of the program; stand-in for the crash-reporting service, which is not rebuilt: it writes the error to the log. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        // A server's refusal of the request's token is reported as the token error that it names.
        val tokenError = (error as? HttpException)?.tokenError()
        // Only an HttpException is checked for a token error; any other error logs its own
        // message, which may be null.
        Log.e("ErrorReporter", if (tokenError != null) "The server refused the token: $tokenError" else error.message, error)
    }

    @JvmStatic
    fun report(error: Throwable, message: String) {
        // The given message replaces the error's own, and the token check is skipped.
        Log.e("ErrorReporter", message, error)
    }
}
