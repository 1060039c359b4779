package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Shows one offer tab's text as the selected one: it comes to full opacity and the text selected
 * before fades back.
 */
public final class AnimationRunner {
    static final float UNSELECTED_ALPHA = 0.5f;
    private TextView selected;

    public void animate(TextView text, boolean animated) {
        if (selected != null && selected != text) {
            fade(selected, UNSELECTED_ALPHA, animated);
        }
        selected = text;
        fade(text, 1.0f, animated);
    }

    private static void fade(View view, float alpha, boolean animated) {
        if (animated) {
            view.animate().alpha(alpha).setDuration(200);
        } else {
            view.setAlpha(alpha);
        }
    }
}
