package app.ui;

import kotlin.jvm.functions.Function2;

/** A two-argument function whose one method is called dispatch: invoking it dispatches. */
public interface DispatchingFunction extends Function2<Object, Object, Object> {
    Object dispatch(Object p1, Object p2);

    /**
     * Function2 callers reach dispatch through this default, so implementers write only dispatch.
     */
    @Override
    default Object invoke(Object p1, Object p2) {
        return dispatch(p1, p2);
    }
}
