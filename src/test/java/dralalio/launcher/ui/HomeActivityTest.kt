/*
 * Checks that the application object is a LauncherApplication, and that a MAIN intent with the
 * HOME category resolves to HomeActivity through the package manager. It also checks that a fully
 * set-up HomeActivity has its content view attached to a window.
 */
package dralalio.launcher.ui

import android.content.Intent
import dralalio.launcher.LauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun homeIntentStartsTheHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is LauncherApplication)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(home, 0)!!
        assertEquals(HomeActivity::class.java.name, resolved.activityInfo.name)

        // The same home intent launches the activity through create, start and resume.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        assertTrue(activity.contentView.isAttachedToWindow)
    }
}
