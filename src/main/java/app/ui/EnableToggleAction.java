package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The buttons that keep a feature on or off: action 0 switches it on, action 1 off, then the
 * sheet's callback runs.
 */
public final class EnableToggleAction implements ButtonCallback {
    public final boolean enabled;
    public final ButtonCallback callback;
    public final Function2 uiStateSetter;
    public final int action;

    /**
     * completion is not kept.
     */
    public EnableToggleAction(boolean enabled, ButtonCallback callback, Function2 uiStateSetter, Continuation completion, int action) {
        this.enabled = enabled;
        this.callback = callback;
        this.uiStateSetter = uiStateSetter;
        this.action = action;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        // The state setter runs before the callback; either one may be null and is then skipped.
        if (uiStateSetter != null) {
            uiStateSetter.invoke(action == 0, continuation);
        }
        if (callback != null) {
            // The callback is told the state that the button sets: on for action 0, off otherwise.
            callback.invoke(scope, action == 0, continuation);
        }
        // Unit is returned whatever the setter and the callback returned.
        return Unit.INSTANCE;
    }
}
