package app.ui

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserManager

/** The launchable activities of the device's user profiles. */
class LauncherAppSource(val launcherApps: LauncherApps, private val userManager: UserManager) {
    /**
     * A null package name lists the launchable activities of every package in that profile.
     */
    fun activityList(): List<LauncherActivityInfo> =
        userManager.userProfiles.flatMap { launcherApps.getActivityList(null, it) }
}
