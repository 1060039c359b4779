/*
 * Tests voting on an app's built-in pack icon from a long press in the home list. Votes go to a
 * server process that stores them per device id. Without a built-in pack in use, the long press
 * opens a rename dialog. With one, it asks for a vote, which stays pending until it is sent
 * through the tip dialog. A second send from the same device, after the local voting prefs are
 * cleared, is refused by the server and recorded as voted on another device.
 */
package app.ui

import android.app.AlertDialog
import android.provider.Settings
import android.widget.TextView
import dralalio.launcher.icon.anycon_voting.AppVoteRecord
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.installApp
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AnyconVotesTest {
    @Test
    fun aLongPressVotesOnAnAppsAnyconAndTheVotesGoToTheServerOnceFromAnotherDeviceNot() {
        val folder = Files.createTempDirectory("server").toFile()
        // The device id names the server's vote file, votes/device-1.json.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Installed before the activity is built, so Mail appears in its list.
        installApp("org.example.mail", "Mail")
        ProServerProcess(folder).use {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Waits until at least three rows exist; the test takes the third row as Mail.
            awaitMain { home.listView.childCount > 2 }
            val mail = home.listView.getChildAt(2) as TextView
            val votes = get<VoteRepository>(VoteRepository::class.java)
            val prefs = votes.votingPrefs

            // Without a built-in pack in use there is nothing to vote on: the long press renames the app.
            mail.performLongClick()
            assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.startsWith("Rename"))
            // With a built-in pack in use, the long press now has an icon to vote on.
            runBlocking { get<IconPackManager>(IconPackManager::class.java).apply(home, DotsConfig(AnyconsConfig.Dots.Shape.DOT, AnyconsConfig.Dots.ColorPalette.WHITE)) }
            mail.performLongClick()
            // The positive answer queues one vote rather than sending it.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            awaitMain { votes.pendingVotes().isNotEmpty() }
            assertEquals("org.example.mail", votes.pendingVotes().single().packageName)

            sendPendingVotes(mail)
            // The vote is stored under the pack's key, the same form as the ICON_PACK preference.
            assertTrue(File(folder, "votes/device-1.json").readText().contains("\"anycons:DOTS:DOT:WHITE\""))
            assertEquals(emptyList<AppVoteRecord>(), votes.pendingVotes())
            // A successful send empties the queue and also dismisses the tip.
            assertTrue(prefs.getBoolean("dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", false))

            // The device has voted already: the server refuses another send.
            prefs.edit().clear().commit()
            mail.performLongClick()
            // The negative answer also queues a vote.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            awaitMain { votes.pendingVotes().isNotEmpty() }
            sendPendingVotes(mail)
            // The server's refusal is recorded as a vote from another device, and the tip is still
            // dismissed.
            assertTrue(prefs.getBoolean("dralalio.launcher.key.ANYCON_VOTING_VOTED_ON_OTHER_DEVICE", false))
            assertTrue(prefs.getBoolean("dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", false))
        }
        folder.deleteRecursively()
    }

    /** Sends the pending votes from the vote dialog, confirming them, and waits until the dialog closes. */
    private fun sendPendingVotes(app: TextView) {
        // With votes pending, the long press opens the tip dialog.
        app.performLongClick()
        val tip = ShadowAlertDialog.getLatestAlertDialog()
        tip.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // Waits for the confirmation dialog to replace the tip as the latest dialog.
        awaitMain { ShadowAlertDialog.getLatestAlertDialog() !== tip }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { !tip.isShowing }
        assertFalse(tip.isShowing)
    }
}
