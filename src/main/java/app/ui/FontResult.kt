package app.ui

import android.graphics.Typeface

/** A resolved font ([FontLoaded]) or the error that kept it from loading ([FontFailed]). */
sealed class FontResult {
    /**
     * Runs [action] only when this is a FontLoaded, then returns this same result so calls can be
     * chained.
     */
    inline fun onSuccess(action: (FontLoaded) -> Unit): FontResult {
        if (this is FontLoaded) action(this)
        return this
    }
}

/** [fontId] is the app font type that applies it; [size] multiplies the text size. */
class FontLoaded(private val family: Typeface, val fontId: Int, val size: Float = 1.0f) : FontResult() {
    fun typeface(): Typeface = family
}

class FontFailed(val error: Throwable) : FontResult()
