package app.ui;

import android.widget.EditText;

/** The rename dialog's confirm: a name that is not blank becomes the app's label, and the dialog closes. */
public final class RenameTask implements ButtonCallback {
    public final int kind;
    public final RenameController controller;
    public final String newName;

    public RenameTask(int kind, RenameController controller, String newName) {
        this.kind = kind;
        this.controller = controller;
        this.newName = newName;
    }

    @Override
    public Object invoke(Object dialog, Object layout, Object edit) {
        // Trimmed before both the check and the save, so stored labels have no outer spaces.
        String label = ((EditText) edit).getText().toString().trim();
        if (label.isEmpty()) {
            // A blank name saves nothing and returns false.
            return false;
        }
        controller.rename(label);
        return true;
    }
}
