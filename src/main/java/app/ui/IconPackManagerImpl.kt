package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random

class IconPackManagerImpl(
    private val preferences: SharedPreferences,
    override val request: WallpaperThemeManager,
) : IconPackManager, CoroutineScopeHolder {
    var iconPack: IconPack? = null
        private set
    /**
     * Holds the current pack's resources; setIconPack replaces it, so an old result never serves a
     * new pack.
     */
    private var loaded = CompletableDeferred<Resources?>()

    /** Uses [pack] from now on, storing its package when [save] is true. */
    fun setIconPack(pack: IconPack, save: Boolean) {
        iconPack = pack
        // A fresh deferred makes the next awaitLoaded load the new pack instead of returning the
        // old pack's resources.
        loaded = CompletableDeferred()
        if (save) {
            // A null packageName removes the key, which stands for the system icons; apply()
            // writes in the background.
            preferences.edit().putString("dralalio.launcher.key.ICON_PACK", pack.packageName).apply()
        }
    }

    /** Suspends until the pack's resources are loaded; a pack that can't be loaded falls back to the system icons. */
    suspend fun awaitLoaded(): Resources? {
        // Two callers may both load before either completes; complete() keeps only the first
        // result, so every caller awaits the same value.
        if (!loaded.isCompleted) {
            // Any failure, such as a package that is gone, becomes null, and currentConfig treats
            // null as no pack.
            val resources = withContext(Dispatchers.IO) { runCatching { iconPack?.loadResources() }.getOrNull() }
            loaded.complete(resources)
        }
        return loaded.await()
    }

    /**
     * Null both when no pack is set and when its resources could not load.
     */
    override suspend fun currentConfig(): IconPack? = iconPack?.takeIf { awaitLoaded() != null }

    override suspend fun apply(context: Context, pack: Any?): Any? {
        // Throws ClassCastException unless pack is an IconPackState; the choice is saved to
        // preferences.
        setIconPack(IconPack.create((pack as IconPackState).key, context), true)
        return Unit
    }

    /**
     * The glyph in the pack's shape: filled with the palette's accent colour and tinted white for a
     * colourful option, else on white (black at night) and tinted with the accent; bold options draw
     * it larger, square dots in a square.
     */
    override suspend fun loadDrawable(update: IconPackUpdate, iconId: Int, onLoaded: (Drawable) -> Unit): Drawable {
        val config = update.config
        // This when covers every subclass of the sealed IconPackState, so a new variant must be
        // added here or this no longer compiles.
        val filled = when (config) {
            is MaterialConfig -> config.shade == AnyconsConfig.Material.Shade.VIVID
            is StickerConfig -> config.colorPalette == AnyconsConfig.Sticker.ColorPalette.APP_COLORS
            is DotsConfig -> config.colorPalette == AnyconsConfig.Dots.ColorPalette.APP_COLORS
            is OutlineConfig -> config.fillType == AnyconsConfig.Outline.FillType.FILL
            is WatercolorConfig -> config.colorPalette == AnyconsConfig.Watercolor.ColorPalette.APP_COLORS
            is MarbleConfig -> config.colorPalette == AnyconsConfig.Marble.ColorPalette.BLACK
            is BrightConfig -> config.colorPalette == AnyconsConfig.Bright.ColorPalette.APP_COLORS
            is BasicConfig -> false
            is OutlineChromaConfig -> config.colorPalette == AnyconsConfig.OutlineChroma.ColorPalette.APP_COLORS
        }
        val bold = (config as? MaterialConfig)?.thickness == AnyconsConfig.Material.Thickness.BOLD ||
            (config as? OutlineConfig)?.thickness == AnyconsConfig.Outline.Thickness.BOLD ||
            (config as? OutlineChromaConfig)?.thickness == AnyconsConfig.OutlineChroma.Thickness.BOLD
        val accent = update.palette.accentColor
        // Only state 2 gives black; every other state gives white.
        val plain = if (update.state == 2) Color.BLACK else Color.WHITE
        val mask = if (filled) IconMask(accent, Color.WHITE) else IconMask(plain, accent)
        // Square dots use a square in the same 100-unit space as IconDrawable's path; every other
        // option uses the default shape.
        val shape = if ((config as? DotsConfig)?.shape == AnyconsConfig.Dots.Shape.SQUARE) {
            Path().apply { addRect(0f, 0f, 100f, 100f, Path.Direction.CW) }
        } else {
            IconShapes.defaultPath()
        }
        // Watercolour does not use the glyph drawable or the bold sizing; onLoaded still gets the
        // icon before it is returned.
        if (config is WatercolorConfig) {
            val icon = drawBrushStrokes(update, iconId, mask, shape)
            onLoaded(icon)
            return icon
        }
        // Throws when the drawable is missing or the theme is not a ThemeFactory. mutate keeps
        // this icon's tint off other users of the same resource.
        val glyph = (update.theme as ThemeFactory).context.getDrawable(iconId)!!.mutate()
        val icon = ScaledDrawable(glyph, mask, if (bold) 0.62f else 0f, shape, if (bold) 0 else 4)
        onLoaded(icon)
        return icon
    }

    private var brushRenderer: Pair<IconPackUpdate, StrokeBrushRenderer>? = null

    /** A watercolour icon: the glyph over brush strokes on the mask's background, one renderer (and texture) per update. */
    private suspend fun drawBrushStrokes(update: IconPackUpdate, iconId: Int, mask: IconMask, shape: Path): Drawable {
        val theme = update.theme as ThemeFactory
        // Compared with ===, so only the very same update reuses the renderer; an equal but new
        // update builds a new renderer and texture.
        val renderer = brushRenderer?.takeIf { it.first === update }?.second
            ?: StrokeBrushRenderer(theme.context, BrushSettings(theme, { BrushData(BRUSH_SIZE / 8f, mask.tintColor, mask.background) }), shape)
                .also { brushRenderer = update to it }
        // The loader always returns null. Seeding Random with iconId makes each icon's strokes
        // come out the same on every render.
        val result = renderer.render(iconId, object : QuestionLoader {
            override fun invoke(p1: Any?) = null
        }, BRUSH_SIZE, Random(iconId.toLong()))
        // LayerDrawable draws in array order: the stroke bitmap below, the rendered drawable on
        // top.
        return LayerDrawable(arrayOf(BitmapDrawable(theme.context.resources, result.image.bitmap), result.drawable))
    }

    /**
     * With BRUSH_SIZE 192, the brush width passed to BrushData is 192 / 8 = 24.
     */
    companion object {
        /** The side in pixels that watercolour icons are rendered at. */
        const val BRUSH_SIZE = 192
    }
}
