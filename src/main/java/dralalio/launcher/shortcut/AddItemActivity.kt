package dralalio.launcher.shortcut

import android.app.KeyguardManager
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.LauncherWidgetHost
import app.ui.RequestType
import app.ui.ResponseFlag
import app.ui.addItemFlow
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Puts a shortcut or widget that an app asks to pin on the home screen, once the user agrees:
 * the shortcut is pinned, the widget gets an id of the home screen's widget host.
 */
class AddItemActivity : AppCompatActivity() {
    /**
     * An inner class, so its dialogs and activity starts belong to this activity.
     */
    private val queue = RequestQueue()

    fun dispatchQueue() = queue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the activity's lifecycle: destroying it cancels the flow, and the cancellation
        // closes an open question.
        lifecycleScope.launch { addItemFlow(this@AddItemActivity) }
    }

    fun dismissKeyguard() {
        // The callback does nothing with the outcome; with no KeyguardManager, nothing is asked.
        getSystemService(KeyguardManager::class.java)?.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
    }

    fun addItem() {
        // A null request, as from an intent that carries none, adds nothing.
        val request = getSystemService(LauncherApps::class.java)!!.getPinItemRequest(intent) ?: return
        if (request.requestType == LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            // The id comes from the home screen's host id, so the home screen's widget host holds
            // the widget.
            val id = AppWidgetHost(this, LauncherWidgetHost.HOST_ID).allocateAppWidgetId()
            AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(id, request.getAppWidgetProviderInfo(this)!!.provider)
            // The accepted request carries the widget id under EXTRA_APPWIDGET_ID.
            request.accept(Bundle().apply { putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, id) })
        } else {
            // A shortcut needs no extras; accepting pins it.
            request.accept()
        }
    }

    /** Asks the user, and hands on what follows an answer. */
    inner class RequestQueue {
        /** Asks whether to add the item: Add is POSITIVE, Cancel NEGATIVE; leaving the dialog answers null. */
        suspend fun request(type: RequestType, beforeAsking: () -> Unit): ResponseFlag? {
            // Runs before the dialog is built, on the caller's thread.
            beforeAsking()
            // A button click dismisses the dialog without cancelling it, so exactly one of the
            // three listeners resumes.
            return suspendCancellableCoroutine { continuation ->
                val dialog = AlertDialog.Builder(this@AddItemActivity).setMessage(R.string.add_item_question)
                    .setPositiveButton(R.string.add_item_add) { _, _ -> continuation.resume(ResponseFlag.POSITIVE) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> continuation.resume(ResponseFlag.NEGATIVE) }
                    .setOnCancelListener { continuation.resume(null) }
                    .show()
                // Cancelling the coroutine, as when the activity goes, closes the dialog too.
                continuation.invokeOnCancellation { dialog.dismiss() }
            }
        }

        /** START_ACTIVITY: the home screen comes to the front, to show the item. */
        fun dispatch(event: Int) {
            // Every other event is ignored.
            if (event == START_ACTIVITY) startActivity(Intent(this@AddItemActivity, HomeActivity::class.java))
        }
    }

    companion object {
        const val START_ACTIVITY = 1
    }
}
