/*
 * Suspend lambda of two arguments that takes a String payload, rethrows a failed result and
 * otherwise completes with Unit. invoke builds a fresh instance through create and runs its body
 * at once with Unit as input.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChainedStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object payload;

    public ChainedStep(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);

        String id = (String) this.payload;
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // create makes a new instance on every call, so one invocation's payload is never shared
        // with another.
        ChainedStep reference = (ChainedStep) create((String) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;
        reference.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation w) {
        ChainedStep asset = new ChainedStep(2, w);
        asset.payload = obj;

        return asset;
    }
}
