/*
 * Lottie content that draws a single shape stroke. The constructor maps the stroke's cap, join,
 * miter limit, opacity, width and dash settings into the base stroke content, and registers an
 * animation of the stroke color on the layer. Each draw skips hidden strokes; otherwise it copies
 * the current animated color, and any callback-supplied color filter, into the paint before the
 * base class draws. addValueCallback lets callers drive the color from a callback or attach a
 * color filter, replacing any earlier filter animation on the layer.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.StrokeContentBase;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StrokeContent extends StrokeContentBase {
    public final BaseLayer drawable;
    public final boolean hidden;
    public final String name;
    public final ColorKeyframeAnimation colorAnimation;
    /**
     * Null until a COLOR_FILTER callback is added; draw applies a color filter only while it is
     * non-null.
     */
    public ValueCallbackKeyframeAnimation colorFilterContent;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer drawable, ShapeStroke fillContent) {
        super(lottieDrawable, drawable,
                toPaintCap(fillContent.getCapType().ordinal()),
                toPaintJoin(fillContent.getJoinType().ordinal()),
                fillContent.getMiterLimit(), fillContent.getOpacity(),
                fillContent.getWidth(), fillContent.getLineDashPattern(),
                fillContent.getDashOffset());
        this.drawable = drawable;
        this.name = fillContent.getName();
        this.hidden = fillContent.isHidden();
        BaseKeyframeAnimation<Integer, Integer> animation = fillContent.getColor().createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) animation;
        // Listening here notifies this content when the color value changes, and adding the
        // animation to the layer lets the layer advance its progress.
        animation.addUpdateListener(this);
        drawable.addAnimation(animation);
    }

    // Cap type ordinal: 0 butt, 1 round, anything else square.
    private static Paint.Cap toPaintCap(int ordinal) {
        return ordinal != 0 ? ordinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    // Join type ordinal: 0 miter, 1 round, 2 bevel, anything else none.
    private static Paint.Join toPaintJoin(int ordinal) {
        // A null join from an unknown ordinal is passed to the base constructor as is.
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
    }

    @Override
    public final <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // The base class handles its own properties first, and this override then adds the two
        // properties that affect this stroke's color.
        super.addValueCallback(property, callback);
        PointF point = LottieProperty.POSITION;
        // Autoboxing 2 yields the cached Integer, so the identity check below matches any property
        // that is that same boxed value.
        Integer strokeColor = 2;
        if (property == strokeColor) {
            this.colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The earlier filter animation is taken off the layer first, so only the newest
            // callback drives the filter.
            if (this.colorFilterContent != null) {
                this.drawable.removeAnimation(this.colorFilterContent);
            }
            // The animation takes its value from the callback alone, with a null default value.
            ValueCallbackKeyframeAnimation callbackAnimation = new ValueCallbackKeyframeAnimation(callback, null);
            this.colorFilterContent = callbackAnimation;
            callbackAnimation.addUpdateListener(this);
            this.drawable.addAnimation(callbackAnimation);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        ColorKeyframeAnimation colorKeyframes = this.colorAnimation;
        int color = colorKeyframes.getIntValue();
        // The color is read fresh on every draw, so it reflects the current keyframe or callback
        // value.
        this.paint.setColor(color);
        ValueCallbackKeyframeAnimation filterContent = this.colorFilterContent;
        Paint paint = this.paint;
        if (filterContent != null) {
            paint.setColorFilter((ColorFilter) this.colorFilterContent.getValue());
        }
        // The base draw paints with this.paint, so the color and filter must be set before this
        // call.
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
