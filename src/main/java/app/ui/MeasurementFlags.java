package app.ui;

public final class MeasurementFlags implements FlagDefinitions {
    public static final BooleanFlag phenotypeExperimentFlag;

    static {
        // The flag defaults to true when no configured value is present.
        phenotypeExperimentFlag = new FlagFactory(FlagConfig.baseUri(), true, true).booleanFlag("measurement.experiment.enable_phenotype_experiment_reporting", true);
    }
}
