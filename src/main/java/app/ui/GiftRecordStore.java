package app.ui;

/** The stored gifts of pro: its insert writes gift records to its table (CaseDispatcher 21). */
public final class GiftRecordStore {
    /**
     * Set once at construction; gift inserts go through it.
     */
    public final EntityAdapter insertAdapter;

    public GiftRecordStore(EntityAdapter insertAdapter) {
        this.insertAdapter = insertAdapter;
    }
}
