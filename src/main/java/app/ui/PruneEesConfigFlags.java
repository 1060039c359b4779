/*
 * The static initializer builds flags against the FlagUris content URI. It registers a long flag
 * whose handle is discarded, and exposes a boolean flag that defaults to false.
 */
package app.ui;

public final class PruneEesConfigFlags implements FlagSet {
    static {
        FlagFactory factory = new FlagFactory(FlagUris.contentUri(), true, true);
        factory.longFlag("measurement.id.prune_ees_config", 0L);
        pruneEesConfig = factory.booleanFlag("measurement.fix_high_memory.prune_ees_config", false);
    }

    public static final Flag pruneEesConfig;
}
