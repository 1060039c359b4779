package app.ui

import java.text.Normalizer

/** Converts text to its plain letters: accents dropped, lowercase unless [keepCase]. */
class TextConverter {
    fun convert(text: String, keepCase: Boolean): String? {
        // NFD splits each accent from its letter, and the accents are dropped: "é" becomes "e".
        val plain = Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
        return if (keepCase) plain else plain.lowercase()
    }
}
