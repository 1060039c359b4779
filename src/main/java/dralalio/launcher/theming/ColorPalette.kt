/*
 * Holds a theme's colours as a serializable value and builds one from a theme colour mode. The
 * mode picks the accent colour from a table of colour resources indexed by mode, while every mode
 * shares the same neutral colour. The mode is kept as [flags].
 */
package dralalio.launcher.theming

import android.content.Context
import dralalio.launcher.R
import kotlinx.serialization.Serializable
import androidx.core.content.ContextCompat

/** The theme's colours; [flags] is the theme colour mode (0 to 9), which picks the tint style. */
@Serializable
data class ColorPalette(val accentColor: Int, val neutralColor: Int, val darkText: Int, val flags: Int) {
    companion object {
        /** Accents by theme colour mode. */
        private val accents = intArrayOf(
            R.color.accent1_0500_indigo, R.color.accent1_0500_orange, R.color.accent1_0500_red,
            R.color.accent1_0500_purple, R.color.accent1_0500_indigo, R.color.accent1_0500_light_blue,
            R.color.accent1_0500_teal, R.color.accent1_0500_light_green, R.color.accent1_0500_yellow,
            R.color.accent1_0500_grayscale
        )

        /**
         * Mode must be 0 to 9, the table's indices, or the lookup throws
         * ArrayIndexOutOfBoundsException. darkText is stored as 1 or 0. For example, mode 1 gives
         * the orange accent with flags 1.
         */
        fun resolve(context: Context, mode: Int, darkText: Boolean) = ColorPalette(
            ContextCompat.getColor(context, accents[mode]),
            ContextCompat.getColor(context, R.color.neutral1_0000_indigo),
            if (darkText) 1 else 0,
            mode
        )
    }
}
