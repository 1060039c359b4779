/*
 * A validator that accepts every attribute: wrap always returns a success that holds the attribute
 * unchanged, and accepts always returns true.
 */
package app.ui;

public class AcceptingValidator implements Validator {
	@Override
	public ValidationResult wrap(Object attribute, ValidationScope validator) {
		return ValidationResult.success(attribute);
	}

	@Override
	public final IllegalArgumentException invalidArgument(Object obj) {
		return ValidatorErrors.invalidArgument(this, obj);
	}

	@Override
	public boolean accepts(Object attribute) {
		return true;
	}
}
