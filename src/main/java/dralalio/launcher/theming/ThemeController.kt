package dralalio.launcher.theming

import android.app.WallpaperColors
import app.ui.ThemeSource
import app.ui.ThemeSpec
import java.util.concurrent.atomic.AtomicBoolean

/** The home screen's theme: dark or light, and its update. */
interface ThemeController : ThemeSource {
    val enabledFlag: AtomicBoolean

    fun themeFor(dark: Boolean): ThemeSpec

    suspend fun update(force: Boolean, animate: Boolean, colors: WallpaperColors?): Any?
}
