package app.ui;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** A list screen's controller: the scope that its actions run in, and their context. */
public final class HostController implements HandlerHost {
    public final Context context;
    public final CoroutineScope scope;

    public HostController(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
    }

    /** Starts the action (a suspend () -> Unit) in this controller's scope. */
    @Override
    @SuppressWarnings("unchecked")
    public void start(Object action) {
        // Unchecked cast: an action that is not a Function1 throws ClassCastException here. Jobs
        // end when scope is cancelled.
        TaskLauncher.launch(scope, (kotlin.jvm.functions.Function1) action);
    }
}
