package app.ui

import android.view.View

/** Shows the user an error that a job ended with; [view] is the view that the job started from, if any. */
interface ErrorHandler {
    /**
     * The view is null when no view started the job.
     */
    fun handle(view: View?, error: Throwable)
}
