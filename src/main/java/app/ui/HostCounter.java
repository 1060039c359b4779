package app.ui;

/** How many users of the widget host want it listening. */
public final class HostCounter {
    /**
     * A plain field: starts at zero and has no synchronization of its own.
     */
    public int count;
}
