package app.ui;

/** How a list item's view is laid out. */
public enum ViewSpec {
    /**
     * The only constant, so values() always has length one.
     */
    DEFAULT
}
