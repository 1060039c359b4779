package app.ui;

/** The frame rate estimate: the trackers of the frames, when it last changed, and how long it has held. */
public final class FrameRateState {
    public FrameRateTracker primaryTracker;
    public FrameRateTracker secondaryTracker;
    /**
     * In nanoseconds, the same unit as the trackers' totalSpanNanos.
     */
    public long lastChangeNanos;
    public int stableCount;
}
