package app.ui;

/** The times from start to end, in ms. */
public final class DateRange {
    /**
     * Milliseconds; nothing here checks that start comes before end.
     */
    public final long start;
    public final long end;

    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
