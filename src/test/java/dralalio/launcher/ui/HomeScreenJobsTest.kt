/*
 * Robolectric tests that launch HomeActivity with a home intent and check two of its jobs. The
 * first checks that setup starts a role request for result only while the home role is available
 * but not held by this app. The second checks that turning on home search from the FAB menu
 * reaches the stored preference, the ClockHolder state and the view model.
 */
package dralalio.launcher.ui

import android.app.role.RoleManager
import android.content.Intent
import app.ui.ClockHolder
import app.ui.tapFab
import app.ui.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.SharedPreferences

@RunWith(RobolectricTestRunner::class)
class HomeScreenJobsTest {

    /**
     * Every activity in these tests is launched with this main/home intent, so it starts as the
     * home screen.
     */
    private val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

    @Test
    fun homeScreenAsksForTheHomeRoleOnlyWhileAnotherAppHoldsIt() {
        val roles = RuntimeEnvironment.getApplication().getSystemService(RoleManager::class.java)
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_HOME)
        val asking = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // Reading the next started-for-result intent takes it off the shadow's record, and the
        // value is null when no such activity was started.
        val request = shadowOf(asking).nextStartedActivityForResult
        assertEquals(HomeActivity.REQUEST_HOME_ROLE, request.requestCode)
        assertEquals(RoleManager.ROLE_HOME, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))

        // The role is now held in the same RoleManager shadow, so a freshly built activity sees it
        // at setup and must not ask again.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_HOME)
        val holding = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        assertNull(shadowOf(holding).nextStartedActivityForResult)
    }

    @Test
    fun turningOnHomeSearchStoresAndPublishesIt() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        val holder = get<ClockHolder>(ClockHolder::class.java)
        // Home search is off before the tap, so the true values checked below can only come from
        // the tap.
        assertFalse(holder.isHomeSearchEnabled())

        activity.tapFab().tapRow("Home search")

        assertTrue(get<SharedPreferences>(SharedPreferences::class.java).getBoolean("dralalio.launcher.key.HOME_SEARCH", false))
        assertTrue(holder.searchState.value.value)
        assertTrue(activity.homeViewModel().homeSearch.value)
    }
}
