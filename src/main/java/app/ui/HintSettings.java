package app.ui;

/** The hint of an action item: its text is the string resource hintResId. */
public final class HintSettings implements ActionConfig {
    public final int kind;
    public final int hintResId;
    public final int lines;
    public final int flags;

    /**
     * Values are stored as given; hintResId must name a string resource for the hint to show.
     */
    public HintSettings(int kind, int hintResId, int lines, int flags) {
        this.kind = kind;
        this.hintResId = hintResId;
        this.lines = lines;
        this.flags = flags;
    }
}
