/*
 * Saves the suspension state of CollectOperation.run: on resumption it stores the delivered value,
 * flags its label and calls run again with itself, so execution continues from the saved point.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCollectContinuation extends ContinuationImpl {
    public Object result;
    public CollectOperation temp;
    public int label;
    public final CollectOperation outer;

    public SuspendCollectContinuation(CollectOperation operation, Continuation completion) {
        super(completion);
        this.outer = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return CollectOperation.run(this.outer, this);
    }
}
