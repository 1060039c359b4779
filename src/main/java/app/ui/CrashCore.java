package app.ui;

/** The crash log: when it began and its workers. */
public class CrashCore {
    /**
     * Defaults to 0, and workers to null, until something assigns them.
     */
    public long startTime;
    public Workers workers;
}
