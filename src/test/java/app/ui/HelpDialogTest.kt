/*
 * Checks the buttons of the help dialog. Each call of press opens the settings screen from the
 * home screen's floating button and taps its Help row. It then clicks one dialog button, found by
 * its label, and returns the intent the activity started next, which the tests match against a
 * mail or a web page.
 */
package app.ui

import android.content.Intent
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HelpDialogTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Opens the help dialog from the settings screen's Help row and presses its button [label]. */
    private fun press(label: String): Intent {
        home.tapFab().tapRow("Help")
        ShadowDialog.getLatestDialog().window!!.decorView.texts().named(label).performClick()
        // nextStartedActivity takes the oldest intent Robolectric recorded off its queue, so the
        // second press in linksOpenTheirPages reads its own page, not the first one.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun contactOpensAMailToSupportWithTheVersion() {
        val mail = press("Contact via mail")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@homescreen.example", mail.dataString)
        assertEquals("Launcher 1.14.3: feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun linksOpenTheirPages() {
        assertEquals("https://help.homescreen.example/category/22-how-tos", press("How-tos").dataString)
        assertEquals("https://feedback.homescreen.example/?b=BUG_BOARD_ID", press("Report a bug").dataString)
    }
}
