/*
 * Groups the app settings, a data store, a clock, the PackageManager and a Context into one holder
 * with final fields. The constructor only stores the references it is given and checks none of
 * them.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import java.time.Clock;

public final class PackageContext {
    public final AppSettings settings;
    public final DataStore store;
    public final Clock clock;
    public final PackageManager packageManager;
    public final Context context;

    public PackageContext(AppSettings appSettings, DataStore dataStore, Clock clock, PackageManager packageManager, Context context) {
        this.settings = appSettings;
        this.store = dataStore;
        this.clock = clock;
        this.packageManager = packageManager;
        this.context = context;
    }
}
