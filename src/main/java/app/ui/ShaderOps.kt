/*
 * Static setters, each writing one named uniform or child shader of a ComposedShader, so Java and
 * Kotlin callers share one place for the names.
 */
package app.ui

import android.graphics.Shader

/** Sets the uniforms of a [ComposedShader]. */
object ShaderOps {
    @JvmStatic
    fun setup(shader: ComposedShader, density: Float) = shader.setFloatUniform("in_density", density)

    @JvmStatic
    fun setProgress(shader: ComposedShader, progress: Float) = shader.setFloatUniform("in_progress", progress)

    /**
     * Three seeds fill one three-component uniform in x, y, z order.
     */
    @JvmStatic
    fun setSeeds(shader: ComposedShader, x: Float, y: Float, z: Float) = shader.setFloatUniform("in_seeds", x, y, z)

    @JvmStatic
    fun setShaderA(shader: ComposedShader, a: Shader) = shader.setInputShader("in_shaderA", a)

    @JvmStatic
    fun setShaderB(shader: ComposedShader, b: Shader) = shader.setInputShader("in_shaderB", b)

    /**
     * Integer pixel sizes become floats for a two-component uniform, so 64 by 48 sets (64f, 48f);
     * setSizeB does the same for the B input.
     */
    @JvmStatic
    fun setSizeA(shader: ComposedShader, width: Int, height: Int) =
        shader.setFloatUniform("in_sizeA", width.toFloat(), height.toFloat())

    @JvmStatic
    fun setSizeB(shader: ComposedShader, width: Int, height: Int) =
        shader.setFloatUniform("in_sizeB", width.toFloat(), height.toFloat())

    /** 1 fades an icon evenly, 0 dissolves a picture. */
    @JvmStatic
    fun setFlag(shader: ComposedShader, isIcon: Int) = shader.setFloatUniform("in_isIcon", isIcon.toFloat())

    /**
     * Unlike the A and B sizes, this takes floats as given.
     */
    @JvmStatic
    fun setSize(shader: ComposedShader, width: Float, height: Float) = shader.setFloatUniform("in_size", width, height)

    @JvmStatic
    fun setScale(shader: ComposedShader, aspectRatio: Float) = shader.setFloatUniform("in_aspectRatio", aspectRatio)
}
