package app.ui;

import android.content.SharedPreferences;

/** The battery display's settings. */
public class BatteryConfig {
    public final SharedPreferences settings;

    public BatteryConfig(SharedPreferences settings) {
        this.settings = settings;
    }
}
