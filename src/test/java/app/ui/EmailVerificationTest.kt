/*
 * Runs the email verification dialog, opened by a verify-email deep link, against a local
 * ProServerProcess that reads and writes files in a temporary folder. A verification file maps a
 * code to an email and a device id. The device id is matched through Settings.Secure.ANDROID_ID. A
 * successful verify creates a file under emails. Results arrive asynchronously, so the tests wait
 * on the main thread for the message or toast before asserting.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EmailVerificationTest {
    @Test
    fun aRefusedLinkIsToldInTheDialogWhichStaysOpenUntilTheServerVerifiesTheEmail() {
        val folder = Files.createTempDirectory("server").toFile()
        File(folder, "verifications").mkdir()
        // Sets the device id to the one written in the verification file below, so the server can
        // match this device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The server accepts code abc only for this email on device-1.
        File(folder, "verifications/abc").writeText("me@example.org device-1")
        ProServerProcess(folder).use {
            val link = Uri.parse("dralalio-launcher://verify-email?email=me%40example.org&code=old")
            // The deep link carries the code old, which has no verification file.
            Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
            val dialog = ShadowDialog.getLatestDialog()
            val message = dialog.findViewById<TextView>(R.id.message_text)!!

            dialog.findViewById<TextView>(R.id.verify_button)!!.performClick()
            // The answer comes back asynchronously, so the test waits until the message view is
            // filled.
            awaitMain { message.text.isNotEmpty() }
            assertEquals("This link is invalid or has expired.", message.text.toString())
            // A refused code must keep the dialog open so another code can be entered.
            assertTrue(dialog.isShowing)

            // The typed code replaces the one from the link for the next attempt.
            dialog.findViewById<EditText>(R.id.code_input)!!.setText("abc")
            dialog.findViewById<TextView>(R.id.verify_button)!!.performClick()
            awaitMain { !dialog.isShowing }
            assertFalse(dialog.isShowing)
            // On success, the server records the verified email as a file named after the address.
            assertTrue(File(folder, "emails/me@example.org").exists())
        }
        folder.deleteRecursively()
    }

    @Test
    fun anUnreachableServerIsToldAndTheDialogStaysOpen() {
        val folder = Files.createTempDirectory("server").toFile()
        // Closes the server straight away, so the verify request cannot connect.
        ProServerProcess(folder).close()
        val link = Uri.parse("dralalio-launcher://verify-email?email=me%40example.org&code=abc")
        Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<TextView>(R.id.verify_button)!!.performClick()
        // An unreachable server is reported by a toast, not in the dialog's message view.
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        folder.deleteRecursively()
    }
}
