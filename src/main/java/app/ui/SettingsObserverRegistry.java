package app.ui;

import android.os.UserHandle;

/** Resolves settings: asks the source for them through the dispatcher, with the given options. */
public final class SettingsObserverRegistry {

    public static ResolvedSettings resolve(SettingsSource source, SettingsDispatcher dispatcher, UnitOptions options) {
        // Resolution is left entirely to source.
        return source.resolve(dispatcher, options);
    }

    /** The icon as the factory finishes it: badged for user (none when null, unless forced); defaults marks the arguments left at their defaults. */
    public static DrawableIcon composeIcon(IconFactory factory, IconDrawable icon, UserHandle user, boolean forceBadge, int defaults) {
        // defaults is not read. The factory must be an IconFactoryImpl, or the cast throws.
        return new DrawableIcon(((IconFactoryImpl) factory).createBadged(icon, user, forceBadge));
    }
}
