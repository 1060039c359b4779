/*
 * Continuation that holds the result and resume label for a suspended StepRunner.run call, and
 * passes itself back into run when it is resumed.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepRunner owner;
    public ChainedContinuation(StepRunner stepRunner, Continuation u) {
        super(u);
        this.owner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering run.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
