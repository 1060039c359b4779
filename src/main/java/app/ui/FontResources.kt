package app.ui

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * getFont returns null when the font cannot be loaded, and checkNotNull turns that into
 * IllegalStateException.
 */
object FontResources {
    /** The font resource [resId]; a missing one throws Resources.NotFoundException. */
    fun load(context: Context, resId: Int): Typeface = checkNotNull(ResourcesCompat.getFont(context, resId))
}
