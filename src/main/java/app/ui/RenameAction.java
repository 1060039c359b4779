package app.ui;

import kotlin.Unit;

/** The rename input's typing callback; TextInputBinder keeps it but nothing types into it yet, so it does nothing. */
public final class RenameAction implements ButtonCallback {
    public final int kind;
    public final String newName;

    public RenameAction(int kind, String newName) {
        this.kind = kind;
        this.newName = newName;
    }

    @Override
    public Object invoke(Object dialog, Object layout, Object edit) {
        // Returns Unit whatever the arguments, so typing changes nothing.
        return Unit.INSTANCE;
    }
}
