/*
 * Runs one flow collection as a resumable suspending call: run starts collect with a
 * SuspendCollectContinuation as its frame, and the same frame is passed back to finish after the
 * collection resumes.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects a flow into a collector; a SuspendCollectContinuation holds the run while the flow is suspended. */
public final class CollectOperation {
    public final Flow flow;
    public final FlowCollector collector;

    public CollectOperation(Flow flow, FlowCollector collector) {
        this.flow = flow;
        this.collector = collector;
    }

    public static Object run(CollectOperation operation, Continuation completion) {
        SuspendCollectContinuation frame;
        // A frame passed back with the top bit of its label set is being resumed, so it is reused,
        // and clearing the bit leaves the step number.
        if (completion instanceof SuspendCollectContinuation && (((SuspendCollectContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCollectContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCollectContinuation(operation, completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.temp = operation;
                frame.label = 1;
                // When collect suspends, the suspended marker goes to the caller; label 1 then
                // makes the resumed call only check for failure and return Unit.
                if (operation.flow.collect(operation.collector, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
