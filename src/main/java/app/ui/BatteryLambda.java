/*
 * Opens one of two system settings pages from a notifications tile and records the choice in the
 * shared BatteryState. Kind 0 sets batteryOpened and opens the battery optimization list; any
 * other kind sets autostartOpened and opens this app's details page.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;

/** A "notifications broken" tile: 0 opens the battery optimization settings, 1 the app's settings, where autostart is. */
public final class BatteryLambda implements ButtonCallback {
    public final BatteryState state;
    public final Context context;
    public final int kind;

    public BatteryLambda(BatteryState state, Context context, int kind) {
        this.state = state;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        if (kind == 0) {
            // Set before launching, so the flag is recorded whatever the launch does.
            state.batteryOpened = true;
            IntentLauncher.launch(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), context, null);
        } else {
            state.autostartOpened = true;
            // A "package" URI with this app's own package name selects its details page.
            IntentLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)), context, null);
        }
        return Unit.INSTANCE;
    }
}
