/*
 * Checks that updateStateWithDelay sets a switch's checked state only after it has waited. It also
 * checks that the state is left unchanged when a 100 ms timeout cancels the call before the wait
 * ends.
 */
package app.ui

import android.view.ContextThemeWrapper
import com.google.android.material.switchmaterial.SwitchMaterial
import dralalio.launcher.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchStateUpdaterTest {

    @Test
    fun setsTheStateAfterTheWaitAndNotWhenCancelled() {
        // The switch is built on the application context wrapped in the app's DefaultTheme.
        val switch = SwitchMaterial(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DefaultTheme))
        runBlocking { withTimeoutOrNull(100L) { switch.updateStateWithDelay(true) } }
        assertFalse(switch.isChecked)
        // Run to completion, the same call leaves the switch checked.
        runBlocking { switch.updateStateWithDelay(true) }
        assertTrue(switch.isChecked)
    }
}
