/*
 * Starts an intent from any context, adding the new-task flag when needed and rethrowing a missing
 * target as ActivityLaunchFailedException with its message.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import dralalio.launcher.util.exception.ActivityLaunchFailedException;

/** Starts an activity from any context. */
public final class IntentLauncher {
    public IntentLauncher() {
    }

    public static void launch(Intent intent, Context context, View view) {
        // Android needs NEW_TASK to start an activity outside an Activity; the flag is added to
        // the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new ActivityLaunchFailedException(e.getMessage());
        }
    }
}
