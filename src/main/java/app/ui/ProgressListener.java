/*
 * One ValueAnimator listener drives either a shader crossfade, whose progress and seed follow
 * elapsed play time, or a gradient whose radius follows the animator's value, chosen once by the
 * type given at construction.
 */
package app.ui;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Type 0 advances the crossfade shader of a CrossfadeDrawable through a TimeInterpolator. Any other
 * type copies a ValueAnimator's Float into a GradientDrawable radius. The target and source must
 * match the type or the casts fail.
 */
public final class ProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final Drawable target;
    public final Object interpolator;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.animationType) {
            case 0:
                // Play time is in milliseconds, so both values below come from elapsed time rather
                // than the animator's own fraction.
                float currentPlayTime = (float) valueAnimator.getCurrentPlayTime();
                CrossfadeDrawable crossfadeDrawable = (CrossfadeDrawable) this.target;
                // Seed x drifts 0.3 per second from shiftX: after 2000 ms it is shiftX + 0.6.
                float shift = currentPlayTime * 0.001f * 0.3f + crossfadeDrawable.shiftX;
                // Progress reaches 1 at 1500 ms and keeps growing after that, since it is not
                // clamped before the interpolator.
                float progress = currentPlayTime / 1500L;
                TimeInterpolator progressHandler = (TimeInterpolator) this.interpolator;
                float interpolation = progressHandler.getInterpolation(progress);
                ComposedShader composedShader = crossfadeDrawable.shader;
                ShaderOps.setProgress(composedShader, interpolation);
                ShaderOps.setSeeds(composedShader, shift, crossfadeDrawable.shiftY, crossfadeDrawable.shiftZ);
                // Redraw so the updated shader values show.
                crossfadeDrawable.invalidateSelf();
                return;
            default:
                ValueAnimator sourceAnimator = (ValueAnimator) this.interpolator;
                // The animated value is unboxed from Float, so a null value throws.
                float radius = (Float) sourceAnimator.getAnimatedValue();
                ((GradientDrawable) this.target).setGradientRadius(radius);
                return;
        }
    }

    public ProgressListener(Drawable drawable, Object source, int type) {
        this.animationType = type;
        this.target = drawable;
        this.interpolator = source;
    }
}
