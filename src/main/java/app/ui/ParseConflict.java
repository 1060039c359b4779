package app.ui;

/** The field already held another value. */
public final class ParseConflict implements ParseResult {
    /**
     * The value already in the field, kept to report the clash.
     */
    public final Object conflicting;

    public ParseConflict(Object conflicting) {
        this.conflicting = conflicting;
    }
}
