package app.ui;

import android.content.SharedPreferences;

/** A settings part that can be switched on or off; its switch is a stored preference. */
public class SettingsController {
    public final PreferenceValue enabledState;
    public final HandlerHolder handler;

    public SettingsController(SharedPreferences settings, String enabledKey, HandlerHolder handler) {
        this.enabledState = new PreferenceValue(settings, enabledKey, false, 0);
        this.handler = handler;
    }
}
