package app.ui

import android.content.Context
import android.graphics.drawable.Drawable

/** Loads a carousel item's image, keeping each loaded image in the page cache. */
class RetryRequest(private val kind: Int, private val context: Context) {
    /**
     * Keyed by imageRes, so items sharing a resource share one drawable. A null drawable throws.
     */
    fun fetch(loader: ConfigSource, item: CarouselItem, pageCache: LinkedHashMap<Any, Any>): Drawable =
        pageCache.getOrPut(item.imageRes) { context.getDrawable(item.imageRes)!! } as Drawable
}
