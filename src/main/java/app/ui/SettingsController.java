package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

import kotlin.Lazy;

/** A settings part that can be switched on or off; its switch is a stored preference. */
public class SettingsController {
    public final PreferenceValue enabledState;
    public final HandlerHolder handler;

    public SettingsController(SharedPreferences settings, String enabledKey, HandlerHolder handler) {
        // enabledState reads the switch from settings under enabledKey.
        this.enabledState = new PreferenceValue(settings, enabledKey, false, 0);
        this.handler = handler;
    }

    /** The form that CaseFunction's Koin definition builds: its switch is stored under SETTINGS_ENABLED. */
    public SettingsController(Context context, AppSettingsHolder appSettings, SharedPreferences preferences, ThemeStore themeStore,
            IconStore iconStore, DeviceInfo deviceInfo, Dispatcher dispatcher, ApiClient apiClient, Logger logger, TimeSource timeSource,
            Network network, Cache cache, Analytics analytics, Notifier notifier, Database database, Formatter formatter, Parser parser,
            Localizer localizer, Haptics haptics, Permissions permissions, Sensor sensor, Executor executor, Lazy<Object> lazyPart) {
        // Every other argument is taken only to match the Koin definition and is never read.
        this(preferences, "dralalio.launcher.key.SETTINGS_ENABLED", new HandlerHolder());
    }
}
