package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's context and its preferences, with the download that a task saves. */
public class AppScope {
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Null when built with the two-argument constructor.
     */
    public final Download download;

    public AppScope(Context context, SharedPreferences prefs) {
        // Builds a scope without a download.
        this(context, prefs, null);
    }

    public AppScope(Context context, SharedPreferences prefs, Download download) {
        this.context = context;
        this.prefs = prefs;
        this.download = download;
    }
}
