package app.ui;

/** Resolves settings: asks the source for them through the dispatcher, with the given options. */
public final class SettingsObserverRegistry {

    public static ResolvedSettings resolve(SettingsSource source, SettingsDispatcher dispatcher, UnitOptions options) {
        return source.resolve(dispatcher, options);
    }
}
