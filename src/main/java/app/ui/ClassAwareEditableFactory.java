/*
 * An Editable factory that builds editables of a class chosen at runtime through the shared static
 * editableClass, and falls back to the platform default when none is set.
 */
package app.ui;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class ClassAwareEditableFactory extends Editable.Factory {
	public static volatile ClassAwareEditableFactory instance;

	public static Class editableClass;

	public static final Object LOCK;

	static {
		LOCK = new Object();
	}

	@Override
	public final Editable newEditable(CharSequence source) {
		Editable result;
		// The static is read once into a local so that the null check and the create call see the
		// same class.
		Class editableClass = ClassAwareEditableFactory.editableClass;
        if (editableClass != null) {
            result = SpannableBuilder.create(editableClass, source);
        }
        else {
            result = super.newEditable(source);
        }

		return result;
	}
}
