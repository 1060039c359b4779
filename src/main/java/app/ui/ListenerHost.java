package app.ui;

import kotlin.jvm.functions.Function1;

/** A view's click listener, run with the clicked view; none makes the click do nothing. */
public final class ListenerHost {
    public final Function1<Object, Object> listener;

    public ListenerHost(Function1<Object, Object> listener) {
        this.listener = listener;
    }
}
