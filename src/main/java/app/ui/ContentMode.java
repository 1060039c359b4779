package app.ui;

/** How content fits its frame. */
public enum ContentMode {
    /**
     * These are only names; the fitting happens wherever they are read.
     */
    FIT,
    FILL,
    CROP
}
