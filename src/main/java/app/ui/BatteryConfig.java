/*
 * Holds the preferences that the battery display reads. The long constructor takes many injected
 * parts but keeps only the SharedPreferences, passing them on to the one-argument form.
 */
package app.ui;

import android.content.SharedPreferences;

import common.ThemeView;

/** The battery display's settings. */
public class BatteryConfig {
    /**
     * Both constructors set this field.
     */
    public final SharedPreferences settings;

    public BatteryConfig(SharedPreferences settings) {
        this.settings = settings;
    }

    /** The form that CaseFunction's Koin definition builds: of its parts, the preferences are used. */
    public BatteryConfig(Lifecycle lifecycle, AppSettingsHolder appSettings, SharedPreferences settings, ListOwner listOwner,
            ThemeStore themeStore, AssistantSettings assistantSettings, Localizer localizer, Navigator navigator, Theme theme,
            Wallpaper wallpaper, Widget widget, Badge badge, CalendarSettingsHolder calendarSettings, SurveyMapper surveyMapper,
            FontProvider fontProvider, IntentQueryBase intentQuery, ServerSettingsController serverSettings, Sync sync,
            Permissions permissions, Tracker tracker, ThemeView themeView, Analytics analytics, Feedback feedback) {
        // Every other argument is dropped here.
        this(settings);
    }
}
