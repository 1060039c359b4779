package app.ui;

import android.content.Context;

/** The main settings screen, with the handler that opens pages from it. */
public class PreferencesScreen extends BasePreferencesScreen {
    public final ViewHandler handler;

    public PreferencesScreen(Context context, Analytics tracker, ViewHandler handler) {
        // The context and tracker go to BasePreferencesScreen; only the handler is kept here.
        super(context, tracker);
        this.handler = handler;
    }
}
