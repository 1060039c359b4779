/*
 * Suspending block that starts two concurrent range jobs over the same start and end on the scope
 * of the owner's dispatcher holder. It returns both handles as a Pair without waiting for either.
 * invoke builds a fresh copy through create and runs it with Unit.
 */
package app.ui;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

public final class RangeStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DispatcherOwner scope;
    public final long rangeStart;
    public final long rangeEnd;

    public RangeStateContinuation(DispatcherOwner scope, long rangeStart, long rangeEnd, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if this block was resumed with a failure, before any job is started.
        ResultKt.throwOnFailure(result);
        DispatcherHolder dispatcherHolder = this.scope.dispatcherHolder;
        long start = this.rangeStart;
        long end = this.rangeEnd;
        // Both jobs use the default start, so they are scheduled right away; they differ only in
        // the first argument given to RangeContinuation. The holder is read again before the
        // second launch.
        Deferred first = (Deferred) BuildersKt.async(dispatcherHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RangeContinuation(6, start, end));
        dispatcherHolder = this.scope.dispatcherHolder;
        Deferred second = (Deferred) BuildersKt.async(dispatcherHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RangeContinuation(5, start, end));
        return new Pair(first, second);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RangeStateContinuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the captured owner and range into a new instance bound to the given completion;
        // the value argument is ignored.
        return new RangeStateContinuation(this.scope, this.rangeStart, this.rangeEnd, completion);
    }
}
