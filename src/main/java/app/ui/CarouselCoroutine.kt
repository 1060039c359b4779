package app.ui

import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Cycles through the loaded items forever, showing each caption and image with a fade in, a hold
 * and a fade out.
 */
class CarouselCoroutine(
    private val captionView: TextView,
    private val imageView: ImageView,
    private val loader: ConfigSource,
    private val cache: RetryRequest,
    private val pageCache: LinkedHashMap<Any, Any>,
) : Any() {

    suspend fun run(scope: CoroutineScope) {
        val items: List<CarouselItem> = withContext(Dispatchers.Default) {
            loader.load()
        }
        // With no items the modulo below would divide by zero, so return before the loop.
        if (items.isEmpty()) return
        var index = 0
        while (true) {
            val item = items.get(index % items.size)

            // Start loading the image before the pause so it can be ready when it is shown.
            val preload = scope.async {
                cache.fetch(loader, item, pageCache)
            }
            // The fetch overlaps this 600 ms pause, so a fetch shorter than that adds no wait.
            delay(600L)

            val drawable = preload.await()

            captionView.text = item.title
            imageView.setImageDrawable(drawable)
            // Grows without bound; the modulo above maps it back into range, wrapping after the
            // last item.
            index += 1

            // Fade in and keep the item visible for a while
            imageView.animate().alpha(1f)
                .setInterpolator(FontEasings.enter).setDuration(300L)
            captionView.animate().alpha(1f)
                .setInterpolator(FontEasings.enter).setDuration(300L)

            delay(1200L)

            // Fade out and wait until the caption fade has finished
            imageView.animate().alpha(0f)
                .setInterpolator(FontEasings.exit).setDuration(250L)
            // Only the caption fade is awaited; both fades run 250 ms, so the image has finished
            // too.
            captionView.animate().alpha(0f)
                .setInterpolator(FontEasings.exit).setDuration(250L)
                .awaitEnd()
        }
    }
}
