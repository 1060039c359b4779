package app.ui;

/** A list's store: its insert writes the list's entries to its table (CaseDispatcher 5). */
public final class ListHolder {
    public final EntityAdapter insertAdapter;

    public ListHolder(EntityAdapter insertAdapter) {
        // The adapter is raw-typed, so the entity type is not checked at compile time.
        this.insertAdapter = insertAdapter;
    }
}
