package app.ui;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/** The view of a home-screen widget. */
public final class LauncherWidgetView extends AppWidgetHostView {
    /**
     * There is only the context constructor, so this view cannot be inflated from XML.
     */
    public LauncherWidgetView(Context context) {
        super(context);
    }
}
