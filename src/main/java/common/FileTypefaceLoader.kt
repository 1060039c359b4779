package common

import android.graphics.Typeface
import java.io.File

/**
 * A throw from createFromFile, such as for a missing file, also gives null.
 */
object FileTypefaceLoader {
    /** A file that the platform cannot parse (it answers Typeface.DEFAULT) gives null. */
    fun loadFromFile(file: File): Typeface? =
        runCatching { Typeface.createFromFile(file) }.getOrNull()?.takeUnless { it === Typeface.DEFAULT }
}
