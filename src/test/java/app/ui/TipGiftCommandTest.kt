package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.R
import dralalio.launcher.purchase.ui.PurchaseProActivity
import dralalio.launcher.savesystem.Database
import dralalio.launcher.themes.ThemesActivity
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The theme pro tip (CaseDispatcher 14), the gift of pro (19, 20, 21) and the secret command (23), as the program opens them. */
@RunWith(RobolectricTestRunner::class)
class TipGiftCommandTest {
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun aThemeChangeShowsTheThemeTipUntilItOpensTheThemes() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.homeViewModel().onThemeChanged()
        shadowOf(home.mainLooper).idle()
        val tip = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Pro tip", tip.title())

        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(home.mainLooper).idle()
        assertEquals(ThemesActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.homeViewModel().sparkleRequested.value = false
        home.homeViewModel().onThemeChanged()
        shadowOf(home.mainLooper).idle()
        assertSame(tip, ShadowDialog.getLatestDialog())
    }

    @Test
    fun theGiftButtonAsksToConfirmAndTheGiftIsStored() {
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.gift_pro_button)!!.performClick()
        shadowOf(screen.mainLooper).idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Give pro as a gift?", confirm.title())

        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        GlobalContext.get().get<Database>().readableDatabase.rawQuery("SELECT COUNT(*) FROM gifts", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun aCommandLinkShowsTheCommandWithItsArgumentsToRun() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dralalio-launcher://command/shortcut.a.b"))
        Robolectric.buildActivity(HomeActivity::class.java, link).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Secret command", dialog.title())
        assertEquals("/shortcut.a.b", dialog.findViewById<TextView>(R.id.highlighted_text)!!.text.toString())
    }
}
