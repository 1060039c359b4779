package app.ui;

/** Records crashes on its workers. */
public class CrashController {
    /**
     * Starts null; this class never assigns it.
     */
    public Workers workers;
}
