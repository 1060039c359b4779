/*
 * Checks the purchase screen for a pro user. Unpaid, the card view is not in the layout at all;
 * after the settings holder is set to AssistantState(true), a new screen shows the card, hides the
 * member-since date, shows the discover button and the thank-you text at full alpha, and its
 * manage button starts a view of the manage address. Ten seconds of main-looper time let the
 * screen's entry animations finish before visibility and alpha are read.
 */
package dralalio.launcher.purchase.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.ui.AppSettingsHolder
import app.ui.AssistantSettings
import common.AssistantState
import dralalio.launcher.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnlockedPurchaseTest {
    @Test
    fun aProUserSeesTheCardEnterWithoutAMemberSinceDateTheStoreDoesNotKnow() {
        val unpaid = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        // A null lookup means the unpaid screen does not inflate the card at all.
        assertNull(unpaid.findViewById<View>(R.id.card_view))

        (GlobalContext.get().get<AssistantSettings>() as AppSettingsHolder).update(AssistantState(true))
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        shadowOf(screen.mainLooper).idleFor(Duration.ofSeconds(10))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.card_view)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.member_since_date_text_view)!!.visibility)
        // Without a purchase time the purchase isn't a day old, so the discover button shows.
        val discover = screen.findViewById<TextView>(R.id.discover_features_button)!!
        assertEquals(listOf(View.VISIBLE, 1f), listOf(discover.visibility, discover.alpha))
        assertEquals(1f, screen.findViewById<View>(R.id.thank_you_text_view)!!.alpha)

        screen.findViewById<View>(R.id.manage_purchase_button)!!.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The manage link points at the local server on port 8090.
        assertEquals("http://localhost:8090/purchase/manage", started.dataString)
    }
}
