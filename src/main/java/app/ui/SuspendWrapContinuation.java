/*
 * Keeps the suspension state for WrappedOperation.execute, re-entering it on each resumption with
 * null arguments and this object.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WrappedOperation outer;

    public SuspendWrapContinuation(WrappedOperation wrappedOperation, Continuation completion) {
        super(completion);
        this.outer = wrappedOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        Object result = this.outer.execute(null, null, this);
        // A finished value is boxed in ResultBox, while the suspension marker passes through
        // unboxed so the caller knows execution is still pending.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return new ResultBox(result);
        }
        return result;
    }
}
