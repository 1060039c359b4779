/*
 * Runs suspending blocks so that each call can be resumed where it suspended. invoke keeps its
 * place in a LambdaContinuation and returns what the block returns on a first call, or the stored
 * result on a resume. callSuspend keeps the inner block in a SuspendCallState and passes that
 * frame to invoke as its completion.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Calls suspending blocks: invoke runs a block through a LambdaContinuation, callSuspend runs an
 * inner block through invoke and a SuspendCallState.
 */
public final class SuspendOwner {

    public final Object invoke(Function1<? super Continuation<Object>, ?> block, Continuation completion) {
        LambdaContinuation frame;
        // A LambdaContinuation whose label has the top bit set is this call being resumed, and
        // clearing the bit restores its label. Any other completion gets a new frame that wraps
        // it.
        if (completion instanceof LambdaContinuation && (((LambdaContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LambdaContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LambdaContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                return block.invoke(frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public final Object callSuspend(Function1<? super Continuation<Object>, ?> inner, boolean flag, Continuation completion) {
        SuspendCallState frame;
        if (completion instanceof SuspendCallState && (((SuspendCallState) completion).stateBits & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCallState) completion;
            frame.stateBits -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCallState(this, completion);
        }
        switch (frame.stateBits) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.inner = inner;
                frame.stateBits = 1;
                // Label 1 is set before the call, so a resume of this frame lands in case 1 and
                // returns its stored result.
                return invoke(inner, frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
