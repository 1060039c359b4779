/*
 * Continuation frame for a suspending FlowOwner.invoke call. It holds the resumed result, the
 * state label and the locals kept across suspension. On resume it stores the result and re-enters
 * owner.invoke with itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * flow continuation impl.
 */
public final class FlowContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final FlowOwner owner;

    // coroutine machine state variables
    public FlowCollector callback;
    public long startTime;

    public FlowOwner dispatcher;
    public Throwable failure;

    public FlowContinuation(FlowOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits of state, which hold the label.
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
