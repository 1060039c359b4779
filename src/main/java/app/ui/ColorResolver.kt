package app.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.util.concurrent.ConcurrentHashMap

/** Resolves colour resources against a context's theme. */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** A map that may be read and written from several threads. */
    @JvmStatic
    fun createRegistry(): MutableMap<Any, Any> = ConcurrentHashMap()
}
