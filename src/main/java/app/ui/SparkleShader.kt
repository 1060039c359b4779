/*
 * Blends scattered pixels of the content toward a colour along a ring. Noise is read once per
 * block of in_pixelate pixels, its lookup point drifts with in_time and wraps inside the noise
 * bitmap, and x of the centred position is scaled by in_aspectRatio.
 */
package app.ui

import android.graphics.RuntimeShader

/** Sparkles of the noise bitmap in a colour over the content, in a ring that grows with progress. */
class SparkleShader : RuntimeShader(SOURCE) {
    private companion object {
        /**
         * A pixel sparkles only when its noise is at least 0.8 and it lies within 0.15 of the ring
         * radius in_animationProgress. At progress 0.5, a pixel on the ring mixes halfway to the
         * colour times the content alpha.
         */
        const val SOURCE = """
            uniform shader in_shader;
            uniform shader in_noise_bitmap;
            layout(color) uniform half4 in_transitionColor;
            uniform float in_animationProgress;
            uniform float in_time;
            uniform float in_pixelate;
            uniform float2 in_size;
            uniform float2 in_noise_bitmap_size;
            uniform float in_one_dp;
            uniform float in_aspectRatio;

            half4 main(float2 p) {
                half4 content = in_shader.eval(p);
                float2 cell = floor(p / in_pixelate) * in_pixelate;
                float noise = in_noise_bitmap.eval(mod(cell + in_time * 20.0 * in_one_dp, in_noise_bitmap_size)).r;
                float2 c = p / in_size - 0.5;
                c.x *= in_aspectRatio;
                float ring = 1.0 - smoothstep(0.0, 0.15, abs(length(c) - in_animationProgress));
                float sparkle = step(0.8, noise) * ring * (1.0 - in_animationProgress);
                return mix(content, in_transitionColor * content.a, sparkle);
            }
        """
    }
}
