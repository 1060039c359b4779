/*
 * Draws the laurel as a mask filled with a top-to-bottom blend of two colours, with a soft band of
 * the gold texture that sweeps across it as progress runs from 0 to 1. Each property setter stores
 * its value and pushes it to the matching uniform at once. The two inputs are sampled in their own
 * pixels, so their sizes are set alongside them.
 */
package app.ui

import android.graphics.BitmapShader
import android.graphics.RuntimeShader

/** Tints the laurel in the two colours and lets a band of the gold texture sweep over it. */
class LaurelShader : RuntimeShader(SOURCE) {
    /**
     * Goes to in_aspectRatio, which stretches x distances; the band's half-width in uv units is
     * 0.2 divided by it.
     */
    var scale = 1f
        set(value) { field = value; setFloatUniform("in_aspectRatio", value) }
    var progress = 0f
        set(value) { field = value; setFloatUniform("in_progress", value) }
    /**
     * A null value pushes nothing, so the shader keeps its earlier input.
     */
    var firstBitmap: BitmapShader? = null
        set(value) { field = value; value?.let { setInputShader("in_laurel", it) } }
    var secondBitmap: BitmapShader? = null
        set(value) { field = value; value?.let { setInputShader("in_gold", it) } }
    var primaryColor = 0
        set(value) { field = value; setColorUniform("in_primaryColor", value) }
    var secondaryColor = 0
        set(value) { field = value; setColorUniform("in_secondaryColor", value) }

    /** Prepares a bitmap shader to be one of this shader's inputs. */
    fun register(shader: BitmapShader) = ShaderCompat.prepare(shader)

    /**
     * Each point is divided by this size, so uv runs from 0 to 1 across the drawing area.
     */
    fun setSize(width: Float, height: Float) = setFloatUniform("in_size", width, height)

    fun setFirstSize(width: Int, height: Int) = setFloatUniform("in_laurelSize", width.toFloat(), height.toFloat())

    fun setSecondSize(width: Int, height: Int) = setFloatUniform("in_goldSize", width.toFloat(), height.toFloat())

    private companion object {
        // The band centres at uv.x = progress*3 - 1: -1 at progress 0 and 2 at progress 1, both
        // outside the area, and 0.5 at progress 0.5.
        const val SOURCE = """
            uniform shader in_laurel;
            uniform shader in_gold;
            uniform float2 in_laurelSize;
            uniform float2 in_goldSize;
            uniform float2 in_size;
            uniform float in_aspectRatio;
            uniform float in_progress;
            layout(color) uniform half4 in_primaryColor;
            layout(color) uniform half4 in_secondaryColor;

            half4 main(float2 p) {
                float2 uv = p / in_size;
                half mask = in_laurel.eval(uv * in_laurelSize).a;
                half4 gold = in_gold.eval(uv * in_goldSize);
                float band = 1.0 - smoothstep(0.0, 0.2, abs(uv.x * in_aspectRatio - (in_progress * 3.0 - 1.0) * in_aspectRatio));
                half4 tint = mix(in_primaryColor, in_secondaryColor, half(uv.y));
                return mix(tint, gold, half(band)) * mask;
            }
        """
    }
}
