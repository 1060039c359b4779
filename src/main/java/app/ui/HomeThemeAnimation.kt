/*
 * Collects Boolean flow values and routes each one by stateIndex: 0 plays a sparkle shader
 * animation over the content view, 1 toggles the sync indicator, and any other index recreates the
 * activity. For index 0 and the recreate path, a false value does nothing. The animation refreshes
 * the home controller, then, if effects are enabled, builds shader parameters from density, view
 * size and the wallpaper accent colour. It then runs a 1500 ms fade and clears sparkleRequested
 * once the fade ends.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import dralalio.launcher.R
import dralalio.launcher.theming.WallpaperThemeManager
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.flow.FlowCollector
import org.koin.android.ext.android.get

class HomeThemeAnimation(
    private val activity: HomeActivity,
    private val stateIndex: Int
) : FlowCollector<Boolean> {

    private suspend fun runAnimation(animate: Boolean) {
        if (!animate) return

        val contentView: ViewGroup = activity.contentView
        // Suspends here before width and height are read below for the shader size and aspect
        // ratio.
        ViewAwait.awaitLayout(contentView)

        activity.homeController().refresh()

        // The controller refresh above still runs when effects are disabled; only the shader work
        // is skipped.
        if (!EffectSupport.isEnabled) {
            return
        }

        val dominantColor =
            (activity.themeManager() as WallpaperThemeManager).cachedDarkMode.get()
        // dominantColor holds the cachedDarkMode flag: true keeps the accent tone in 0.5–0.6,
        // false in 0.7–0.8.
        val dominantColorAlpha =
            if (dominantColor) ValueRange(0.5, 0.6)
            else ValueRange(0.7, 0.8)

        val dominantColorByte =
            ColorTones.fromArgb(
                (activity.themeManager() as WallpaperThemeManager).themePalette
                    .accentColor
            ).withToneIn(dominantColorAlpha).toArgb()

        val effectPlayer: EffectPlayer = activity.get()

        val shaderBitmap =
            (activity.getDrawable(R.drawable.sparkle_noise_perlin_noise) as BitmapDrawable).bitmap
        val shader =
            BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        ShaderCompat.prepare(shader)

        val noiseDensity = 0.8f
        val shaderParams = SparkleShader()
        // Pixel size is density times 0.8, so a density of 2.5 gives 2.0.
        EffectHelpers.setPixelate(
            shaderParams,
            activity.resources.displayMetrics.density * noiseDensity
        )
        EffectHelpers.setOneDp(shaderParams, activity.resources.displayMetrics.density)
        EffectHelpers.setTransitionColor(shaderParams, dominantColorByte)
        EffectHelpers.setSize(
            shaderParams,
            contentView.width.toFloat(),
            contentView.height.toFloat()
        )
        // Height is floored at 0.001 so a zero-height view gives a large finite ratio; 1080 by
        // 2340 gives about 0.46.
        EffectHelpers.setAspectRatio(
            shaderParams,
            contentView.width.toFloat() / Math.max(contentView.height.toFloat(), 0.001f)
        )
        EffectHelpers.setNoiseBitmap(shaderParams, shader)
        EffectHelpers.setNoiseBitmapSize(shaderParams, shaderBitmap.width.toFloat(), shaderBitmap.height.toFloat())

        val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 1500
        }
        val interpolator: PathInterpolator = Interpolators.EASE
        (effectPlayer as EffectPlayerImpl).vibrate(3, EffectCallback(24))
            .play(contentView)
        fadeIn.addUpdateListener(ShaderAnimationListener(interpolator, shaderParams, contentView, 0))
        fadeIn.addListener(ShaderEndListener(contentView, 0))
        fadeIn.start()

        // Suspends until the fade ends, so sparkleRequested is reset only after the animation.
        awaitAnimation(fadeIn)

        (activity.homeViewModel() as HomeViewModel)
            .sparkleRequested.value = false
    }

    private suspend fun recreateActivity(animate: Boolean) {
        if (!animate) return

        val pendingState = (activity.homeViewModel() as HomeViewModel).recreateRequested
        // recreateRequested is set back to false before recreate() is called.
        pendingState.emit(false)
        activity.recreate()
    }

    override suspend fun emit(value: Boolean) {
        when (stateIndex) {
            0 -> {
                runAnimation(value)
            }

            1 -> {
                val indicator = activity.syncIndicator
                // Writes and updates only on a change, so repeated equal values leave the
                // indicator untouched.
                if (indicator.isActive != value) {
                    indicator.isActive = value
                    indicator.update()
                }
            }

            else -> {
                recreateActivity(value)
            }
        }
    }
}
