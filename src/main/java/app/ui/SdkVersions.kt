package app.ui

import android.os.Build

/** The platform versions that the program's code branches on. */
object SdkVersions {
    /**
     * Read once, when SdkVersions is first used; the platform version cannot change while running.
     */
    val atLeastN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    val atLeastR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    val atLeastS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
