/*
 * Keeps the launcher's theme in step with the wallpaper. It extracts wallpaper colors, stores a
 * wallpaper palette and a theme palette as JSON in SharedPreferences, and derives night mode, dark
 * text and theme styles from them. Broadcasts, color-change callbacks and refresh requests all
 * lead into applyWallpaperColors. That method writes the changed preferences first and then runs
 * updateThemePalette, applyNightMode and refreshDarkTextMode, which read those preferences back.
 * Registered ThemeListeners hear of wallpaper, theme and dark-text changes, and setWallpaper saves
 * each new wallpaper image under wallpapersDir, named by the ID the system assigns.
 */
package dralalio.launcher.theming

import android.annotation.SuppressLint
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.ui.Analytics
import app.ui.ErrorReporter
import app.ui.FeatureFlags
import app.ui.IconPackRequest
import app.ui.IntentQueryService
import app.ui.ListenerRegistry
import app.ui.PreferencesProvider
import app.ui.ThemeComponent
import app.ui.ThemeDependency
import app.ui.ThemeFactory
import app.ui.ThemeHolder
import app.ui.WallpaperThemeHost
import app.ui.ThemeListener
import app.ui.ThemeSource
import app.ui.ThemeUtils
import app.ui.WallpaperCallback
import app.ui.WallpaperChangeReceiver
import app.ui.WallpaperColorExtractor
import common.WallpaperColorsCompat
import app.ui.WallpaperEvent
import app.ui.WallpaperHost
import app.ui.WallpaperIdLookup
import app.ui.WallpaperRegistry
import app.ui.WallpaperRequest
import app.ui.copyWallpaper
import common.waitForState
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

/**
 * Acts as its own preference listener, broadcast listener and wallpaper listener; init registers
 * it with each source during construction.
 */
