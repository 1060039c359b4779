package app.ui;

import android.content.Context;

/** Texts that point the user at a place in the settings. */
public final class IntentExtras {
    private IntentExtras() {
    }

    /** The path to a setting, its screens' titles joined by " › ". */
    public static String formatString(Context context, int... titles) {
        StringBuilder path = new StringBuilder();
        for (int title : titles) {
            // The separator goes only between titles, never before the first. No titles give an
            // empty string.
            if (path.length() > 0) {
                path.append(" › ");
            }
            path.append(context.getText(title));
        }
        return path.toString();
    }
}
