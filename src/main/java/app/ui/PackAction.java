package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The icon pack progress dialog's button: it only closes the dialog. */
public final class PackAction implements ButtonCallback {
    public final int kind;
    public final int value;

    public PackAction(int kind, int value, Continuation completion) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        // Does nothing else. Closing follows from the button itself.
        return Unit.INSTANCE;
    }
}
