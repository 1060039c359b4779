/*
 * Saves a suspended TransformChain call's locals across resumptions; resuming stores the result
 * and re-enters the owner's complete with this object.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeadlineContinuation extends ContinuationImpl {

	public final TransformChain owner;

	public long deadlineNanos;
	public int index, state;
	public long remainingNanos;
	public Object value;

	public DeadlineContinuation(TransformChain owner, Continuation child) {
		super(child);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		value = o;
		// Sets the top bit, leaving the lower state bits intact.
		state |= 0x80000000;
		return owner.complete(this);
	}
}
