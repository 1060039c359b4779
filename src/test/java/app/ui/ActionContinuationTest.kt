/*
 * Tests actions run from dialog buttons and from the home screen's menu. A helper shows a dialog
 * with one positive button bound to an action, clicks it and drains the main looper. One test
 * checks that copying debug text fills the clipboard and shows a confirmation toast. The other
 * checks that the notification dots row starts the system notification settings and logs one
 * analytics event.
 */
package app.ui

import android.content.ClipboardManager
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActionContinuationTest {
    /**
     * JUnit builds a new test class instance per test method, so each test gets a fresh home
     * activity.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Shows a dialog whose button runs [action], and presses the button. */
    private fun press(action: ButtonCallback) {
        val dialog = DialogBuilder(home)
        dialog.addButton("Go", true, action)
        dialog.show().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun debugTextIsCopiedWithAConfirmation() {
        press(ActionContinuation("build 1.14.3", null, 2))
        assertEquals("build 1.14.3", home.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals(home.getString(R.string.dialog_debug_copied_text_confirmation), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun notificationDotsRowOpensTheirSystemSettingAndTheAnswerIsLogged() {
        home.tapFab().tapRow("Notification dots")
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals("android.settings.NOTIFICATION_SETTINGS", intent.action)
        // This extra points the settings screen at its notification_badging entry.
        assertEquals("notification_badging", intent.getStringExtra(":settings:fragment_args_key"))
        // Exactly one analytics event is logged: the positive answer.
        assertEquals(listOf("notif_badging_dialog_positive"), ShadowLog.getLogsForTag("Analytics").map { it.msg })
    }
}
