package app.ui;

/** Morning mode: its switch, which the morning-mode sheet shows and sets. */
public final class MorningModeController {
    public final MorningModeHolder preference;

    public MorningModeController(MorningModeHolder preference) {
        // The holder reads the enabled state from the settings only once, when it is created.
        this.preference = preference;
    }
}
