package app.ui;

/** The settings that keep the notification listener running: battery optimization and autostart. */
public final class BatteryState {
    /**
     * Set by BatteryLambda when the matching settings page is opened. It is not reset here.
     */
    public boolean batteryOpened;
    public boolean autostartOpened;
}
