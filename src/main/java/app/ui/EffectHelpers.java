/*
 * Thin static wrappers that set named uniforms and input shaders on a RuntimeShader, wrap a shader
 * as a RenderEffect, and call other API 33 platform methods: typed Bundle.getParcelable lookups,
 * back-callback registration and animator duration-scale listening. Each method makes a single
 * platform call with a fixed uniform name or key. Callers must pass a shader whose source declares
 * these uniform names with matching types, because RuntimeShader throws IllegalArgumentException
 * for a uniform it does not declare.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Static helpers for shader uniforms and newer platform calls. */
public abstract class EffectHelpers {

    public static void setTransitionColor(RuntimeShader effect, int colorArgb) {
        effect.setColorUniform("in_transitionColor", colorArgb);
    }

    /**
     * The progress value is passed through as given; no clamping to a range happens here.
     */
    public static void setAnimationProgress(RuntimeShader effect, float value) {
        effect.setFloatUniform("in_animationProgress", value);
    }

    public static void setTime(RuntimeShader effect, float time) {
        effect.setFloatUniform("in_time", time);
    }

    // "in_shader" is the uniform that receives the content the effect is applied to.
    public static RenderEffect createShaderEffect(RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "in_shader");
    }

    public static void setPixelate(RuntimeShader effect, float value) {
        effect.setFloatUniform("in_pixelate", value);
    }

    /**
     * The shader must declare in_noiseMove with three float components for this three-value call
     * to match.
     */
    public static void setNoiseMove(RuntimeShader effect, float value1, float value2, float value3) {
        effect.setFloatUniform("in_noiseMove", value1, value2, value3);
    }

    public static Object getAppWidgetPreview(Bundle extras) {
        // The typed lookup returns null when the key is missing, maps to null, or holds something
        // that is not a RemoteViews.
        return extras.getParcelable("appWidgetPreview", RemoteViews.class);
    }

    public static void setSize(RuntimeShader effect, float width, float height) {
        // Both values go into one two-component uniform, so in_size must be declared with two
        // float components.
        effect.setFloatUniform("in_size", width, height);
    }

    public static void setNoiseBitmapSize(RuntimeShader effect, float width, float height) {
        effect.setFloatUniform("in_noise_bitmap_size", width, height);
    }

    // 1000000 is the overlay priority.
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // A dispatcher calls higher-priority callbacks first, so this one runs before callbacks
        // registered at the default priority of 0.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getParcelableApplicationInfo(String key, Bundle extras) {
        return extras.getParcelable(key, ApplicationInfo.class);
    }

    public static void setNoiseBitmap(RuntimeShader effect, BitmapShader noise) {
        // The bitmap shader is bound as a child shader the effect can sample, not as a float
        // uniform.
        effect.setInputShader("in_noise_bitmap", noise);
    }

    public static void setOneDp(RuntimeShader effect, float onePx) {
        // The value is stored as given under in_one_dp; no dp-to-pixel conversion happens here.
        effect.setFloatUniform("in_one_dp", onePx);
    }

    public static void setAspectRatio(RuntimeShader effect, float ratio) {
        effect.setFloatUniform("in_aspectRatio", ratio);
    }

    public static void registerDurationScaleListener(ValueAnimator.DurationScaleChangeListener listener) {
        // The listener is registered process-wide on ValueAnimator and stays registered until it
        // is passed to unregisterDurationScaleChangeListener.
        ValueAnimator.registerDurationScaleChangeListener(listener);
    }

    public static Object getPicture(Bundle extras) {
        return extras.getParcelable("android.picture", Bitmap.class);
    }

    public static Object getMessagingUser(Bundle extras, Class clazz) {
        // The expected class comes from the caller, so the result is typed only as specifically as
        // clazz.
        return extras.getParcelable("android.messagingUser", clazz);
    }
}
