/*
 * A Runnable whose run fades the target's page dots to alpha 0 over 300 ms; it changes only alpha,
 * not visibility.
 */
package app.ui;

/** Hides the page dots of a DotsIndicatorScrollListener (kind 2). */
public final class HideRunnable implements Runnable {
    public final int kind;
    /**
     * Cast to DotsIndicatorScrollListener in run, so any other object throws ClassCastException
     * there.
     */
    public final Object target;

    public HideRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((DotsIndicatorScrollListener) target).dotsIndicator.animate().alpha(0.0f)
                .setInterpolator(Easings.deselectInterpolator).setDuration(300);
    }
}
