package app.ui;

import android.content.pm.LauncherActivityInfo;

/** Makes the launcher database's row of a launchable app, shown and unused as yet. */
public final class ItemFactory {
    public final UserProfiles profiles;

    public ItemFactory(UserProfiles profiles) {
        this.profiles = profiles;
    }

    /** The row of [info]; the bits of [extraFlags] leave the row's other columns at their defaults. */
    public static AppEntry create$default(ItemFactory factory, LauncherActivityInfo info, int extraFlags) {
        // Only the package, class, profile id and label come from info. Every other column takes a
        // fixed default, whatever extraFlags holds.
        return new AppEntry(0, info.getComponentName().getPackageName(), info.getComponentName().getClassName(),
                factory.profiles.idOf(info.getUser()), info.getLabel().toString(), 0, 0L, null, false, false);
    }
}
