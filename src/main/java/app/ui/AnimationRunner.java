package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Shows one offer tab's text as the selected one: it comes to full opacity and the text selected
 * before fades back. Built on a view's property, it springs that property to a value instead.
 */
public final class AnimationRunner {
    static final float UNSELECTED_ALPHA = 0.5f;
    public static final DynamicAnimation.ViewProperty TRANSLATION_Y = DynamicAnimation.TRANSLATION_Y;
    /**
     * The text shown as selected; null until animate is first called.
     */
    private TextView selected;
    public SpringAnimation spring;
    /** How far from the final value a start sets the property first; 0 springs from where it stands. */
    public float distance;

    public AnimationRunner() {
    }

    public AnimationRunner(View view, DynamicAnimation.ViewProperty property) {
        // Only this constructor makes a spring, and start and cancel need one.
        spring = new SpringAnimation(view, property);
        spring.setSpring(new SpringForce());
    }

    public void start(float finalValue) {
        // With finalValue 0 and distance 40, the property jumps to 40 and then springs back to 0.
        if (distance != 0f) {
            spring.setStartValue(finalValue + distance);
        }
        spring.animateToFinalPosition(finalValue);
    }

    public void cancel() {
        spring.cancel();
    }

    public void animate(TextView text, boolean animated) {
        // The earlier text fades only when a different text is chosen; choosing the same one again
        // just sets it to full.
        if (selected != null && selected != text) {
            fade(selected, UNSELECTED_ALPHA, animated);
        }
        selected = text;
        fade(text, 1.0f, animated);
    }

    private static void fade(View view, float alpha, boolean animated) {
        if (animated) {
            // A 200 ms fade that nothing waits on.
            view.animate().alpha(alpha).setDuration(200);
        } else {
            view.setAlpha(alpha);
        }
    }
}
