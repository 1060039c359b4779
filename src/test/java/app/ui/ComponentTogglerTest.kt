/*
 * Checks that ComponentToggler switches a manifest component through the package manager.
 * Disabling a component still in its default state leaves it at COMPONENT_ENABLED_STATE_DEFAULT.
 * Once the component has been enabled, disabling records COMPONENT_ENABLED_STATE_DISABLED. The
 * order of the three calls matters, because each result depends on the state the previous call
 * left.
 */
package app.ui

import android.content.ComponentName
import android.content.pm.PackageManager
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentTogglerTest {

    @Test
    fun switchesAManifestComponentOnAndOffAndLeavesTheDefaultStateAsDisabled() {
        val context = RuntimeEnvironment.getApplication()
        val component = ComponentName(context, HomeActivity::class.java.name)
        // From the default state, disabling changes nothing recorded.
        ComponentToggler.setComponentEnabled(context, HomeActivity::class.java, false)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, context.packageManager.getComponentEnabledSetting(component))
        ComponentToggler.setComponentEnabled(context, HomeActivity::class.java, true)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(component))
        // Only after an explicit enable does disabling store DISABLED.
        ComponentToggler.setComponentEnabled(context, HomeActivity::class.java, false)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.packageManager.getComponentEnabledSetting(component))
    }
}
