/*
 * Feeds a value through the transforms in order, each taking the previous output, and returns the
 * last output reached before a deadline set on the first call. A DeadlineContinuation holds the
 * deadline and index, and state 1 means a transform was running. The time is checked only between
 * transforms, so one that has started is never cut short.
 */
package app.ui;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Passes a value through its suspending transforms in order until the time allowed is used up,
 * and gives back the value reached; a DeadlineContinuation keeps the deadline and the index while
 * a transform is suspended.
 */
public final class TransformChain {
    public final Object initial;
    public final List<Function2<Object, ? super Continuation<Object>, ?>> transforms;
    public final long timeoutNanos;

    public TransformChain(Object initial, List<Function2<Object, ? super Continuation<Object>, ?>> transforms, long timeoutNanos) {
        this.initial = initial;
        this.transforms = transforms;
        this.timeoutNanos = timeoutNanos;
    }

    public final Object complete(Continuation completion) {
        DeadlineContinuation frame;
        if (completion instanceof DeadlineContinuation && (((DeadlineContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (DeadlineContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new DeadlineContinuation(this, completion);
        }
        Object value = frame.value;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.deadlineNanos = System.nanoTime() + timeoutNanos;
                frame.index = 0;
                value = initial;
                break;
            // On resume, value is the suspended transform's result, and moving the index past it
            // makes it the next transform's input.
            case 1:
                ResultKt.throwOnFailure(value);
                frame.index++;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (frame.index < transforms.size()) {
            // Example: with timeoutNanos 5,000,000 and a first transform taking 6 ms, remaining is
            // below zero afterwards, so the first output is returned; a zero or negative timeout
            // returns initial unchanged.
            frame.remainingNanos = frame.deadlineNanos - System.nanoTime();
            if (frame.remainingNanos <= 0) {
                break;
            }
            frame.state = 1;
            value = transforms.get(frame.index).invoke(value, frame);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
            frame.index++;
        }
        return value;
    }
}
