package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Adapts a function to a button's action: kind 6 takes (scope, continuation), kind 7 is a button action. */
public final class CallbackAdapters implements ButtonCallback {
    public final int kind;
    public final Object function;

    public CallbackAdapters(int kind, Object function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        // Any kind other than 6, not only 7, is called as a three-argument button action.
        if (kind == 6) {
            ((Function2) function).invoke(scope, continuation);
        } else {
            ((Function3) function).invoke(scope, view, continuation);
        }
        // The function's result is dropped, and Unit is always returned.
        return Unit.INSTANCE;
    }
}
