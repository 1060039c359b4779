package app.ui;

/** Hands analytics events to the crash log. */
public class Holder {
    /**
     * Starts null until something assigns it.
     */
    public CrashCore core;
}
