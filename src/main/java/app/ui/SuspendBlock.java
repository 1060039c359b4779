package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** A suspend lambda written as one step: invokeStep takes the resumed step's result and gives the block's. */
public abstract class SuspendBlock extends SuspendLambda {
    protected SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Object invokeStep(Object result);

    @Override
    public Object invokeSuspend(Object result) {
        return invokeStep(result);
    }
}
