package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs one suspending step and gives back its value; a ChainedContinuation holds the call while the step is suspended. */
public final class StepRunner {

    public final Object run(Function1<? super Continuation<Object>, ?> step, Continuation completion) {
        ChainedContinuation frame;
        if (completion instanceof ChainedContinuation && (((ChainedContinuation) completion).result & Integer.MIN_VALUE) != 0) {
            frame = (ChainedContinuation) completion;
            frame.result -= Integer.MIN_VALUE;
        } else {
            frame = new ChainedContinuation(this, completion);
        }
        switch (frame.result) {
            case 0:
                ResultKt.throwOnFailure(frame.name);
                frame.result = 1;
                return step.invoke(frame);
            case 1:
                ResultKt.throwOnFailure(frame.name);
                return frame.name;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
