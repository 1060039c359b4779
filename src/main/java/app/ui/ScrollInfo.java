package app.ui;

/** Geometry of a scrollbar: its top offset, the range kept free below, and its start and end insets. */
public final class ScrollInfo {
    public final float offset;
    public final float range;
    public final float startValue;
    public final float endValue;

    /**
     * Stored as given, with no check of sign or order.
     */
    public ScrollInfo(float offset, float range, float startValue, float endValue) {
        this.offset = offset;
        this.range = range;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
