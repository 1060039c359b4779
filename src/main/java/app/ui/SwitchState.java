package app.ui;

/** The screen that hosts a bottom sheet, and the action that waits on it. */
public class SwitchState {
    /**
     * The waiting action, held as a plain Object.
     */
    public Object pending;
}
