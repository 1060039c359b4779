package app.ui

import android.graphics.RuntimeShader

/**
 * Crossfades shader A into shader B as a dissolve of cells in random order (seeded); icons fade
 * evenly. Its uniforms are set through [ShaderOps].
 */
class ComposedShader : RuntimeShader(SOURCE) {
    /**
     * ShaderOps sets uniforms by these names, and setting a name that the source lacks throws.
     */
    private companion object {
        /**
         * With in_isIcon at 1, t is in_progress itself; at 0, each cell fades in at its own random
         * threshold.
         */
        const val SOURCE = """
            uniform shader in_shaderA;
            uniform shader in_shaderB;
            uniform float2 in_sizeA;
            uniform float2 in_sizeB;
            uniform float2 in_size;
            uniform float in_aspectRatio;
            uniform float in_progress;
            uniform float3 in_seeds;
            uniform float in_density;
            uniform float in_isIcon;

            half4 main(float2 p) {
                float2 uv = p / in_size;
                half4 a = in_shaderA.eval(uv * in_sizeA);
                half4 b = in_shaderB.eval(uv * in_sizeB);
                float2 cell = floor(float2(uv.x * in_aspectRatio, uv.y) * in_size.y / (8.0 * in_density));
                float n = fract(sin(dot(cell + in_seeds.xy * 100.0, float2(12.9898, 78.233)) + in_seeds.z) * 43758.5453);
                float t = mix(smoothstep(n - 0.2, n + 0.2, in_progress * 1.4 - 0.2), in_progress, in_isIcon);
                return mix(a, b, half(t));
            }
        """
    }
}
