/*
 * Continuation object for SuspendTarget.runSuspending. When resumed, invokeSuspend stores the
 * result, sets the sign bit of label, and calls runSuspending(false, this) again, so that call can
 * read the saved result and label.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendTargetContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public SuspendTargetContinuation(SuspendTarget suspendTarget, Continuation continuation2) {
        super(continuation2);
        this.owner = suspendTarget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.runSuspending(false, this);
    }

    public final SuspendTarget owner;
}
