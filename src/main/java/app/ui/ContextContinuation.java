/*
 * Holds the saved locals and resume point for a suspending execute call on Dispatcher, so the call
 * can continue with the same state when it resumes.
 */
package app.ui;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ContextContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public Context L$0;
    public List L$1;
    public Object[] L$2;
    public DispatchEntry L$3;
    public Object[] L$4;
    public long arg;
    public int label;
    public Object result;
    public final Dispatcher this$0;

    public ContextContinuation(Dispatcher dispatcher, Continuation completion) {
        super(completion);
        this.this$0 = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its low bits, then hands this same object back to
        // execute.
        this.label |= 0x80000000;
        return this.this$0.execute(this);
    }
}
