package app.ui

import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap

/** The faces loaded by a batch, by their position in it. */
class FontCollector {
    /**
     * A concurrent map, so faces loaded on several threads can be stored at the same time.
     */
    val fonts = ConcurrentHashMap<Int, Typeface>()
}
