package app.ui;

/** Morning mode's switch: the morning-mode sheet's toggle writes whether it is enabled. */
public class MorningModeHolder extends BatteryHolder {
    public boolean isEnabled() {
        return enabled;
    }
}
