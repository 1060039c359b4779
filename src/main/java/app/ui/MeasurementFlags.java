/*
 * Holds one boolean flag for phenotype experiment reporting, defaulting to true, created once at
 * class load.
 */
package app.ui;

public final class MeasurementFlags implements FlagSet {
    public static final Flag phenotypeExperimentFlag;

    static {
        phenotypeExperimentFlag = new FlagFactory(FlagUris.contentUri(), true, true).booleanFlag("measurement.experiment.enable_phenotype_experiment_reporting", true);
    }
}
