/*
 * Reads each of a display's four rounded corners by position through Display.getRoundedCorner,
 * available from Android 12. Each read gives null when the display reports no rounded corner at
 * that position.
 */
package app.ui

import android.os.Build
import android.view.Display
import android.view.RoundedCorner
import androidx.annotation.RequiresApi

/** The display's rounded corners (Android 12 and later). */
@RequiresApi(Build.VERSION_CODES.S)
object RoundedCornersCompat {
    fun topLeft(display: Display): RoundedCorner? = display.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)
    fun topRight(display: Display): RoundedCorner? = display.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT)
    fun bottomRight(display: Display): RoundedCorner? = display.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)
    fun bottomLeft(display: Display): RoundedCorner? = display.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT)
}
