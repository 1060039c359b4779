package app.ui

import java.io.File
import java.io.OutputStream

/** Writes the APK file to the given stream; [onProgress], when given, hears the bytes copied. */
class ApkCopyBlock(private val apkFile: File, private val onProgress: ((Long) -> Unit)?) : (OutputStream) -> Unit {
    override fun invoke(output: OutputStream) {
        val copied = apkFile.inputStream().use { it.copyTo(output) }
        // Reports once, with the total, after copying; the output stream stays open.
        onProgress?.invoke(copied)
    }
}
