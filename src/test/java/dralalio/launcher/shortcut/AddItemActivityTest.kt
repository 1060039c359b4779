package dralalio.launcher.shortcut

import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.content.pm.IPinItemRequest
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AddItemActivityTest {
    @Test
    fun aPinnedShortcutIsAddedOnceTheUserAgrees() {
        var accepted = false
        val inner = object : IPinItemRequest.Stub() {
            override fun isValid() = true
            override fun accept(options: Bundle?) = true.also { accepted = true }
            override fun getShortcutInfo(): ShortcutInfo? = null
            override fun getAppWidgetProviderInfo(): AppWidgetProviderInfo? = null
            override fun getExtras(): Bundle? = null
        }
        val request = ReflectionHelpers.callConstructor(
            LauncherApps.PinItemRequest::class.java,
            ClassParameter.from(IPinItemRequest::class.java, inner),
            ClassParameter.from(Int::class.javaPrimitiveType, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT),
        )
        val intent = Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request)
        val activity = Robolectric.buildActivity(AddItemActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(accepted)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
