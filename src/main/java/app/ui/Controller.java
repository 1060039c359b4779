package app.ui;

/** Something that can be refreshed or cancelled. */
public interface Controller {
    /**
     * Neither method takes arguments or reports back to the caller.
     */
    void refresh();

    void cancel();
}
