/*
 * Exercises the parts of the purchase screen that talk to a server, against a local
 * ProServerProcess that serves files from a temporary folder: priced offers per region, a
 * promotion text and invite codes. Each test drives the screen with clicks, then waits on the main
 * thread with awaitMain until a text or a toast appears, and asserts its exact wording. The
 * purchase state comes from the AssistantSettings in Koin; updating it to AssistantState(true)
 * switches the screen to its pro behaviour partway through a test. Tests that start a server close
 * it and delete its folder at the end.
 */
package dralalio.launcher.purchase.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.AppSettingsHolder
import app.ui.AssistantSettings
import app.ui.ProServerProcess
import app.ui.awaitMain
import app.ui.named
import app.ui.texts
import common.AssistantState
import dralalio.launcher.R
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseOffersTest {
    /**
     * Builds a fresh purchase screen and waits until the status line holds any text, which is when
     * the offer load has ended, whether it succeeded or not.
     */
    private fun offers(): PurchaseProActivity {
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        awaitMain { screen.findViewById<TextView>(R.id.offers_status)!!.text.isNotEmpty() }
        return screen
    }

    @Test
    fun theScreenShowsTheServersPromotionAndOffersForTheRegionOrThatThereAreNone() {
        val folder = Files.createTempDirectory("server").toFile()
        File(folder, "pricing").mkdir()
        // Prices are in micros: 19990000 is 19.99 USD and shows as "$19.99", with the 7-day trial
        // added as "(7 days free)"; the lifetime offer's secondary price, 39990000, goes on a
        // second line.
        File(folder, "pricing/US.json").writeText(
            """{"overview":{"YEARLY":{"price":{"amountMicros":19990000,"currency":"USD"},"trial":{"days":7}},""" +
                """"LIFETIME":{"price":{"amountMicros":49990000,"currency":"USD"},"secondaryPrice":{"amountMicros":39990000,"currency":"USD"}}}}""")
        File(folder, "promotion.json").writeText("""{"text":"Half price this week"}""")
        // The server answers from pricing/<region>.json, so the offers appear only while the test
        // runs in the US region.
        val server = ProServerProcess(folder)
        val screen = offers()
        // The banner may turn visible after the status line is set, so it gets its own wait.
        awaitMain { screen.findViewById<TextView>(R.id.promotion_banner)!!.visibility == View.VISIBLE }
        assertEquals("Half price this week", screen.findViewById<TextView>(R.id.promotion_banner)!!.text.toString())
        assertEquals("Choose your licence", screen.findViewById<TextView>(R.id.offers_status)!!.text.toString())
        assertEquals("$19.99 (7 days free)", screen.findViewById<TextView>(R.id.yearly_offer)!!.text.toString())
        assertEquals("$49.99\n$39.99", screen.findViewById<TextView>(R.id.lifetime_offer)!!.text.toString())

        // A region without offers: the server refuses, and the screen says that nothing could be loaded.
        File(folder, "pricing/US.json").delete()
        // A second screen is built against the same server; with the region's file gone, its
        // status reports the failure and the yearly offer stays empty.
        val empty = offers()
        assertEquals("The offers could not be loaded.", empty.findViewById<TextView>(R.id.offers_status)!!.text.toString())
        assertEquals("", empty.findViewById<TextView>(R.id.yearly_offer)!!.text.toString())
        server.close()
        folder.deleteRecursively()
    }

    @Test
    fun withTheServerUnreachableTheOffersLineOpensTheHelpArticleAboutIt() {
        // No server process is started here, so the screen's requests cannot connect.
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        val status = screen.findViewById<TextView>(R.id.offers_status)!!
        // The load is tried again for some seconds before it gives up.
        awaitMain { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); status.text.isNotEmpty() }
        assertEquals("The server could not be reached. Tap for help.", status.text.toString())
        status.performClick()
        // The status line's click starts a view of the help article, whose address is checked
        // exactly.
        assertEquals("https://help.homescreen.example/article/144-server-not-reachable", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun restoringFindsNoPurchaseUntilTheUserIsPro() {
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        val restore = screen.findViewById<TextView>(R.id.restore_purchases_button)!!
        // The first restore runs while the user is unpaid.
        restore.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No purchases to restore.", ShadowToast.getTextOfLatestToast())

        (GlobalContext.get().get<AssistantSettings>() as AppSettingsHolder).update(AssistantState(true))
        restore.performClick()
        // The previous toast stays the latest until another shows, so the wait is for a different
        // text rather than for any text.
        awaitMain { ShadowToast.getTextOfLatestToast() != "No purchases to restore." }
        assertEquals("Your purchases were restored.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anInviteCodeIsAcceptedOnceAndOnlyIfTheServerKnowsItAndItIsAnotherDevicesCode() {
        val folder = Files.createTempDirectory("server").toFile()
        File(folder, "invites").mkdir()
        // Each file under invites is one code, and its content is the device id of the user who
        // shared it.
        File(folder, "invites/FRIEND1").writeText("inviter-device")
        File(folder, "invites/MINE").writeText("this-device")
        val server = ProServerProcess(folder)
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        // Sets the device's android_id to the owner of MINE, so that code counts as this device's
        // own.
        Settings.Secure.putString(screen.contentResolver, "android_id", "this-device")
        // Types the code, clears the recorded toasts so the wait below sees only the toast from
        // this click, taps redeem and returns that toast's text.
        fun redeem(code: String): String? {
            screen.findViewById<EditText>(R.id.invite_code_input)!!.setText(code)
            ShadowToast.reset()
            screen.findViewById<TextView>(R.id.redeem_invite_button)!!.performClick()
            awaitMain { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("There is no such invite code.", redeem("NOPE"))
        assertEquals("You can't accept your own invite.", redeem("MINE"))
        // The order matters: this first accepted redeem of FRIEND1 makes the next one be refused,
        // so the server keeps accepted codes between requests.
        assertEquals("Invite accepted.", redeem("FRIEND1"))
        assertEquals("This invite was already accepted.", redeem("FRIEND1"))
        server.close()
        // With the server gone, the same code gets the connection error instead of the earlier
        // answer.
        assertEquals("The server could not be reached.", redeem("FRIEND1"))

        (GlobalContext.get().get<AssistantSettings>() as AppSettingsHolder).update(AssistantState(true))
        // The server is already closed, yet the pro refusal still comes, so this check does not
        // need the server.
        assertEquals("Pro users can't redeem invites.", redeem("FRIEND1"))
        folder.deleteRecursively()
    }

    @Test
    fun inviteAFriendShowsTheRewardsSheetWhoseButtonSharesTheInvite() {
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        screen.findViewById<TextView>(R.id.invite_friend_button)!!.performClick()
        // texts() gathers the text views from the window of the sheet that the click opened.
        val texts = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        assertTrue(texts.any { it.text.toString() == "Your friend gets 50 days of pro." })
        assertTrue(texts.any { it.text.toString() == "You get 50 days of pro." })

        texts.named("Invite").performClick()
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent in EXTRA_INTENT; the shared text ends with the
        // store's details query for this package.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + screen.packageName))
    }
}
