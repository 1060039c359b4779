package app.ui;

/** Dispatches events on its scheduler. */
public class TaskDispatcher {
    /**
     * Held as a plain Object. This class never reads it.
     */
    public Object scheduler;
}
