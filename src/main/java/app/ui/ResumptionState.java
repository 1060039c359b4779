/*
 * A continuation that keeps the state of a suspended call in its fields and re-enters
 * CoroutineHelper.execute with itself when resumed.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumptionState extends ContinuationImpl {
	public Object pendingResult;
	public int labelIndex;
	public Object[] spilledLocals;
	public int index;
	public int stateFlags;

	public ResumptionState(Continuation cont) {
		super(cont);
	}

	@Override
	public final Object invokeSuspend(Object pendingResult) {
		this.pendingResult = pendingResult;
		// This sets the top bit of stateFlags and keeps the other flag bits before re-entering.
		this.stateFlags |= 0x80000000;
		return CoroutineHelper.execute(null, this);
	}
}
