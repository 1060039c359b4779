/*
 * Reads dimension resources in pixels from a context.
 */
package app.ui

import android.content.Context

/** A dimension resource in pixels. */
object Dimens {
    @JvmStatic
    fun dimension(context: Context, id: Int) = context.resources.getDimension(id)

    /**
     * Rounds to whole pixels, with a nonzero size giving at least one.
     */
    @JvmStatic
    fun pixelSize(context: Context, id: Int) = context.resources.getDimensionPixelSize(id)
}
