/*
 * Sets the switch's checked state after suspending for 800 ms.
 */
package app.ui

import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.delay

suspend fun SwitchMaterial.updateStateWithDelay(isEnabled: Boolean) {
    delay(800L)
    isChecked = isEnabled
}
