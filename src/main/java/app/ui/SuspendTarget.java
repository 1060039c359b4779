/*
 * Holds one suspending body and runs it with a SuspendTargetContinuation as its frame. A first
 * call sets label 1 and returns what the body returns. A resumed call returns the result stored in
 * the frame.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs its suspending body; a SuspendTargetContinuation holds the call while the body is suspended. */
public final class SuspendTarget {
    public final Function1<? super Continuation<Object>, ?> body;

    public SuspendTarget(Function1<? super Continuation<Object>, ?> body) {
        this.body = body;
    }

    public final Object runSuspending(boolean flag, Continuation completion) {
        SuspendTargetContinuation frame;
        // A frame whose label carries the top bit is a resume, and subtracting Integer.MIN_VALUE
        // clears the bit. Any other completion, such as a plain caller, is wrapped in a new frame.
        if (completion instanceof SuspendTargetContinuation && (((SuspendTargetContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendTargetContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendTargetContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                return body.invoke(frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
