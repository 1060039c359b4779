/*
 * Wraps one suspending call so that it can be resumed. A first call makes a frame, passes it to
 * the step and returns whatever the step returns. A resumed call returns the value stored in that
 * frame.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs one suspending step and gives back its value; a ChainedContinuation holds the call while the step is suspended. */
public final class StepRunner {

    public final Object run(Function1<? super Continuation<Object>, ?> step, Continuation completion) {
        ChainedContinuation frame;
        // A ChainedContinuation whose label has the top bit set is a resumed call. Subtracting
        // Integer.MIN_VALUE clears that bit, so a flagged label of 1 becomes 1.
        if (completion instanceof ChainedContinuation && (((ChainedContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ChainedContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ChainedContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                return step.invoke(frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
