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
}
