/*
 * Keeps the owner with a Deferred, a flag and a value across a suspended awaitResult call, and
 * re-enters awaitResult with itself when resumed.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Deferred;

/**
 * The continuation that keeps the state of {@link ResultOwner#awaitResult} while it is suspended.
 */
public final class SuspendResultState extends ContinuationImpl {

    public final ResultOwner owner;

    public Object value;
    public int counter;
    public Deferred pending;
    public boolean flag;

    public SuspendResultState(ResultOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sets only the sign bit of counter, so its lower bits survive the resume.
        counter |= Integer.MIN_VALUE;
        return owner.awaitResult(null, false, this);
    }
}
