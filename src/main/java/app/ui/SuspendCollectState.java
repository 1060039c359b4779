/*
 * Saves the locals of a suspended Timeouts.collect run, namely flow, collector, sink, scope, list
 * and counters, so collection can continue from where it paused.
 */
package app.ui;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendCollectState extends ContinuationImpl {

    public int stateBits;
    public Object result;
    public Flow flow;
    public int count;
    public FlowCollector collector;
    public CollectSink sink;
    public List item;
    public CoroutineScope scope;
    public int index;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the other bits of stateBits are kept as they were.
        stateBits |= Integer.MIN_VALUE;
        // All four leading arguments are null on resume; this continuation is passed last.
        return Timeouts.collect(null, null, null, null, this);
    }

    public SuspendCollectState(Continuation completion) {
        super(completion);
    }
}
