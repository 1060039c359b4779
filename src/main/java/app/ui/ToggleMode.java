package app.ui;

/** How the selectable tiles of one sheet choose: exclusive (one at a time) or not. */
public final class ToggleMode {
    public final boolean isExclusive;

    public ToggleMode(boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    /** The shared exclusive and non-exclusive modes of one sheet. */
    public static final class Modes {
        /**
         * Each Modes instance makes its own pair, so separate sheets never share mode objects.
         */
        public final ToggleMode exclusive = new ToggleMode(true);
        public final ToggleMode nonExclusive = new ToggleMode(false);
    }
}
