package app.ui;

/** The task runners of crash reporting. */
public class Workers {
    /**
     * Null until assigned, since nothing here creates a runner.
     */
    public TaskRunner common;
}
