package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** The theme pro tip's owner: the context it opens the Themes screen from, and where its dismissal is stored. */
public final class ThemeHolder {
    public final Context context;
    public final SharedPreferences preferences;

    public ThemeHolder(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Turns one of the tips' flags on or off, in the preferences (262144: the Themes screen was opened from the tip). */
    public void setFlags(boolean on, long flag) {
        long flags = preferences.getLong(FLAGS_KEY, 0L);
        preferences.edit().putLong(FLAGS_KEY, on ? flags | flag : flags & ~flag).apply();
    }

    public static final String FLAGS_KEY = "dralalio.launcher.key.TIP_FLAGS";
}
