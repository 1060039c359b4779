package app.ui;

/** An entry store: its insert writes entries to its table (CaseDispatcher 28). */
public final class EntryStore {
    /**
     * Inserts through it replace a row with the same key.
     */
    public final EntityAdapter insertAdapter;

    public EntryStore(EntityAdapter insertAdapter) {
        this.insertAdapter = insertAdapter;
    }
}
