/*
 * Runs three suspending sources in turn and returns their results as three lists. One frame object
 * carries the step reached and the lists loaded so far, so that after a suspension a resumed call
 * picks up at the right step. Each step copies its source's collection into a new list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

/**
 * Loads three lists one after another from its three suspending sources; a ListLoadContinuation
 * keeps the lists already loaded while the next source is suspended.
 */
public final class ListLoader {
    public final Function1<? super Continuation<Object>, ?> first;
    public final Function1<? super Continuation<Object>, ?> second;
    public final Function1<? super Continuation<Object>, ?> third;

    public ListLoader(Function1<? super Continuation<Object>, ?> first, Function1<? super Continuation<Object>, ?> second,
            Function1<? super Continuation<Object>, ?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final Object loadLists(Continuation completion) {
        ListLoadContinuation frame;
        // A frame with the top bit of its state set is one being resumed; clearing the bit leaves
        // the step to continue from. Any other completion gets a new frame.
        if (completion instanceof ListLoadContinuation && (((ListLoadContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (ListLoadContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ListLoadContinuation(this, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value = frame.value;
        // The cases fall through, so a call that never suspends runs all three steps in one pass.
        switch (frame.state) {
            case 0:
                // On resumption the value is the source's result; a failed result is rethrown
                // here.
                ResultKt.throwOnFailure(value);
                frame.state = 1;
                value = first.invoke(frame);
                // The step is stored before the call, so the resumed call continues with the next
                // case.
                if (value == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(value);
                frame.firstList = new ArrayList((Collection) value);
                frame.state = 2;
                value = second.invoke(frame);
                if (value == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(value);
                frame.secondList = new ArrayList((Collection) value);
                frame.state = 3;
                value = third.invoke(frame);
                if (value == suspended) {
                    return suspended;
                }
            case 3:
                ResultKt.throwOnFailure(value);
                frame.thirdList = new ArrayList((Collection) value);
                // Gives a fixed-size list of the three copies, in source order.
                return Arrays.asList(frame.firstList, frame.secondList, frame.thirdList);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
