package app.ui

import android.net.Uri

/** Hands each uri to its current handler. */
class UriProvider(var handler: Handler) {
    /**
     * handler is a var, so it can be swapped, and each uri goes to whichever handler is current.
     */
    fun interface Handler {
        fun handle(uri: Uri)
    }
}
