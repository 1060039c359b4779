package app.ui

import android.graphics.BitmapShader

/**
 * Shared setup applied to bitmap shaders before they are sampled.
 */
object ShaderCompat {
    /** Bitmaps that a shader samples are filtered linearly. */
    @JvmStatic
    fun prepare(shader: BitmapShader) {
        shader.filterMode = BitmapShader.FILTER_MODE_LINEAR
    }
}
