/*
 * Fades a drawable and a worm dots indicator with the RecyclerView scroll state. The constructor
 * builds two alpha animators on the same drawable, and the scroll callback always cancels one
 * before it starts the other. Dragging (state 1) fades the drawable to half opacity and brings the
 * indicator to full alpha. Idle (state 0) fades the drawable out and posts a delayed hide.
 * Settling (state 2) changes nothing.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class DotsIndicatorScrollListener extends RecyclerView.OnScrollListener {
    public static final DotsIndicatorCompanion Companion = new DotsIndicatorCompanion();
    public final WormDotsIndicator dotsIndicator;
    public final ObjectAnimator selectAnimator;
    public final ObjectAnimator deselectAnimator;
    public final HideRunnable hideRunnable;

    public DotsIndicatorScrollListener(Drawable selectedDrawable, WormDotsIndicator dotsIndicator) {
        this.dotsIndicator = dotsIndicator;
        AlphaProperty alphaProperty = AlphaProperty.ALPHA;
        // An alpha of 127 out of 255 shows the drawable at about half opacity.
        ObjectAnimator showAnimator = ObjectAnimator.ofInt(selectedDrawable, alphaProperty, 127);
        showAnimator.setInterpolator(Easings.selectInterpolator);
        showAnimator.setDuration(200);
        this.selectAnimator = showAnimator;
        ObjectAnimator hideAnimator = ObjectAnimator.ofInt(selectedDrawable, alphaProperty, 0);
        hideAnimator.setInterpolator(Easings.deselectInterpolator);
        hideAnimator.setDuration(250);
        this.deselectAnimator = hideAnimator;
        this.hideRunnable = new HideRunnable(2, this);
    }

    @Override 
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        WormDotsIndicator dotsIndicator = this.dotsIndicator;
        HideRunnable hideRunnable = this.hideRunnable;
        ObjectAnimator showAnimator = this.selectAnimator;
        ObjectAnimator hideAnimator = this.deselectAnimator;
        // State 0 is SCROLL_STATE_IDLE and state 1 is SCROLL_STATE_DRAGGING; any other state, such
        // as SETTLING, returns here untouched.
        if (newState != 0) {
            if (newState != 1) {
                return;
            }
            // Both animators drive the same alpha property, so the fade-out is stopped first or
            // the two would fight over the value.
            hideAnimator.cancel();
            // A fade already running is left alone; setupStartValues reads the drawable's current
            // alpha, so a fade that was cut off part way resumes from that value instead of
            // jumping.
            if (!showAnimator.isStarted()) {
                showAnimator.setupStartValues();
                showAnimator.start();
            }
            // Drops a hide posted by an earlier idle state, so the indicator is not hidden while
            // the user drags.
            dotsIndicator.removeCallbacks(hideRunnable);
            dotsIndicator.animate().alpha(1.0f).setInterpolator(Easings.selectInterpolator).setDuration(300);
            return;
        }
        showAnimator.cancel();
        if (!hideAnimator.isStarted()) {
            hideAnimator.setupStartValues();
            hideAnimator.start();
        }
        // The indicator is hidden 800 ms after scrolling stops, unless a new drag removes this
        // callback first.
        dotsIndicator.postDelayed(hideRunnable, 800);
    }
}
