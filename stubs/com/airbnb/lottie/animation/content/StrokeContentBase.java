package com.airbnb.lottie.animation.content;

import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

/**
 * Stand-in (built with the program): Lottie's BaseStrokeContent, whose constructor and paint the
 * library keeps to its own package, opened to strokes outside it. Lottie strokes the paths.
 */
public abstract class StrokeContentBase extends BaseStrokeContent {
    protected final Paint paint;

    public StrokeContentBase(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
            AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern, AnimatableFloatValue offset) {
        super(lottieDrawable, layer, cap, join, miterLimit, opacity, width, dashPattern, offset);
        this.paint = ((BaseStrokeContent) this).paint;
    }
}
