package app.ui;

/** Checks attributes and wraps the ones it takes. */
public interface Validator {
    ValidationResult wrap(Object attribute, ValidationScope validator);

    /**
     * Returns the exception rather than throwing it.
     */
    IllegalArgumentException invalidArgument(Object obj);

    boolean accepts(Object attribute);
}
