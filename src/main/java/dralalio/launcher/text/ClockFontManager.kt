/*
 * Chooses, loads and persists the typefaces the launcher draws with, keeping every choice in
 * SharedPreferences: a font type from 0 to 4, a custom font file name, a remote font id, a clock
 * style or clock remote font, and scale factors. Construction blocks until a FontSet for the
 * stored type is built, stores it in fontSet and emits it on fontSetUpdates. Each setter writes
 * its preferences and then calls restartApp, which either ends the process or rebuilds and
 * re-emits the set. Remote fonts come from a cached file plus a stored scale, or are downloaded
 * and measured against Josefin Sans. Most typeface scales are multiplied by the main font scale.
 */
package dralalio.launcher.text

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import app.ui.FontFailed
import app.ui.FontLoaded
import app.ui.FontResult
import dralalio.launcher.R
import dralalio.launcher.themes.ThemeFont
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.util.exception.ServerConnectionException
import common.AssistantSettings
import common.AssistantState
import common.AssistantStateSource
import common.CustomFontProvider
import app.ui.ErrorReporter
import common.EventSender
import app.ui.FeatureFlags
import common.FileTypefaceLoader
import common.FontDownloader
import app.ui.FontLoader
import app.ui.FontProvider
import common.FontScale
import common.FontSet
import app.ui.IntentQueryBase
import app.ui.SwitchOwner
import common.RemoteFontMeta
import common.RemoteFontRepository
import common.RemoteTypefaceEntry
import common.SettingsObserverRegistry
import common.ThemeView
import common.TypefaceScale
import common.UiPart
import java.io.File
import java.io.FileNotFoundException
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class ClockFontManager(
    private val scope: CoroutineScope,
    val context: Context,
    private val preferences: SharedPreferences,
    private val remoteFontRepository: RemoteFontRepository,
    private val fontLoader: FontDownloader,
    override val intentQuery: IntentQueryBase,
    private val purchaseManager: AssistantSettings,
    private val eventSender: ThemeView,
    private val customFontProvider: CustomFontProvider,
) : FontProvider,
    SwitchOwner,
    AssistantStateSource,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned by preloadFonts during construction and replaced on each restartApp that does not
     * exit the process.
     */
    lateinit var fontSet: FontSet

    /**
     * These fields must stay declared above the init block, because preloadFonts runs from init
     * and reads them.
     */
    private val fontsDir = File(context.filesDir, "fonts")
    private val noBackupDir = File(fontsDir, "no-backup")
    private val remoteFontsDir = File(fontsDir, "remote")

    /**
     * Replay 1 gives late collectors the latest set; DROP_OLDEST means tryEmit never fails.
     */
    private val fontSetEvents = MutableSharedFlow<FontSet>(1, 2, BufferOverflow.DROP_OLDEST)
    val fontSetUpdates = fontSetEvents.asSharedFlow()
    private val systemFonts = FontLoader(context, false)
    /**
     * Reference typeface that FontScale.of measures downloaded and custom fonts against.
     */
    private val josefinSansFont = ResourcesCompat.getFont(context, R.font.josefin_sans_regular)
    /**
     * The same flag makes restartApp exit the process, so edits are written with commit instead of
     * being queued by apply.
     */
    private val alwaysCommit = FeatureFlags.commitSynchronously
    @JvmField val prefs = preferences
    @JvmField val commitImmediately = alwaysCommit

    init {
        // Blocks the constructing thread; for an uncached remote font this includes the download
        // on Dispatchers.IO.
        runBlocking { preloadFonts() }
        SettingsObserverRegistry.register(purchaseManager, this)
        // Only MAIN_FONT_SCALE_KEY is acted on; other setters call restartApp themselves.
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Downloads fonts/<name>/<fileBaseName>.ttf into remoteFontsDir. It stores the measured scale
     * in the repository only after the typeface loads, so a broken file never gets metadata.
     * loadCachedRemoteFont later needs both the file and that metadata.
     */
    private suspend fun downloadRemoteFont(font: RemoteFont): Result<RemoteTypefaceEntry> {
        val file = File(remoteFontsDir, font.fileName())
        val path = "fonts/" + font.name + "/" + font.fileBaseName + ".ttf"
        val downloadError = fontLoader.download(path, file, true).exceptionOrNull()
        if (downloadError != null) {
            return Result.failure(downloadError as ServerConnectionException)
        }
        val typefaceResult = if (!file.exists()) {
            Result.failure(FileNotFoundException())
        } else {
            runCatching {
                // A result identical to Typeface.DEFAULT counts as failure; exceptions thrown
                // while parsing also end in Result.failure.
                checkNotNull(Typeface.createFromFile(file).takeUnless { it === Typeface.DEFAULT }) {
                    "Failed to load typeface"
                }
            }
        }
        // Non-local return ends the function with the load error.
        val typeface = typefaceResult.getOrElse { return Result.failure(it) }
        val scale = FontScale.of(typeface, josefinSansFont)
        remoteFontRepository.insert(
            RemoteFontMeta(
                displayName = font.name,
                fileBaseName = font.fileBaseName,
                mainScale = scale.main,
                uppercaseScale = scale.uppercase,
            )
        )
        return Result.success(RemoteTypefaceEntry(font, file, typeface, scale))
    }

    // Uses an already downloaded font file and its stored scale, if both are present.
    private suspend fun loadCachedRemoteFont(font: RemoteFont): RemoteTypefaceEntry? {
        val file = File(remoteFontsDir, font.fileName()).takeIf { it.exists() } ?: return null
        val typeface = FileTypefaceLoader.loadFromFile(file) ?: return null
        // With no stored scale this returns null, so loadRemoteFont downloads the font again.
        val scale = remoteFontRepository.findScale(font.name, font.fileBaseName)
        return scale?.let { RemoteTypefaceEntry(font, file, typeface, it) }
    }

    private suspend fun preloadFonts() {
        // getFontType has already replaced a type not allowed by isFontTypeValid with 2.
        fontSet = when (getFontType()) {
            0 -> loadSystemFontSet()
            // A custom or remote font that can no longer be loaded falls back to font type 3.
            1 -> loadCustomFontSet() ?: run {
                // Type 3 is persisted, but with settings disabled isFontTypeValid(3) is false, so
                // a later getFontType returns 2.
                setFontType(3)
                loadNiagaraFontSet()
            }
            2 -> loadDefaultFontSet()
            3 -> loadNiagaraFontSet()
            4 -> loadRemoteFontSet() ?: run {
                setFontType(3)
                loadNiagaraFontSet()
            }
            else -> throw SwitchCaseException(getFontType())
        }
        fontSetEvents.tryEmit(fontSet)
    }

    /**
     * Callers get the cached entry when both file and scale exist, else a fresh download; either
     * way the work runs on Dispatchers.IO.
     */
    suspend fun loadRemoteFont(font: RemoteFont): Result<RemoteTypefaceEntry> = withContext(Dispatchers.IO) {
        loadCachedRemoteFont(font)?.let { Result.success(it) } ?: downloadRemoteFont(font)
    }

    /**
     * Fails with IllegalArgumentException unless the file sits directly in fonts/ or
     * fonts/no-backup/ and settings are enabled.
     */
    fun setCustomFont(file: File, typeface: Typeface) {
        require(file.parentFile == fontsDir || file.parentFile == noBackupDir)
        require(purchaseManager.settings().enabled)

        try {
            file.setLastModified(System.currentTimeMillis())
        } catch (e: SecurityException) {
            // A failed timestamp update is reported and the font is still applied.
            ErrorReporter.report(e)
        }

        // Only the bare name is stored; loadCustomFontSet searches fonts/ before no-backup/, so a
        // same-named file in fonts/ wins.
        val name = file.name
        preferences.edit(commit = alwaysCommit) { putString(CUSTOM_FONT_FILE_NAME_KEY, name) }
        setFontType(1)
        saveFontScale(typeface)
        EventSender.send(eventSender, "font_changed")
        restartApp()
    }

    /** Copies the picked font file into fonts/ (fonts/no-backup/ with [noBackup]) and makes it the app font. */
    override fun handleData(data: Uri, noBackup: Boolean) {
        val dir = if (noBackup) noBackupDir else fontsDir
        dir.mkdirs()
        // An existing file with the same name is overwritten, and a missing path segment or stream
        // throws NullPointerException.
        val file = File(dir, data.lastPathSegment!!.substringAfterLast('/'))
        context.contentResolver.openInputStream(data)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        // If the copied file cannot be loaded as a typeface, nothing is changed except the copied
        // file on disk.
        setCustomFont(file, FileTypefaceLoader.loadFromFile(file) ?: return)
    }

    override suspend fun fetch(type: ThemeFont.Remote): FontResult =
        loadRemoteFont(type.font).fold({ FontLoaded(it.typeface, 4, it.scale.main) }, ::FontFailed)

    fun setClockRemoteFontId(id: String?) {
        // Passing null removes the entry, so loadClockFont falls back to the clock style.
        preferences.edit(commit = alwaysCommit) { putString(CLOCK_REMOTE_FONT_ID_KEY, id) }
    }

    fun getFontName(): String {
        val currentFontType = getFontType()
        return when (currentFontType) {
            0 -> context.getString(R.string.font_name_system)
            1 -> UiPart.fontDisplayName(context, preferences.getString(CUSTOM_FONT_FILE_NAME_KEY, null))
            2 -> context.getString(R.string.font_name_default_v2)
            3 -> context.getString(R.string.font_family_niagara_pro)
            4 -> {
                // setRemoteFont stores the id before setting type 4; without it checkNotNull
                // throws IllegalStateException.
                val str = checkNotNull(preferences.getString(REMOTE_FONT_ID_KEY, null))
                UiPart.fontDisplayName(context, RemoteFont.fromId(str).name)
            }
            else -> throw SwitchCaseException(getFontType())
        }
    }

    /**
     * Returns null while settings are disabled, on a bad style or on a style without a font
     * resource; each caller then uses its own clock fallback. A working clock remote font takes
     * precedence over the style.
     */
    suspend fun loadClockFont(): TypefaceScale? {
        if (!purchaseManager.settings().enabled) return null
        val clockFontId = preferences.getString(CLOCK_REMOTE_FONT_ID_KEY, null)
        if (clockFontId != null) {
            val entry = loadRemoteFont(RemoteFont.fromId(clockFontId)).getOrNull()
            if (entry != null) {
                // E.g. main scale 1.2 and a font scale of 0.9 give 1.08.
                return TypefaceScale(entry.typeface, getMainFontScale() * entry.scale.main)
            }
        }
        val serialized = preferences.getInt(CLOCK_STYLE_KEY, ClockStyle.DEFAULT_SERIALIZED)
        val style = try {
            ClockStyle.values().firstOrNull { it.serialized == serialized }
                ?: throw SerializationException("Invalid serialized form: $serialized")
        } catch (e: SerializationException) {
            ErrorReporter.report(e)
            return null
        }
        val resId = style.fontResId ?: return null
        return TypefaceScale(
            ResourcesCompat.getFont(context, resId),
            getMainFontScale() * style.scalingFactor,
        )
    }

    /**
     * With settings enabled, a stored paid font type or a non-default clock is reloaded. Nothing
     * happens when alwaysCommit is set.
     */
    override fun onStateChanged(state: AssistantState) {
        if (state.enabled) {
            val fontType = getFontType()
            val usesPaidFont = fontType == 3 || fontType == 1 || fontType == 4
            val defaultClockStyle = ClockStyle.DEFAULT_SERIALIZED
            val usesPaidClock = preferences.getInt(CLOCK_STYLE_KEY, defaultClockStyle) != defaultClockStyle ||
                preferences.getString(CLOCK_REMOTE_FONT_ID_KEY, null) != null
            if ((usesPaidFont || usesPaidClock) && !alwaysCommit) {
                restartApp()
            }
        }
    }

    /**
     * Returns true only when the measured scale differs from the stored one (both default 1.0) and
     * was written.
     */
    fun saveFontScale(font: Typeface): Boolean {
        val fontScale = FontScale.of(font, josefinSansFont)
        val savedScale = FontScale(
            preferences.getFloat(FONT_SCALE_KEY, 1.0f),
            preferences.getFloat(FONT_SCALE_UPPERCASE_KEY, 1.0f),
        )
        if (fontScale != savedScale) {
            preferences.edit(commit = alwaysCommit) {
                putFloat(FONT_SCALE_KEY, fontScale.main)
                putFloat(FONT_SCALE_UPPERCASE_KEY, fontScale.uppercase)
            }
            return true
        }
        return false
    }

    fun isFontTypeValid(fontType: Int): Boolean {
        // While enabled every value passes, even out of range: a stored 7 reaches preloadFonts,
        // which throws SwitchCaseException(7).
        if (purchaseManager.settings().enabled) return true
        return when (fontType) {
            0 -> true
            1 -> false
            2 -> true
            3 -> false
            // When disabled, type 4 is allowed only if customFontProvider reports a file name.
            4 -> customFontProvider.getFileName() != null
            else -> throw SwitchCaseException(fontType)
        }
    }

    /**
     * Returns null when no id is stored or the font fails to load, letting preloadFonts fall back
     * to type 3.
     */
    suspend fun loadRemoteFontSet(): FontSet? {
        val fontId = preferences.getString(REMOTE_FONT_ID_KEY, null) ?: return null
        val entry = loadRemoteFont(RemoteFont.fromId(fontId)).getOrElse { return null }
        val typeface = entry.typeface
        // Bold is derived from the regular typeface rather than a separate bold file.
        val boldTypeface = Typeface.create(typeface, Typeface.BOLD)
        val mainFontScale = getMainFontScale()
        // E.g. entry scale 0.9 times main scale 1.1 gives 0.99.
        val scale = entry.scale.main * mainFontScale
        val uppercaseScale = entry.scale.uppercase * mainFontScale
        val first = TypefaceScale(typeface, scale)
        val second = TypefaceScale(typeface, scale)
        val third = TypefaceScale(typeface, scale)
        val uppercase = TypefaceScale(typeface, uppercaseScale)
        val bold = TypefaceScale(boldTypeface, scale)
        val clock = loadClockFont() ?: TypefaceScale(typeface, scale)
        return FontSet(first, second, third, bold, uppercase, clock)
    }

    /**
     * A missing bundled font resource, including one hit inside loadClockFont, is reported and
     * replaced by the platform-only system set.
     */
    suspend fun loadDefaultFontSet(): FontSet {
        return try {
            val scale = getMainFontScale()
            val regular = TypefaceScale(systemFonts.regular(), scale)
            val bold = TypefaceScale(systemFonts.bold(), scale)
            val fontContext = systemFonts.context
            val medium = TypefaceScale(ResourcesCompat.getFont(fontContext, R.font.work_sans_medium), scale)
            val josefinBold = TypefaceScale(ResourcesCompat.getFont(fontContext, R.font.josefin_sans_bold), scale)
            val clock = loadClockFont() ?: bold
            val light = TypefaceScale(ResourcesCompat.getFont(systemFonts.context, R.font.josefin_sans_light), scale)
            // Unlike the system, custom and remote sets, this one passes a seventh value.
            FontSet(bold, medium, regular, josefinBold, regular, clock, light)
        } catch (e: Resources.NotFoundException) {
            ErrorReporter.report(e)
            loadSystemFontSet()
        }
    }

    /**
     * With alwaysCommit the process ends. Otherwise the set is rebuilt in scope; the rebuild
     * finishes later and then replaces fontSet and emits it.
     */
    fun restartApp() {
        if (alwaysCommit) {
            exitProcess(0)
        }
        scope.launch { preloadFonts() }
    }

    suspend fun applyRemoteFont(remoteFont: RemoteFont) {
        // getOrThrow throws before anything is saved, so a font that cannot load is never stored
        // as the clock font.
        loadRemoteFont(remoteFont).getOrThrow()
        // The id is remoteFont.toString(), later read back through RemoteFont.fromId.
        setClockRemoteFontId(remoteFont.toString())
        restartApp()
    }

    fun setClockStyle(style: ClockStyle) {
        // Cleared first because loadClockFont tries the clock remote font before the style, which
        // would otherwise be ignored.
        setClockRemoteFontId(null)
        preferences.edit(commit = alwaysCommit) { putInt(CLOCK_STYLE_KEY, style.serialized) }
        restartApp()
    }

    suspend fun setRemoteFont(remoteFont: RemoteFont) {
        loadRemoteFont(remoteFont).getOrThrow()
        val str = remoteFont.toString()
        // The id is written before the type so readers of type 4 always find it.
        preferences.edit(commit = alwaysCommit) { putString(REMOTE_FONT_ID_KEY, str) }
        setFontType(4)
        EventSender.send(eventSender, "font_changed")
        restartApp()
    }

    fun getFontType(): Int {
        // An unset or disallowed type reads as 2; the stored value is left unchanged.
        val fontType = preferences.getInt(FONT_TYPE_KEY, 2)
        if (isFontTypeValid(fontType)) {
            return fontType
        }
        return 2
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == MAIN_FONT_SCALE_KEY) {
            // Every set multiplies by this scale, so any change rebuilds the fonts.
            restartApp()
        }
    }

    fun getMainFontScale(): Float = preferences.getFloat(MAIN_FONT_SCALE_KEY, 1.0f)

    /**
     * Uses only platform typefaces and no resources, which is why the default and Niagara loaders
     * fall back to it.
     */
    suspend fun loadSystemFontSet(): FontSet {
        val scale = getMainFontScale()
        val regular = TypefaceScale(Typeface.DEFAULT, scale)
        val light = Typeface.create("sans-serif-light", Typeface.NORMAL)
        val medium = TypefaceScale(Typeface.create("sans-serif-medium", Typeface.NORMAL), scale)
        val clock = loadClockFont() ?: TypefaceScale(light, scale)
        return FontSet(regular, regular, regular, medium, regular, clock)
    }

    fun setFontType(fontType: Int) {
        isFontTypeValid(getFontType())
        // The value is not validated here; getFontType filters it on read.
        preferences.edit(commit = alwaysCommit) { putInt(FONT_TYPE_KEY, fontType) }
    }

    /**
     * Returns null when no name is stored, the file is in neither directory or it cannot be
     * loaded; preloadFonts then switches to type 3.
     */
    suspend fun loadCustomFontSet(): FontSet? {
        val fileName = preferences.getString(CUSTOM_FONT_FILE_NAME_KEY, null) ?: return null
        val file = File(fontsDir, fileName).takeIf { it.exists() }
            ?: File(noBackupDir, fileName).takeIf { it.exists() }
            ?: return null
        val mainFontScale = getMainFontScale()
        val fontScale = preferences.getFloat(FONT_SCALE_KEY, 1.0f)
        val uppercaseFontScale = preferences.getFloat(FONT_SCALE_UPPERCASE_KEY, 1.0f)
        // E.g. stored font scale 0.8 times main scale 1.25 gives 1.0.
        val scale = fontScale * mainFontScale
        val uppercaseScale = uppercaseFontScale * mainFontScale
        val typeface = FileTypefaceLoader.loadFromFile(file) ?: return null
        val regular = TypefaceScale(typeface, scale)
        val boldTypeface = Typeface.create(typeface, Typeface.BOLD)
        // Hybrid mode is on unless turned off: the first slot uses the bundled bold font at the
        // main scale alone, since the custom font's measured scale does not apply to it.
        val hybrid = if (preferences.getBoolean(HYBRID_MODE_KEY, true)) {
            try {
                TypefaceScale(systemFonts.bold(), mainFontScale)
            } catch (e: Resources.NotFoundException) {
                ErrorReporter.report(e)
                regular
            }
        } else {
            regular
        }
        val uppercase = TypefaceScale(typeface, uppercaseScale)
        val bold = TypefaceScale(boldTypeface, scale)
        val clock = loadClockFont() ?: regular
        return FontSet(hybrid, regular, regular, bold, uppercase, clock)
    }

    /**
     * Builds the same slots as the default set, but the clock falls back to Josefin Sans regular
     * and the first two slots come in a different order.
     */
    suspend fun loadNiagaraFontSet(): FontSet {
        return try {
            val scale = getMainFontScale()
            val regular = TypefaceScale(systemFonts.regular(), scale)
            val bold = TypefaceScale(systemFonts.bold(), scale)
            val secondRegular = TypefaceScale(systemFonts.regular(), scale)
            val josefinBold = TypefaceScale(
                ResourcesCompat.getFont(systemFonts.context, R.font.josefin_sans_bold),
                scale,
            )
            val clock = loadClockFont()
                ?: TypefaceScale(ResourcesCompat.getFont(systemFonts.context, R.font.josefin_sans_regular), scale)
            val light = TypefaceScale(ResourcesCompat.getFont(systemFonts.context, R.font.josefin_sans_light), scale)
            FontSet(bold, secondRegular, regular, josefinBold, regular, clock, light)
        } catch (e: Resources.NotFoundException) {
            ErrorReporter.report(e)
            loadSystemFontSet()
        }
    }

    /**
     * Preference keys; renaming one leaves stored values unread and reverts that setting to its
     * default.
     */
    private companion object {
        const val CUSTOM_FONT_FILE_NAME_KEY = "dralalio.launcher.key.CUSTOM_FONT_FILE_NAME"
        const val CLOCK_REMOTE_FONT_ID_KEY = "dralalio.launcher.key.CLOCK_REMOTE_FONT_ID"
        const val REMOTE_FONT_ID_KEY = "dralalio.launcher.key.REMOTE_FONT_ID"
        const val CLOCK_STYLE_KEY = "dralalio.launcher.key.CLOCK_STYLE"
        const val FONT_SCALE_KEY = "dralalio.launcher.key.FONT_SCALE"
        const val FONT_SCALE_UPPERCASE_KEY = "dralalio.launcher.key.FONT_SCALE_UPPERCASE"
        const val FONT_TYPE_KEY = "dralalio.launcher.key.FONT_TYPE"
        const val MAIN_FONT_SCALE_KEY = "dralalio.launcher.key.MAIN_FONT_SCALE"
        const val HYBRID_MODE_KEY = "dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE"
    }
}
