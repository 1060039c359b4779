/*
 * Registered with SharedPreferences, it receives each changed key and reacts only to the one its
 * PreferenceValue watches.
 */
package app.ui;

import android.content.SharedPreferences;

/** Tells a ValueListener when the preference behind a PreferenceValue changes. */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceValue value;
    public final ValueListener listener;

    public PreferenceChangeListener(PreferenceValue value, ValueListener listener) {
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key never matches; the new value is read back through value.getValue, not from
        // the preferences argument.
        if (value.key.equals(key)) {
            listener.onValueChanged(value.getValue());
        }
    }
}
