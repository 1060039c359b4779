/*
 * Builds the IllegalArgumentException a validator gives for a rejected object, naming the
 * validator's runtime class and the object.
 */
package app.ui;

/** Builds the errors that validators throw. */
public final class ValidatorErrors {
    private ValidatorErrors() {
    }

    public static IllegalArgumentException invalidArgument(Validator validator, Object obj) {
        return new IllegalArgumentException(validator.getClass().getSimpleName() + " does not accept " + obj);
    }
}