class WallpaperThemeManager(
    private val scope: CoroutineScope,
    val context: Context,
    val preferences: SharedPreferences,
    private val wallpaperSource: WallpaperRegistry,
    private val appSettings: PreferencesProvider,
    private val json: Json,
    private val wallpaperPreferences: Analytics,
    themeDependency: ThemeDependency,
    themeHost: WallpaperThemeHost
    ) : SharedPreferences.OnSharedPreferenceChangeListener, WallpaperCallback, IconPackRequest, ThemeListener, ThemeSource {

    /**
     * Holds one file per wallpaper, named by its ID; applyWallpaperColors deletes every file
     * except those of the current and previous IDs.
     */
    val wallpapersDir = File(context.filesDir, "wallpapers")
    /**
     * Every notification loop walks this registry from the last item to the first.
     */
    val listeners = ListenerRegistry<ThemeListener>()

    /**
     * Restores the theme palette saved by updateThemePalette, or falls back to indigo resource
     * colors with zero for the two last fields; a malformed stored value makes decodeFromString
     * throw during construction.
     */
    private val paletteState = run {
        val json1 = preferences.getString("dralalio.launcher.key.THEME_COLOR_PALETTE", null)
        MutableStateFlow(
            if (json1 != null) {
                json.decodeFromString(ColorPalette.Companion.serializer(), json1)
            } else {
                ColorPalette(
                    ContextCompat.getColor(context, R.color.accent1_0500_indigo),
                    ContextCompat.getColor(context, R.color.neutral1_0000_indigo),
                    0,
                    0
                )
            }
        )
    }

    /**
     * Read once here; onSharedPreferenceChanged does not refresh it, so a later change to the
     * stored flag is not picked up by this field.
     */
    var useBlackAsDarkTheme: Boolean = preferences.getBoolean("dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", false)
    val wallpaperManager = WallpaperManager.getInstance(context)

    var shiftWallpaper: Boolean = preferences.getBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", false)
    /**
     * The flow's value is the manager itself.
     */
    val themeState = MutableStateFlow(this)
    val themeHolder = ThemeHolder(this)
    /**
     * Stays false until refreshDarkTextMode runs in init.
     */
    var darkText: Boolean = false
    val cachedDarkMode = AtomicBoolean(preferences.getBoolean("dralalio.launcher.key.CACHED_IS_HOME_IN_DARK_MODE", false))

    /**
     * Read from preferences on each access, so it reflects edits without a listener; valid values
     * are the DARK_MODE_* constants.
     */
    val darkBackgroundMode: Int
        get() = preferences.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0)

    init {
        // Night mode and dark text are first derived from the stored wallpaper palette, before any
        // new extraction has run.
        applyNightMode()
        // Passing true keeps refreshDarkTextMode from reloading the wallpaper source during
        // construction.
        refreshDarkTextMode(true)
        preferences.registerOnSharedPreferenceChangeListener(this)
        (themeDependency as ThemeComponent).broadcastListeners.add(this)

        (themeHost as WallpaperHost).wallpaperListeners.add(this)

        // With Material You, color changes arrive through this receiver; without it,
        // onWallpaperBroadcast handles the wallpaper broadcasts instead.
        if(FeatureFlags.useMaterialYou) {
            WallpaperColorsCompat.addOnColorsChangedListener(wallpaperManager, WallpaperChangeReceiver(this))
        }

        // colorsChanged is false, so the extraction may end early when nothing differs from the
        // stored palette.
        updateTheme(false, waitForState(preferences))
    }

    /**
     * Returns at once; each call starts its own coroutine, so several extractions can run at the
     * same time.
     */
    fun updateTheme(colorsChanged: Boolean, updateTheme: Boolean = false, colors: WallpaperColors? = null) {
        scope.launch {
            applyWallpaperColors(colorsChanged, updateTheme, colors)
        }
    }

    /**
     * Any action other than these two is ignored.
     */
    override fun onWallpaperBroadcast(intent: Intent, action: String) {
        if(!(action == "android.intent.action.WALLPAPER_CHANGED"
                    || action == "com.google.android.apps.muzei.ACTION_ARTWORK_CHANGED")) return

        // Throws IllegalStateException when Material You is on, because in that mode color changes
        // arrive only through WallpaperChangeReceiver.
        check(!FeatureFlags.useMaterialYou)
        updateTheme(true)
    }

    override suspend fun refreshAsync() {
        // colorsChanged is true, so the early return in applyWallpaperColors cannot skip the
        // update.
        applyWallpaperColors(true)
    }

    /**
     * With nothing stored, the fallback has colorHints 0, so dark text is off and the wallpaper
     * does not force night mode.
     */
    fun getWallpaperColorPalette(): WallpaperColorPalette {
        val wallpaperPaletteJson = preferences.getString("dralalio.launcher.key.WALLPAPER_COLOR_PALETTE", null)

        return wallpaperPaletteJson?.let {
            json.decodeFromString(WallpaperColorPalette.Companion.serializer(), it)
        } ?: WallpaperColorPalette(
            0,
            null,
            null,
            0
        )
    }

    suspend fun applyWallpaperColors(
        colorsChanged: Boolean,
        updateTheme: Boolean = false,
        colors: WallpaperColors? = null
    ) {
        val extractor = WallpaperColorExtractor(
            wallpaperManager,
            colorsChanged,
            colors,
            appSettings.preferences,
            appSettings.context
        )
        // Extraction runs on the IO dispatcher; a null result ends the update without touching any
        // preference.
        val result = withContext(Dispatchers.IO) {
            extractor.extract()
        } ?: return

        val oldPalette = getWallpaperColorPalette()
        val newPalette = result.palette
        // result.dialog marks a wallpaper ID change; the same flag later decides whether the IDs
        // are stored.
        val wallpaperChanged = result.dialog

        // Nothing changed and no refresh was forced, so no listeners are notified and nothing is
        // written.
        if (!wallpaperChanged && newPalette == oldPalette && !result.flag && !colorsChanged) {
            return
        }

        val isNewWallpaper = result.isNewWallpaper

        if(wallpaperChanged) {
            val keptIds = setOf(
                result.previousId.toString(),
                result.id.toString()
            )
            // Only the current and the previous wallpaper are kept
            withContext(Dispatchers.IO) {
                // listFiles returns null when the directory does not exist yet, and then nothing
                // is deleted.
                wallpapersDir.listFiles()?.forEach { file ->
                    if (file.name !in keptIds) file.delete()
                }
            }

            val list = listeners.items
            for (i in list.size - 1 downTo 0) {
                list[i].onWallpaperChanged(result.id, isNewWallpaper)
            }
        }

        val preferences = preferences
        // Read before the reset below, so a non-AUTO setting still makes darkTextChanged true on
        // this run.
        val darkTextModeSetting = preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", DARK_TEXT_MODE_AUTO)

        // Bit 2 of the color hints: the wallpaper supports a dark theme
        val nightModeChanged = (darkBackgroundMode == DARK_MODE_USE_DEVICE_THEME
                || (!FeatureFlags.supportsNightMode && darkBackgroundMode == DARK_MODE_USE_SYSTEM))
                && ((oldPalette.colorHints and 2) == 2) != ((newPalette.colorHints and 2) == 2)

        // Bit 1 of the color hints: the wallpaper supports dark text
        val darkTextChanged = darkTextModeSetting != DARK_TEXT_MODE_AUTO
                || ((oldPalette.colorHints and 1) == 1) != ((newPalette.colorHints and 1) == 1)

        // Collects the palette write; it is applied only after the override reset below.
        val prefsEditor = preferences.edit()

        if (newPalette != oldPalette) {
            val json = json.encodeToString(WallpaperColorPalette.Companion.serializer(), newPalette)
            prefsEditor.putString("dralalio.launcher.key.WALLPAPER_COLOR_PALETTE", json)
        }

        // Reset theme color override
        if (isNewWallpaper && (preferences.getInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE", 0) != 0
                    || darkTextModeSetting != DARK_TEXT_MODE_AUTO)) {
            // A separate editor resets both settings on a new wallpaper. For example, an override
            // of 5 becomes 0 and a DARK_TEXT_MODE of 2 becomes AUTO, so the theme follows the new
            // colors again.
            preferences.edit().apply {
                putInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE", 0)
                putInt("dralalio.launcher.key.DARK_TEXT_MODE", DARK_TEXT_MODE_AUTO)
            }.apply()
        }

        // apply() updates the in-memory preferences at once, so updateThemePalette, applyNightMode
        // and refreshDarkTextMode below read the new wallpaper palette and the reset override. They
        // must run after this line.
        prefsEditor.apply()

        // Runs after the writes, so it reads the new wallpaper palette and the reset override.
        updateThemePalette(updateTheme)

        if(nightModeChanged) {
            applyNightMode()
        }

        if(darkTextChanged) {
            // Example: if the setting was ALWAYS_DARK before the reset, darkTextChanged is true,
            // and refreshDarkTextMode now reads AUTO and takes bit 1 of the new hints.
            refreshDarkTextMode(updateTheme)
        }

        // The wallpaper IDs and the reference color go to the store passed to the extractor, which
        // may not be the store that holds the palettes.
        val wallpaperPrefEditor = extractor.preferences.edit()

        if(result.dialog) {
            wallpaperPrefEditor.putInt("dralalio.launcher.key.WALLPAPER_ID_PREVIOUS", result.previousId)
            wallpaperPrefEditor.putInt("dralalio.launcher.key.WALLPAPER_ID", result.id)
        }

        if(result.flag) {
            wallpaperPrefEditor.putInt("dralalio.launcher.key.MATERIAL_YOU_PALETTE_REFERENCE_COLOR", result.referenceColor)
        }

        wallpaperPrefEditor.apply()

        if(isNewWallpaper) {
            // Logged only for a new wallpaper, not for color-only updates.
            wallpaperPreferences.logEvent("wallpaper_changed", null)
        }
    }

    suspend fun setWallpaper(
        isThemeContext: WallpaperRequest,
        modeType: Int?
    ) {
        // Started before the wallpaper is set so that the new ID is not missed
        val newId = CoroutineScope(coroutineContext.minusKey(Job)).async(start = CoroutineStart.UNDISPATCHED) {
            // Completes with the next ID the system assigns, which setWallpaper uses to name the
            // saved file.
            WallpaperIdLookup.awaitNext(wallpaperManager)
        }

        withContext(Dispatchers.IO) {
            // Copies the wallpaper on the IO dispatcher; the pending lookup meanwhile waits for
            // the resulting ID.
            copyWallpaper(isThemeContext, modeType, this@WallpaperThemeManager)
        }

        // If no new ID arrives within 5 seconds, the lookup is cancelled, nothing is written to
        // disk and the failure is only reported.
        val id = withTimeoutOrNull(5000L) {
            newId.await()
        }

        if(id == null) {
            // The lookup runs outside the caller's job, so it is cancelled here to keep it from
            // waiting on.
            newId.cancel()
            ErrorReporter.report(IllegalStateException("Retrieving wallpaper ID timed out"))
            return
        }

        val file = File(wallpapersDir, id.toString())

        // An existing file with this ID is reported and left as it is, not overwritten.
        if(file.exists()) {
            ErrorReporter.report(IllegalStateException("New wallpaper has existing ID"))
            return
        }

        // Creates wallpapersDir on first use.
        file.parentFile?.mkdirs()

        withContext(Dispatchers.IO) {
            isThemeContext.writeTo(file)
        }
    }

    /**
     * Holds the last palette that updateThemePalette computed or that was restored at
     * construction.
     */
    val themePalette: ColorPalette
        get() = paletteState.value

    /**
     * Builds a themed context whose configuration differs from the app's only in the night-mode
     * bits, paired with the style from getThemeStyleRes.
     */
    fun createThemeContext(isDarkMode: Boolean): ThemeFactory {
        val themeContext = createThemeWrapper(context)
        val config = Configuration()
        val darkModeFlag = if(isDarkMode) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        // Copies the current configuration so that locale, density and the other fields stay the
        // same.
        config.setTo(context.resources.configuration)
        // Example: uiMode 0x11 (normal type, night no) with isDarkMode true becomes 0x01 after
        // clearing the 0x30 mask, then 0x21 once the night-yes bit is set.
        config.uiMode = darkModeFlag or (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) // Replace bits
        themeContext.applyOverrideConfiguration(config)

        return ThemeFactory(
            themeContext,
            getThemeStyleRes()
        )
    }

    /**
     * These values are the ones stored under DARK_BACKGROUND_MODE and DARK_TEXT_MODE; any other
     * stored value makes the matching when throw SwitchCaseException.
     */
    companion object {
        const val DARK_MODE_USE_SYSTEM = 0
        const val DARK_MODE_ALWAYS_LIGHT = 1
        const val DARK_MODE_ALWAYS_DARK = 2
        const val DARK_MODE_USE_DEVICE_THEME = 3

        const val DARK_TEXT_MODE_AUTO = 0
        const val DARK_TEXT_MODE_ALWAYS_LIGHT = 1
        const val DARK_TEXT_MODE_ALWAYS_DARK = 2
    }

    /**
     * Picks one of four styles from the black-theme and dark-text flags; both are read from the
     * holder's owner.
     */
    fun getThemeStyleRes(): Int {
        val owner = themeHolder.owner as WallpaperThemeManager
        return if (owner.useBlackAsDarkTheme) {
            if(owner.darkText) {
                R.style.BaseHomeTheme_Extras_Colors_DarkText_Black
            } else {
                R.style.BaseHomeTheme_Extras_Colors_Black
            }
        } else {
            if(owner.darkText) {
                R.style.BaseHomeTheme_Extras_Colors_DarkText
            } else {
                R.style.BaseHomeTheme_Extras_Colors
            }
        }
    }

    fun applyNightMode() {
        val backgroundMode = darkBackgroundMode
        val mode = when(backgroundMode) {
            DARK_MODE_ALWAYS_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            DARK_MODE_ALWAYS_DARK -> AppCompatDelegate.MODE_NIGHT_YES
            DARK_MODE_USE_SYSTEM, DARK_MODE_USE_DEVICE_THEME -> {
                // Example: with hints 3, bit 2 is set, so USE_DEVICE_THEME gives MODE_NIGHT_YES;
                // with hints 1 it falls back to following the system when night mode is supported,
                // or to NO otherwise.
                if((!FeatureFlags.supportsNightMode || backgroundMode == DARK_MODE_USE_DEVICE_THEME)
                    && (getWallpaperColorPalette().colorHints and 2) == 2) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else if(FeatureFlags.supportsNightMode) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
            }
            else -> throw SwitchCaseException(backgroundMode)
        }

        // This sets the process-wide default mode used by AppCompatDelegate.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    // -----------------------------------------------------------------------
    // OnSharedPreferenceChangeListener

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Only two keys are handled here; changes to every other key are ignored.
        if (key == "dralalio.launcher.key.SHIFT_WALLPAPER") {
            shiftWallpaper = sharedPreferences.getBoolean("dralalio.launcher.key.SHIFT_WALLPAPER", false)
            return
        }

        if (key == "dralalio.launcher.key.THEME_COLOR_OVERRIDE") {
            // false lets a change in palette flags reload the wallpaper source and post an event.
            updateThemePalette(false)
            return
        }
    }

    /* Themes */

    @SuppressLint("CommitPrefEdits")
    fun updateThemePalette(updateContext: Boolean) {
        val prefs = preferences

        val themeModeOverride = prefs.getInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE", 0)
        // An override of 0 means none, so the mode is resolved from the stored wallpaper palette.
        val mode = themeModeOverride.takeUnless { it == 0 } ?: run {
            ThemeUtils.resolveMode(context, getWallpaperColorPalette())
        }

        val oldPalette = themePalette
        // darkText comes into the result, so refreshDarkTextMode changes can give a different
        // palette.
        val newPalette = ColorPalette.resolve(context, mode, darkText)

        // An unchanged palette returns early: nothing is stored and no listener is notified.
        if(oldPalette == newPalette) return
        val prefsEditor = prefs.edit()
        prefsEditor
            .putString("dralalio.launcher.key.THEME_COLOR_PALETTE", json.encodeToString(ColorPalette.Companion.serializer(), newPalette))
            .apply()

        // When the flags change during a context update, the reload and the event are skipped.
        if(!updateContext && oldPalette.flags != newPalette.flags) {
            val source = wallpaperSource as IntentQueryService
            source.reload(scope)
            source.post(WallpaperEvent(2, null)) // Palettes now have different flags
        }

        val palettePref = paletteState
        if (palettePref.value != newPalette) {
            // Setting the flow's value publishes the new palette to collectors.
            palettePref.value = newPalette
        }

        val list = listeners.items
        for (i in list.size - 1 downTo 0) {
            // Notified from the last listener to the first, after the palette has been stored and
            // published.
            list[i].onThemeChanged()
        }
    }

    fun refreshDarkTextMode(init: Boolean) {
        val oldDarkText = darkText
        val darkTextMode = preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", DARK_TEXT_MODE_AUTO)
        darkText = when(darkTextMode) {
            // Example: hints 1 or 3 have bit 1 set, so darkText becomes true; hints 0 or 2 give
            // false.
            DARK_TEXT_MODE_AUTO -> (getWallpaperColorPalette().colorHints and 1) == 1
            DARK_TEXT_MODE_ALWAYS_LIGHT -> false
            DARK_TEXT_MODE_ALWAYS_DARK -> true
            else -> throw SwitchCaseException(darkTextMode)
        }

        if (darkText != oldDarkText) {
            val list = listeners.items
            for (i in list.size - 1 downTo 0) {
                list[i].onDarkTextChanged()
            }
            // The reload is skipped during construction; listeners are still notified.
            if(!init) {
                (wallpaperSource as IntentQueryService).reload(scope)
            }
        }
    }

    fun createThemeWrapper(context: Context): ContextThemeWrapper {
        val owner = themeHolder.owner as WallpaperThemeManager
        // Flags 0 to 9 each map to a tint style; 0 follows the Material You flag, and any other
        // value throws SwitchCaseException.
        val style = when (owner.themePalette.flags) {
            0 -> if(FeatureFlags.useMaterialYou) R.style.MaterialYou else R.style.MaterialYouIndigoTint
            4 -> R.style.MaterialYouIndigoTint
            1 -> R.style.MaterialYouOrangeTint
            2 -> R.style.MaterialYouRedTint
            3 -> R.style.MaterialYouPurpleTint
            5 -> R.style.MaterialYouLightBlueTint
            6 -> R.style.MaterialYouTealTint
            7 -> R.style.MaterialYouLightGreenTint
            8 -> R.style.MaterialYouYellowTint
            9 -> R.style.MaterialYouGrayscale
            else -> throw SwitchCaseException((themeHolder.owner as WallpaperThemeManager).themePalette.flags)
        }

        return ContextThemeWrapper(context, style)
    }
}
