package app.ui;

/** The flows that a FlowLauncher starts. */
public enum FlowType {
    /**
     * Each value needs a branch in FlowLauncher.launch.
     */
    TERMS_MIGRATION
}
