package app.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Resolves colour resources against a context's theme. */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
