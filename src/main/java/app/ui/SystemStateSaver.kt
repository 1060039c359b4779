/*
 * Replaces the state flow's value with its cleared() result, then writes the given state string to
 * preferences.
 */
package app.ui

import androidx.core.content.edit
import kotlinx.coroutines.flow.update

suspend fun LauncherStateRepository.saveSystemState(state: String) {
    stateStore.update { it.cleared() }
    preferences.edit {
        putString("dralalio.launcher.key.SYSTEM_STATE", state)
    }
}
