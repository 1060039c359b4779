package app.ui;

/** The frames seen so far: their count and the time that they span. */
public final class FrameRateTracker {
    public long sampleCount;
    public long totalSpanNanos;

    /** Enough frames have been seen for their average duration to give the frame rate. */
    public final boolean isReliable() {
        // Needs at least 16 frames; with 15 or fewer this is false.
        return sampleCount > 15;
    }
}
