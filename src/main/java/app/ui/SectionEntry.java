package app.ui;

/** One section of a list, shown as one row of the scrollbar. */
public final class SectionEntry {
    public final SectionKey key;

    /**
     * key decides this section's place through SectionKey's ordering.
     */
    public SectionEntry(SectionKey key) {
        this.key = key;
    }
}
