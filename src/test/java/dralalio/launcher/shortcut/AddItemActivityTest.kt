/*
 * Tests the activity that confirms a pin request for a shortcut or a widget, as the system hands
 * it to the home app. pin() wraps a stub binder in a real LauncherApps.PinItemRequest, starts the
 * activity with the matching confirm action, taps the dialog's positive button and returns the
 * activity. The second test also runs the home screen with two shadows, HostWidgetIds and
 * PinnedShortcuts, which keep the allocated widget ids and the pinned and started shortcuts in
 * static lists so the home screen can find them. The home activity is stopped while the items are
 * pinned and then restarted with the intent that the add activity started.
 */
package dralalio.launcher.shortcut

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.IPinItemRequest
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import androidx.appcompat.app.AlertDialog
import app.ui.named
import app.ui.texts
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.HostWidgetItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetHost
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowUserManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AddItemActivityTest {
    /** Delivers a pin request of [type] as the host does and taps Add; [onAccept] is the host's answer to accepting it. */
    private fun pin(type: Int, shortcut: ShortcutInfo? = null, widget: AppWidgetProviderInfo? = null, onAccept: () -> Unit = {}): AddItemActivity {
        // The stub always reports itself valid, and accept returns true after running onAccept, so
        // a test can see that the activity accepted; it has no extras.
        val inner = object : IPinItemRequest.Stub() {
            override fun isValid() = true
            override fun accept(options: Bundle?) = true.also { onAccept() }
            override fun getShortcutInfo(): ShortcutInfo? = shortcut
            override fun getAppWidgetProviderInfo(): AppWidgetProviderInfo? = widget
            override fun getExtras(): Bundle? = null
        }
        // PinItemRequest has no public constructor, so it is built by reflection from the binder
        // and the request type.
        val request = ReflectionHelpers.callConstructor(
            LauncherApps.PinItemRequest::class.java,
            ClassParameter.from(IPinItemRequest::class.java, inner),
            ClassParameter.from(Int::class.javaPrimitiveType, type),
        )
        // Any type other than the shortcut type is sent as a widget request.
        val action = if (type == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT else LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET
        val intent = Intent(action).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request)
        val activity = Robolectric.buildActivity(AddItemActivity::class.java, intent).setup().get()
        // Lets the confirm dialog show before its button is looked up.
        ShadowLooper.idleMainLooper()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the accept and whatever follows it on the main thread run before the caller
        // asserts.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun aPinnedShortcutIsAddedOnceTheUserAgrees() {
        var accepted = false
        val activity = pin(LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) { accepted = true }

        assertTrue(accepted)
        // After accepting, the activity starts the home activity and finishes itself.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [HostWidgetIds::class, PinnedShortcuts::class])
    fun aPinnedWidgetAndShortcutShowOnTheHomeScreenAndATapStartsTheShortcut() {
        val context = RuntimeEnvironment.getApplication()
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName("org.example.weather", "org.example.weather.Widget"); minHeight = 120 }
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(provider)
        // Makes the app the shortcut host and marks the user as running and unlocked before the
        // home screen starts.
        shadowOf(context.getSystemService(LauncherApps::class.java)).setHasShortcutHostPermission(true)
        shadowOf(context.getSystemService(UserManager::class.java)).setUserState(Process.myUserHandle(), ShadowUserManager.UserState.STATE_RUNNING_UNLOCKED)
        val shortcut = ShortcutInfo.Builder(context, "compose").setShortLabel("Compose").setIntent(Intent(Intent.ACTION_SEND)).build()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()

        // The home screen sits stopped while the confirm screens run over it.
        home.pause().stop()
        pin(LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET, widget = provider)
        // Accepting the shortcut adds it to the shadow's pinned list, which the home screen's
        // later query returns; the intent this add activity started is then delivered to the home
        // screen.
        val started = shadowOf(pin(LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT, shortcut) { PinnedShortcuts.pinned += shortcut }).nextStartedActivity
        home.restart().newIntent(started).resume()
        val list = home.get().listView
        // Polls for at most 5 seconds, idling the main looper every 10 ms, because the list can
        // fill after work done off the main thread.
        val deadline = System.currentTimeMillis() + 5000
        while (list.texts().none { it.text == "Compose" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        // The widget's row holds the view that the host made for its id.
        val id = HostWidgetIds.allocated.single()
        assertTrue(home.get().listAdapter.items.any { it is HostWidgetItem })
        // The widget's view sits two levels below the list: in a row container that the list holds
        // directly.
        assertSame(list, (home.get().widgetHost.views[id] as android.view.View).parent.parent)
        list.texts().named("Compose").performClick()
        // The tap goes through LauncherApps.startShortcut, which the shadow records instead of
        // starting anything.
        assertEquals(listOf(shortcut), PinnedShortcuts.started)
    }

    /** The system's widget ids of the home screen's host, which Robolectric's host leaves out: an id allocated is the host's. */
    @Implements(AppWidgetHost::class)
    class HostWidgetIds : ShadowAppWidgetHost() {
        @Implementation
        override fun allocateAppWidgetId() = (allocated.size + 1).also { allocated += it }

        @Implementation
        fun getAppWidgetIds() = allocated.toIntArray()

        companion object {
            // Kept in the companion so the test can read the ids that the home screen's host
            // allocated.
            val allocated = ArrayList<Int>()
        }
    }

    /** The system's pinned shortcuts, which Robolectric's LauncherApps leaves out: a pinned-only query lists them, a start is recorded. */
    @Implements(LauncherApps::class)
    class PinnedShortcuts : ShadowLauncherApps() {
        @Implementation
        override fun getShortcuts(query: LauncherApps.ShortcutQuery, user: UserHandle): List<ShortcutInfo> = pinned.filter { it.userHandle == user }

        @Implementation
        override fun startShortcut(shortcut: ShortcutInfo, sourceBounds: Rect?, startActivityOptions: Bundle?) {
            started += shortcut
        }

        companion object {
            /**
             * Filled by the tests, as in the accept callback of the widget-and-shortcut test.
             */
            val pinned = ArrayList<ShortcutInfo>()
            /**
             * Each start is appended in order, so the test can compare the whole list.
             */
            val started = ArrayList<ShortcutInfo>()
        }
    }
}
