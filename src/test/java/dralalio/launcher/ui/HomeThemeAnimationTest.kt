/*
 * Robolectric tests of how HomeActivity answers theme preference changes written through its theme
 * manager's preferences, idling the main looper after each change so that posted work runs. The
 * home controller's version counts reloads, and the view model's sparkle and recreate flags are
 * requests that are cleared once handled. A change seen while the activity is stopped reloads once
 * and keeps the sparkle pending until the activity starts again.
 */
package dralalio.launcher.ui

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeThemeAnimationTest {

    @Test
    fun homeScreenAnswersAThemeChange() {
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val manager = activity.themeManager()
        val requests = activity.homeViewModel()

        // A new theme colour: the home is reloaded, then refreshed and sparkles; the request is
        // cleared when the fade ends.
        manager.preferences.edit().putInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE", 6).commit()
        looper.idle()
        // The absolute 2 pins the count, so an extra reload during setup or on the change fails
        // this check.
        assertEquals(2, activity.homeController().version.value)
        assertFalse(requests.sparkleRequested.value)

        // The view model's syncing flag drives the sync indicator once the looper has run.
        requests.syncing.value = true
        looper.idle()
        assertEquals(View.VISIBLE, activity.syncIndicator.visibility)

        // Dark text changes the home theme's style, so the activity is recreated.
        manager.preferences.edit().putInt("dralalio.launcher.key.DARK_TEXT_MODE", 2).commit()
        manager.refreshDarkTextMode(false)
        looper.idle()
        // The recreate request has been consumed and this instance destroyed, which is how
        // recreation shows in this test.
        assertFalse(requests.recreateRequested.value)
        assertTrue(activity.isDestroyed)
    }

    @Test
    fun aThemeChangedWhileTheHomeScreenIsAwaySparklesOnceItIsBack() {
        val looper = shadowOf(Looper.getMainLooper())
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val version = activity.homeController().version
        val before = version.value
        // The activity is stopped, so the colour change below arrives while the home screen is
        // away.
        controller.pause().stop()

        activity.themeManager().preferences.edit().putInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE", 6).commit()
        looper.idle()
        assertEquals(before + 1, version.value)
        assertTrue(activity.homeViewModel().sparkleRequested.value)

        controller.start()
        looper.idle()
        assertEquals(before + 2, version.value)
        assertFalse(activity.homeViewModel().sparkleRequested.value)
    }
}
