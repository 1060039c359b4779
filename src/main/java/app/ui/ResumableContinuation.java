/*
 * Continuation used by CoroutineOwner: on resume it stores the result, marks the label and calls
 * back into the owner's invokeSuspend with itself, so the owner reads its state from this object.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public int label;
    public final CoroutineOwner owner;
    public Object result;

    public ResumableContinuation(CoroutineOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit to mark a resume while the low bits keep the state; for example, label
        // 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(this);
    }
}
