package app.ui;

/** Scroll state of a theme preview's list: its scrollbar geometry and scroll position. */
public final class PreviewScrollState implements ScrollSource {
    public final ScrollInfo scrollInfo;
    /**
     * Mutable and starts at 0 until a scroll sets it.
     */
    public int scrollPosition;

    public PreviewScrollState(ScrollInfo scrollInfo) {
        this.scrollInfo = scrollInfo;
    }
}
