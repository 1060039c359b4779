/*
 * Runs a suspending body, then emits its result to a flow collector, as one resumable call whose
 * SuspendContinuation frame carries the step in label and the emitter across suspensions.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Produces a value with its suspending body and emits it to its emitter; a SuspendContinuation
 * holds the call while either step is suspended.
 */
public final class Coroutine {
    public final Function1<? super Continuation<Object>, ?> body;
    public final FlowCollector emitter;

    public Coroutine(Function1<? super Continuation<Object>, ?> body, FlowCollector emitter) {
        this.body = body;
        this.emitter = emitter;
    }

    public final Object execute(Continuation completion) {
        SuspendContinuation frame;
        // A frame passed back with its label's top bit set is a resumption; clearing the bit
        // leaves the step to continue from.
        if (completion instanceof SuspendContinuation && (((SuspendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(this, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                // Case 1 emits through the frame's emitter, so it is stored before the body can
                // suspend.
                frame.emitter = emitter;
                frame.label = 1;
                value = body.invoke(frame);
                if (value == suspended) {
                    return suspended;
                }
            // Reached by falling through when the body returns at once, or on resumption with the
            // body's result in frame.result; either way that value is what gets emitted.
            case 1:
                ResultKt.throwOnFailure(value);
                frame.label = 2;
                if (frame.emitter.emit(value, frame) == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
