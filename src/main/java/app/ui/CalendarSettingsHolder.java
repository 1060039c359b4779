package app.ui;

import android.content.SharedPreferences;

/** The calendar and clock settings: their preferences, the refresh scheduler, and the clock's font. */
public class CalendarSettingsHolder {
    /** The calendar settings screen, as SettingsIntents opens it. */
    public static final Companion Companion = new Companion();
    public final SharedPreferences settings;
    public final EventScheduler scheduler;
    public final PreferenceValue enabledState;

    public CalendarSettingsHolder(SharedPreferences settings, EventScheduler scheduler) {
        this.settings = settings;
        this.scheduler = scheduler;
        // The clock is on until the user turns it off.
        this.enabledState = new PreferenceValue(settings, "dralalio.launcher.key.CLOCK_ENABLED", true, 0);
    }

    /** Whether the clock uses the remote font chosen for it. */
    public void setRemoteFont(boolean remote) {
        // Written through PreferenceWriter under the CLOCK_USE_REMOTE_FONT key.
        PreferenceWriter.putBoolean(settings, "dralalio.launcher.key.CLOCK_USE_REMOTE_FONT", remote);
    }

    /**
     * An empty marker. SettingsIntents.create takes it as its argument and does not read it.
     */
    public static final class Companion {
    }
}
