package app.ui;

/** What ViewLoader.load loaded for a view: its value, or the exception that the load ended with. */
public final class ViewState {
    public Object value;
    /**
     * On failure load sets this but leaves the previous value in place.
     */
    public Exception error;
}
