package app.ui

import android.os.Build

/**
 * A getter, not a stored value: false on every device below API 33.
 */
object EffectSupport {
    /** Shader render effects need API 33. */
    @JvmStatic
    val isEnabled: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
