/*
 * Defines the FIDO feature flag's default value, set to false once at class initialization.
 */
package app.ui;

public final class FidoFeatures extends FeatureFlags {

    public static final FlagValue DEFAULT_FLAG;

    static {
        int level = FlagDefaults.LEVEL;
        Object[] emptyArgs = EmptyArrays.OBJECTS;
        new FeatureKey("FIDO");
        DEFAULT_FLAG = new FlagValue(Boolean.FALSE);
    }
}
