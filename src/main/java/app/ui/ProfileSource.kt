package app.ui

import android.os.Process
import android.os.UserHandle
import android.os.UserManager

/** The device's other user profiles (such as the work profile) and whether each is paused. */
class ProfileSource(@JvmField val userManager: UserManager) {
    /**
     * userProfiles includes the current user, which is filtered out; each call builds a fresh
     * list.
     */
    fun getProfiles(): ArrayList<UserHandle> = userManager.userProfiles.filterTo(ArrayList()) { it != Process.myUserHandle() }

    fun hasProfile(): Boolean = getProfiles().isNotEmpty()

    fun getState(user: UserHandle): QuietModeState =
        if (userManager.isQuietModeEnabled(user)) QuietModeState.PAUSED else QuietModeState.ACTIVE
}
