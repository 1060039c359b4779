package common

import android.graphics.Paint
import android.graphics.Typeface

/** Size factors that make a font's lowercase ([main]) and uppercase text as wide as a reference font's. */
data class FontScale(val main: Float, val uppercase: Float) {
    companion object {
        private const val LOWERCASE = "abcdefghijklmnopqrstuvwxyz"
        private const val UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

        /**
         * Each factor is the reference's width over this font's width: a 260 px reference and a
         * 200 px font give 1.3. A null reference measures the default typeface.
         */
        fun of(typeface: Typeface, reference: Typeface?): FontScale {
            val font = Paint().apply { this.typeface = typeface }
            val ref = Paint().apply { this.typeface = reference }
            return FontScale(
                ref.measureText(LOWERCASE) / font.measureText(LOWERCASE),
                ref.measureText(UPPERCASE) / font.measureText(UPPERCASE),
            )
        }
    }
}
