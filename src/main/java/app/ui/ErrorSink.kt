package app.ui

import android.content.Context
import android.view.View
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.util.exception.BrException
import dralalio.launcher.util.exception.ServerConnectionException

/** The program's error handler: a toast that tells the user what failed; the error goes to the ErrorReporter too. */
class ErrorSink(private val context: Context) : ErrorHandler {
    override fun handle(view: View?, error: Throwable) = report(view, error)

    fun report(view: View?, error: Throwable) {
        // The error is reported before the toast, so it is logged even if showing the toast
        // throws.
        ErrorReporter.report(error)
        // Any error that is neither a connection error nor a store error gets the generic message.
        val message = when (error) {
            is ServerConnectionException -> R.string.error_server_connection
            is BrException -> R.string.error_store
            else -> R.string.error_generic
        }
        // Toast.makeText needs a thread with a Looper. The view is not used.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
