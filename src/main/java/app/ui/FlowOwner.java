/*
 * Collects the source flow into the given collector as a step machine. The first call stores the
 * collector and the start time in the frame, moves to step 1 and starts collect. If collect
 * suspends, the marker goes back to the caller; the resumed call only rethrows a failure or
 * returns Unit.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow block that hands every value of its source on to the collector; a FlowContinuation holds the call while it is suspended. */
public final class FlowOwner {
    public final Flow source;

    public FlowOwner(Flow source) {
        this.source = source;
    }

    public final Object invoke(FlowCollector collector, Continuation completion) {
        FlowContinuation frame;
        // A FlowContinuation with the sign bit in its state is a resume; clearing the bit recovers
        // the saved step, 1.
        if (completion instanceof FlowContinuation && (((FlowContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (FlowContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new FlowContinuation(this, completion);
        }
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.callback = collector;
                frame.startTime = System.nanoTime();
                // Set before collect runs, so a resume goes to case 1 rather than collecting
                // again.
                frame.state = 1;
                Object collected = source.collect(collector, frame);
                if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collected;
                }
                return Unit.INSTANCE;
            case 1:
                // A failure that ended collection is rethrown here instead of completing normally.
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
