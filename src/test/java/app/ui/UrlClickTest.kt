/*
 * Checks a URL click action. Without pro, it sends the user to the purchase screen; once the
 * assistant settings report pro, it opens a view intent for the link format filled with the
 * encoded query.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import common.AssistantState
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlClickTest {
    @Test
    fun openingALinkNeedsProAndOpensTheEncodedUrl() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The settings object from Koin is cast so the test can change its state later through
        // update.
        val pro = GlobalContext.get().get<AssistantSettings>() as AppSettingsHolder
        val host = ScreenHost(pro, HostController(home, home.lifecycleScope), home)
        val click = UrlClickAction(host, "cats & dogs?", LinkFormat("https://search.homescreen.example/?q=%s"))
        val scope = ChannelScope(home, home.contentView, null)

        click.invoke(scope, home.contentView, null, Bundle())
        shadowOf(home.mainLooper).idle()
        assertEquals(FeatureEnableAction.PURCHASE_SCREEN, shadowOf(home).nextStartedActivity.component!!.className)

        pro.update(AssistantState(true))
        // No idling follows this call: the view intent has already been started by the time invoke
        // returns.
        click.invoke(scope, home.contentView, null, Bundle())
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The query is percent-encoded, with spaces as %20 and & and ? escaped, before it replaces
        // %s in the format.
        assertEquals("https://search.homescreen.example/?q=cats%20%26%20dogs%3F", started.dataString)
    }
}
