package app.ui;

/** The level at which a feature's flags are read. */
public final class FlagDefaults {
    /**
     * A compile-time constant that gets inlined into its users, so changing it means recompiling
     * them.
     */
    public static final int LEVEL = 0;

    private FlagDefaults() {
    }
}
