package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public Object name;
    public int result;
    public final StepRunner owner;
    public ChainedContinuation(StepRunner stepRunner, Continuation u) {
        super(u);
        this.owner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.name = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
