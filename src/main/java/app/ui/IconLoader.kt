package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Loads app icons from the icon pack in use: the pack's drawable picked for the app, clipped to the icon shape; [context] is the pack's. */
class IconLoader(@JvmField val context: Context, @JvmField val factoryHolder: Any) {

    /** The icon that [source] picks from the pack in use (an IconRef), at [size]; null for the system icons or when the pack has none. */
    suspend fun load(packs: CoroutineScopeHolder, source: QuestionLoader, size: Int, cache: LoaderCache, large: Boolean): Drawable? {
        // Null when currentConfig() gives null or source picks nothing; a result that is not an
        // IconRef throws ClassCastException.
        val ref = source(packs.currentConfig() ?: return null) as IconRef? ?: return null
        // Loaded once per IconRef, and IconRef is a data class, so equal refs share one drawable
        // whatever the size. The load runs in this coroutine's own context.
        val icon = cache.icons.getOrPut(ref) {
            // A ComposedIcon gives its main icon; a result that is neither a ComposedIcon nor a
            // DrawableIcon throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val block = IconLoaderContinuation(this, ref, IconShapes.defaultPath(), null) as suspend (CoroutineScope) -> Any?
            val loaded = coroutineScope { block(this) }
            ((loaded as? ComposedIcon)?.icon ?: loaded as DrawableIcon).drawable
        }
        // The cached drawable is the same object for every caller, so these bounds also apply
        // wherever it was returned before.
        icon.setBounds(0, 0, size, size)
        return icon
    }
}

/** A drawable of an icon pack: [drawableId], and [fallbackDrawableId] (0 for none). */
data class IconRef(@JvmField val drawableId: Int, @JvmField val fallbackDrawableId: Int)

/** The icons that IconLoader loaded, by the pack drawable they come from. */
class LoaderCache {
    val icons = HashMap<IconRef, Drawable>()
}

/** An icon as the icon factory finished it. */
open class DrawableIcon(val drawable: Drawable)

/** An icon with the one that stands in for it. */
class ComposedIcon(val icon: DrawableIcon, val fallback: DrawableIcon) : DrawableIcon(icon.drawable)

/** [drawable] clipped to the icon shape [path] (100 by 100 units, scaled to the bounds), over [background] when one is given; [inset] draws it at the inner size of a scaled icon. */
class IconDrawable(val drawable: Drawable, private val background: Drawable?, private val inset: Boolean, private val path: Path) : Drawable() {
    /**
     * Holds path scaled to the current bounds. It stays empty until onBoundsChange, so nothing
     * draws before bounds are set.
     */
    private val clip = Path()

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clip)
        // Background first, so the glyph draws over it; both stay inside the clip.
        background?.draw(canvas)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun onBoundsChange(bounds: Rect) {
        // path is in 100-unit space: bounds (10,10)-(110,210) scale it by 1 across and 2 down,
        // then shift it by (10,10).
        path.transform(Matrix().apply { setScale(bounds.width() / 100f, bounds.height() / 100f); postTranslate(bounds.left.toFloat(), bounds.top.toFloat()) }, clip)
        background?.bounds = bounds
        // The margin comes from the width alone. With inset, a 110-pixel side gives 110 ×
        // 0.45454544 / 2 = 24.99, truncated to 24, which leaves a 62-pixel glyph.
        val margin = if (inset) (bounds.width() * (1 - 0.54545456f) / 2).toInt() else 0
        drawable.setBounds(bounds.left + margin, bounds.top + margin, bounds.right - margin, bounds.bottom - margin)
    }

    /**
     * Intrinsic size, alpha and colour filter all follow the inner drawable; the background takes
     * neither alpha nor filter.
     */
    override fun getIntrinsicWidth() = drawable.intrinsicWidth
    override fun getIntrinsicHeight() = drawable.intrinsicHeight
    override fun setAlpha(alpha: Int) = drawable.setAlpha(alpha)
    override fun setColorFilter(colorFilter: ColorFilter?) = drawable.setColorFilter(colorFilter)
    /**
     * Always translucent, since the clip leaves the corners outside the shape undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
