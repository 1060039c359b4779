package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's context and its preferences. */
public class AppScope {
    public final Context context;
    public final SharedPreferences prefs;

    public AppScope(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }
}
