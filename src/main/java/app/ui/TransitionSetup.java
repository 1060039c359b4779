/*
 * Buffers a requested transition, progress and velocity for a MotionLayout and applies them in one
 * go. NaN progress or velocity and -1 states mean nothing was requested. applyPendingState applies
 * what was set and then resets these values, except when no velocity was given.
 */
package app.ui;

public final class TransitionSetup {
    public final MotionLayout motionLayout;
    public int pendingEndState;
    public float pendingProgress;
    public int pendingStartState;
    public float pendingVelocity;

    public TransitionSetup(MotionLayout motionLayout) {
        this.motionLayout = motionLayout;
        this.pendingProgress = Float.NaN;
        this.pendingVelocity = Float.NaN;
        this.pendingStartState = -1;
        this.pendingEndState = -1;
    }

    public final void applyPendingState() {
        int startState = this.pendingStartState;
        MotionLayout layout = this.motionLayout;
        // Only an end state calls setEndState, only a start state calls setStartState, and both
        // together call setTransition; any of these then puts the layout in SETUP.
        if(startState != -1 || this.pendingEndState != -1) {
            if(startState == -1) {
                layout.setEndState(this.pendingEndState);
            }
            else {
                int endState = this.pendingEndState;
                if(endState == -1) {
                    layout.setStartState(startState);
                }
                else {
                    layout.setTransition(startState, endState);
                }
            }
            layout.setState(MotionState.SETUP);
        }
        // Without a velocity only the progress is applied and the pending values are kept
        if(Float.isNaN(this.pendingVelocity)) {
            if(Float.isNaN(this.pendingProgress)) {
                return;
            }
            layout.setProgress(this.pendingProgress);
            return;
        }
        float progress = this.pendingProgress;
        float velocity = this.pendingVelocity;
        // When the layout is not attached, progress and velocity are copied to the layout's own
        // pending setup, created on first need, instead of being applied now.
        if(!layout.isAttachedToWindow()) {
            if(layout.pendingSetup == null) {
                layout.pendingSetup = new TransitionSetup(layout);
            }
            TransitionSetup pending = layout.pendingSetup;
            pending.pendingProgress = progress;
            pending.pendingVelocity = velocity;
        }
        else {
            layout.setProgress(progress);
            layout.setState(MotionState.MOVING);
            layout.velocity = velocity;
            float target = 1f;
            // A nonzero velocity picks the end by its sign, so -2 animates to 0. With zero
            // velocity a progress strictly between 0 and 1 snaps to the nearer end, so 0.7 goes to
            // 1 and 0.5 to 0; exactly 0 or 1 is left where it is.
            if(velocity != 0f) {
                layout.animateToProgress(!(velocity > 0f) ? 0f : target);
            }
            else if(progress != 0f && progress != 1f) {
                layout.animateToProgress(!(progress > 0.5f) ? 0f : target);
            }
        }
        this.pendingProgress = Float.NaN;
        this.pendingVelocity = Float.NaN;
        this.pendingStartState = -1;
        this.pendingEndState = -1;
    }
}
