/*
 * Static helper only; apply updates memory at once and writes to disk asynchronously.
 */
package app.ui;

import android.content.SharedPreferences;

/** Writes one setting. */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void putBoolean(SharedPreferences settings, String key, boolean value) {
        settings.edit().putBoolean(key, value).apply();
    }
}
