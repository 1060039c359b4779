package app.ui;

/** The listeners' store: its insert writes listener entries to its table (CaseDispatcher 15, 16). */
public final class ListenerHolder {
    public final EntityAdapter insertAdapter;

    public ListenerHolder(EntityAdapter insertAdapter) {
        // The adapter is raw-typed, so entry types are not checked at compile time.
        this.insertAdapter = insertAdapter;
    }
}
