package app.ui;

/** A sign-in scope mode, given by its number. */
public final class ScopeMode {
    /**
     * Kept as given; the constructor checks no range.
     */
    public final int mode;

    public ScopeMode(int mode) {
        this.mode = mode;
    }
}
