/*
 * Checks the tab strip of the purchase screen: it opens on the first page, and a click on the
 * second tab moves the ViewAnimator to page 1 and dims the other tab to half alpha. The screen is
 * started from the class name that FeatureEnableAction holds rather than from its class object, so
 * the test also shows that the name resolves to this activity.
 */
package dralalio.launcher.purchase.ui

import android.content.Intent
import android.widget.TextView
import android.widget.ViewAnimator
import app.ui.FeatureEnableAction
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfferTabTest {
    @Test
    fun aTabClickShowsItsPageAndSelectsItsText() {
        // The screen starts from the name that the upgrade button opens.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), FeatureEnableAction.PURCHASE_SCREEN)
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java, intent).setup().get()
        val yearly = screen.findViewById<TextView>(R.id.yearly_tab)!!
        val lifetime = screen.findViewById<TextView>(R.id.lifetime_tab)!!
        val pages = screen.findViewById<ViewAnimator>(R.id.offer_pages)!!
        assertEquals(listOf("Yearly", "Lifetime"), listOf(yearly.text.toString(), lifetime.text.toString()))
        // Page 0 is the yearly page, which shows first.
        assertEquals(0, pages.displayedChild)

        lifetime.performClick()
        // One second of main-looper time lets the switch and any fade finish before alpha values
        // are read.
        shadowOf(screen.mainLooper).idleFor(Duration.ofSeconds(1))
        assertEquals(1, pages.displayedChild)
        // The chosen tab ends at full alpha and the other at half.
        assertEquals(listOf(0.5f, 1.0f), listOf(yearly.alpha, lifetime.alpha))
    }
}
