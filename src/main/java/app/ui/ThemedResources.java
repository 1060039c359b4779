package app.ui;

import android.content.Context;

/** The program's resources in the theme in use. */
public final class ThemedResources {
    /**
     * The context whose resources are read, in whatever theme it carries.
     */
    public final Context context;

    public ThemedResources(Context context) {
        this.context = context;
    }
}
