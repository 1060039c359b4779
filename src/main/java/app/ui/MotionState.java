package app.ui;

/** Where a MotionLayout's transition stands. */
public enum MotionState {
    /**
     * Only two states, so a check for one implies the other.
     */
    SETUP,
    MOVING
}
