package app.ui;

/** A feature flag's value. */
public final class FlagValue {
    /**
     * Untyped and possibly null; callers cast it to the flag's type.
     */
    public final Object value;

    public FlagValue(Object value) {
        this.value = value;
    }
}
