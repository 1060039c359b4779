/*
 * Holds the saved locals of ViewLoader.load between suspensions and resumes that function with
 * itself as the continuation.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewLoadContinuation extends ContinuationImpl {
    public Object result;
    public View view;
    public ViewState viewState;
    public Context context;
    public int label;
    public Exception exception;
    public Analytics analytics;
    public SessionSource session;
    public ViewTracker tracker;
    public final ViewLoader this$0;

    public ViewLoadContinuation(ViewLoader viewLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = viewLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin convention for marking a resumed call.
        // load receives null for every argument, so whatever it needs on resumption has to come
        // from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, null, null, null, null, null, null, null, this);
    }
}
