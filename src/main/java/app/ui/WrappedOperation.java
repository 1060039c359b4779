package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Runs a suspending block on a receiver and gives back its value, or, when it throws, the failure
 * in place of the value; a SuspendWrapContinuation holds the call while the block is suspended.
 */
public final class WrappedOperation {

    public final Object execute(Object receiver, Function2<Object, ? super Continuation<Object>, ?> block, Continuation completion) {
        SuspendWrapContinuation frame;
        // A frame with the top bit of its label set is a resume of this call, so the bit is
        // cleared and the frame reused. Otherwise a new frame wraps completion.
        if (completion instanceof SuspendWrapContinuation && (((SuspendWrapContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendWrapContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendWrapContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                // The label is set before invoking, so a resume after suspension lands at case 1.
                frame.label = 1;
                try {
                    ResultKt.throwOnFailure(frame.result);
                    Object value = block.invoke(receiver, frame);
                    // May be the suspension marker, in which case the result arrives later through
                    // resume.
                    return value;
                } catch (Throwable failure) {
                    // A throw is returned as a Result failure value instead of propagating.
                    return ResultKt.createFailure(failure);
                }
            case 1:
                // On resume the result is returned as delivered, failures included.
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
