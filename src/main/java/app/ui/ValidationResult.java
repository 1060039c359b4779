package app.ui;

/** The outcome of a validation: the value that passed. */
public final class ValidationResult {
    public final Object value;

    /**
     * Private, so success is the only way to build one.
     */
    private ValidationResult(Object value) {
        this.value = value;
    }

    public static ValidationResult success(Object value) {
        return new ValidationResult(value);
    }
}
