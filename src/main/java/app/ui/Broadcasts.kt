/*
 * Sends broadcasts that only receivers in the app's own package get.
 */
package app.ui

import android.content.Context
import android.content.Intent

/** Broadcasts within the program. */
object Broadcasts {
    fun send(context: Context, action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
