package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Starts an activity from any context. */
public final class IntentLauncher {
    public IntentLauncher() {
    }

    public static void launch(Intent intent, Context context, View view) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
