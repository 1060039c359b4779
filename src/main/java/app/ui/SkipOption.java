package app.ui;

import android.content.SharedPreferences;

import kotlin.Unit;

/** A prompt's "don't show again": stores that the prompt under [key] is not shown again. */
public final class SkipOption implements ButtonCallback {
    public final SharedPreferences preferences;
    public final String key;

    public SkipOption(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        // apply writes in the background and returns at once; the in-memory value is true right
        // away.
        preferences.edit().putBoolean(key, true).apply();
        return Unit.INSTANCE;
    }
}
