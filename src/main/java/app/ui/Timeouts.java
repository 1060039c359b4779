/*
 * Drains a flow into the sink's item collection, then emits that list's items one by one to the
 * collector and returns how many were emitted. The SuspendCollectState frame keeps the arguments,
 * list, index and count across suspensions: state 1 resumes after the drain, state 2 after an
 * emit. The scope is checked before each emit, so cancelling it stops the loop with its
 * cancellation exception.
 */
package app.ui;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Collects a flow into a sink, then hands each item on to a collector while the scope is active;
 * a SuspendCollectState holds the call while the flow or the collector is suspended.
 */
public final class Timeouts {

    /** Returns how many items were handed on. */
    public static Object collect(Flow flow, FlowCollector collector, CollectSink sink, CoroutineScope scope, Continuation completion) {
        SuspendCollectState frame;
        // Only a SuspendCollectState with the sign bit set is reused, and the bit is cleared so
        // stateBits holds just the resume point; any other continuation is wrapped in a new frame.
        if (completion instanceof SuspendCollectState && (((SuspendCollectState) completion).stateBits & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCollectState) completion;
            frame.stateBits -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCollectState(completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = frame.result;
        switch (frame.stateBits) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.flow = flow;
                frame.collector = collector;
                frame.sink = sink;
                frame.scope = scope;
                frame.stateBits = 1;
                // State 1 is set first so a suspended drain resumes at case 1; a result that comes
                // back at once falls through into case 1.
                value = FlowKt.toCollection(flow, sink.items, frame);
                if (value == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(value);
                frame.item = (List) value;
                frame.index = 0;
                frame.count = 0;
                break;
            case 2:
                ResultKt.throwOnFailure(value);
                // A resumed emit counts its item and moves on, as the loop does for an emit that
                // returns at once.
                frame.count++;
                frame.index++;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (frame.index < frame.item.size()) {
            CoroutineScopeKt.ensureActive(frame.scope);
            frame.stateBits = 2;
            if (frame.collector.emit(frame.item.get(frame.index), frame) == suspended) {
                return suspended;
            }
            frame.count++;
            frame.index++;
        }
        return Boxing.boxInt(frame.count);
    }
}
