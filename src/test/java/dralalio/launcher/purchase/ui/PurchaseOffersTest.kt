package dralalio.launcher.purchase.ui

import android.widget.TextView
import app.ui.AppSettingsHolder
import app.ui.AssistantSettings
import app.ui.ProServerProcess
import app.ui.awaitMain
import common.AssistantState
import dralalio.launcher.R
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseOffersTest {
    private fun offers(): PurchaseProActivity {
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        awaitMain { screen.findViewById<TextView>(R.id.offers_status)!!.text.isNotEmpty() }
        return screen
    }

    @Test
    fun theScreenShowsTheServersOffersForTheRegionOrThatThereAreNone() {
        val folder = Files.createTempDirectory("server").toFile()
        File(folder, "pricing").mkdir()
        File(folder, "pricing/US.json").writeText(
            """{"overview":{"YEARLY":{"price":{"amountMicros":19990000,"currency":"USD"},"trial":{"days":7}},""" +
                """"LIFETIME":{"price":{"amountMicros":49990000,"currency":"USD"},"secondaryPrice":{"amountMicros":39990000,"currency":"USD"}}}}""")
        val server = ProServerProcess(folder)
        val screen = offers()
        assertEquals("Choose your licence", screen.findViewById<TextView>(R.id.offers_status)!!.text.toString())
        assertEquals("$19.99 (7 days free)", screen.findViewById<TextView>(R.id.yearly_offer)!!.text.toString())
        assertEquals("$49.99\n$39.99", screen.findViewById<TextView>(R.id.lifetime_offer)!!.text.toString())

        // A region without offers: the server refuses, and the screen says that nothing could be loaded.
        File(folder, "pricing/US.json").delete()
        val empty = offers()
        assertEquals("The offers could not be loaded.", empty.findViewById<TextView>(R.id.offers_status)!!.text.toString())
        assertEquals("", empty.findViewById<TextView>(R.id.yearly_offer)!!.text.toString())
        server.close()
        folder.deleteRecursively()
    }

    @Test
    fun restoringFindsNoPurchaseUntilTheUserIsPro() {
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        val restore = screen.findViewById<TextView>(R.id.restore_purchases_button)!!
        restore.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No purchases to restore.", ShadowToast.getTextOfLatestToast())

        (GlobalContext.get().get<AssistantSettings>() as AppSettingsHolder).update(AssistantState(true))
        restore.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != "No purchases to restore." }
        assertEquals("Your purchases were restored.", ShadowToast.getTextOfLatestToast())
    }
}
