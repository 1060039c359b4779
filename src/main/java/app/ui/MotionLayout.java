package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ConstraintLayout's MotionLayout, with the transition state, velocity and setup that a
 * TransitionSetup applies kept where it can reach them.
 */
public class MotionLayout extends androidx.constraintlayout.motion.widget.MotionLayout {
    public TransitionSetup pendingSetup;
    public float velocity;
    public MotionState state;

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartState(int startState) {
        // Passing -1 for the width and height leaves them unspecified to MotionLayout.
        setState(startState, -1, -1);
    }

    public void setEndState(int endState) {
        transitionToState(endState);
    }

    public void setState(MotionState state) {
        this.state = state;
    }

    /** Animates to the start of the transition (0) or its end (1). */
    public void animateToProgress(float position) {
        // Only exactly 0 goes to the start. Any other value, 0.5 included, goes to the end.
        if (position == 0f) {
            transitionToStart();
        } else {
            transitionToEnd();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The setup is not cleared afterwards, so each reattachment applies it again.
        if (pendingSetup != null) {
            pendingSetup.applyPendingState();
        }
    }
}
