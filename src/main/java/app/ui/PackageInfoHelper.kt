package app.ui

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageInfoHelper {
    /** The installed package's info, or null when it is not installed. */
    @JvmStatic
    fun getPackageInfo(packageManager: PackageManager, packageName: String): PackageInfo? =
        try {
            // Flags 0 ask for basic info only.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
