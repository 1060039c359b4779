package common

import android.content.Intent

/** Sends an event of the program as a broadcast to its own package, with the event as action. */
object EventSender {
    fun send(view: ThemeView, event: String) {
        // setPackage limits the broadcast to receivers in this package.
        view.context.sendBroadcast(Intent(event).setPackage(view.context.packageName))
    }
}
