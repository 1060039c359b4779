/*
 * Stores the resume value and a sign-marked state for one owner, then re-enters owner.callSuspend
 * with itself once the coroutine is resumed.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * The continuation that keeps the state of {@link SuspendOwner#callSuspend} while it is suspended.
 */
public final class SuspendCallState extends ContinuationImpl {

    public Object result;
    public Function1 inner;
    public int stateBits;
    public final SuspendOwner owner;

    public SuspendCallState(SuspendOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, keeping the other bits of stateBits
        // intact.
        stateBits |= Integer.MIN_VALUE;
        // Null and false are passed on every resume, with this object as the continuation.
        return owner.callSuspend(null, false, this);
    }
}
