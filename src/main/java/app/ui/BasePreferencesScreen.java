package app.ui;

import android.content.Context;

/** A settings screen: its context and the analytics that its clicks are logged to. */
public class BasePreferencesScreen {
    public final Context context;
    /**
     * Subclasses log their clicks to this.
     */
    public final Analytics tracker;

    public BasePreferencesScreen(Context context, Analytics tracker) {
        this.context = context;
        this.tracker = tracker;
    }
}
