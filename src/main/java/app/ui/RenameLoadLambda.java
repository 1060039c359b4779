/*
 * Runs as the rename dialog appears. It puts the correction item's current label into the text
 * field and selects all of it, so typing replaces the old name.
 */
package app.ui;

import android.app.Dialog;
import android.widget.EditText;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs as the rename dialog shows: its text field starts with the app's label, selected. */
public final class RenameLoadLambda implements Function1<Object, Object> {
    public final RenameController controller;

    public RenameLoadLambda(RenameController controller, Continuation completion) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Object dialog) {
        EditText edit = ((Dialog) dialog).findViewById(R.id.edit_text);
        // If the dialog's layout has no edit_text view, nothing is filled in.
        if (edit != null) {
            edit.setText(((CorrectionItem) controller.item).getLabel());
            edit.selectAll();
        }
        return Unit.INSTANCE;
    }
}
