package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dralalio.launcher.themes.ThemesActivity;

/** The companion of the Themes screen: opens it. */
public class ThemesCompanion {
    /**
     * Starts ThemesActivity through IntentLauncher, passing the given view along with the context.
     */
    public static void apply(Context context, View view) {
        IntentLauncher.launch(new Intent(context, ThemesActivity.class), context, view);
    }
}
