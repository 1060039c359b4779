/*
 * Holds the state of a suspended Coroutine.execute call; resuming stores the result, marks label
 * and re-enters execute with itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendContinuation
extends ContinuationImpl {
    public Object result;
    public FlowCollector emitter;
    public int label;
    public final Coroutine outer;

    public SuspendContinuation(Coroutine coroutine, Continuation continuationCallback) {
        super(continuationCallback);
        this.outer = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets only the top bit and keeps the rest; label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(this);
    }
}
