package app.ui;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** One suspending action that a Dispatcher runs on its context. */
public final class DispatchEntry {
    /**
     * Takes the context and a continuation; returning COROUTINE_SUSPENDED suspends the whole
     * dispatcher.
     */
    public final Function2<? super Context, ? super Continuation<Object>, ?> action;

    public DispatchEntry(Function2<? super Context, ? super Continuation<Object>, ?> action) {
        this.action = action;
    }
}
