package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.theming.WallpaperThemeManager;

/**
 * The theme manager as its owner holds it (the theme's state), and the theme pro tip's owner: the context it opens
 * the Themes screen from, and the preferences where its dismissal and flags are stored.
 */
public final class ThemeHolder {
    public final Object owner;
    public final Context context;
    public final SharedPreferences preferences;

    public ThemeHolder(WallpaperThemeManager owner) {
        this.owner = owner;
        // context and preferences are read from owner once, at construction.
        this.context = owner.getContext();
        this.preferences = owner.getPreferences();
    }

    /** Turns one of the tips' flags on or off, in the preferences (262144: the Themes screen was opened from the tip). */
    public void setFlags(boolean on, long flag) {
        long flags = preferences.getLong(FLAGS_KEY, 0L);
        // The flags are bits of one long. Turning 262144 on makes an existing 5 into 262149, and
        // turning it off clears only that bit.
        preferences.edit().putLong(FLAGS_KEY, on ? flags | flag : flags & ~flag).apply();
    }

    public static final String FLAGS_KEY = "dralalio.launcher.key.TIP_FLAGS";
}
