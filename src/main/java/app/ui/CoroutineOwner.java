/*
 * Runs a suspending body once as a resumable call: the first call invokes it with a
 * ResumableContinuation frame, and a resumed call returns the value the frame carries.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Owns a suspending body and runs it; a ResumableContinuation holds the call while the body is suspended. */
public final class CoroutineOwner {
    public final Function1<? super Continuation<Object>, ?> body;

    public CoroutineOwner(Function1<? super Continuation<Object>, ?> body) {
        this.body = body;
    }

    public final Object invokeSuspend(Continuation completion) {
        ResumableContinuation frame;
        if (completion instanceof ResumableContinuation && (((ResumableContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumableContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumableContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                // Whatever the body returns goes straight back, the suspended marker included;
                // label 1 makes a resumed call return frame.result instead of running the body
                // again.
                return body.invoke(frame);
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
