package app.ui;

/** The screen that hosts a bottom sheet. */
public interface SwitchState {
}
