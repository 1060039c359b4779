package app.ui;

/** Switches a settings part over: on when it is off, off when it is on. */
public final class ToggleRunnable implements Runnable {
    public final SettingsController controller;

    public ToggleRunnable(SettingsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The unboxing throws if enabledState holds null, so the value must be set first.
        controller.enabledState.setValue(!(Boolean) controller.enabledState.getValue());
    }
}
