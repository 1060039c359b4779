package app.ui;

import android.content.SharedPreferences;

/** Morning mode's switch: the morning-mode sheet's toggle writes whether it is enabled, and stores it in the settings. */
public class MorningModeHolder extends OptionHolder {
    public static final String ENABLED_KEY = "dralalio.launcher.key.MORNING_MODE_ENABLED";
    public final SharedPreferences settings;

    public MorningModeHolder(SharedPreferences settings) {
        this.settings = settings;
        // Read once, at construction. A missing key means disabled, and later edits to the
        // settings are not read back.
        enabled = settings.getBoolean(ENABLED_KEY, false);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
