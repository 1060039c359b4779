package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

/** Suspending helpers of the program. */
public final class CoroutineHelper {

    /**
     * Runs the suspending steps one after another and gives back the last one's value (null when
     * there is none); a ResumptionState keeps the steps and the index while one is suspended.
     */
    public static Object execute(Object[] steps, Continuation completion) {
        ResumptionState frame;
        // A resumed call carries its own frame with the sign bit of stateFlags set; clearing it
        // reuses the frame, any other completion starts fresh.
        if (completion instanceof ResumptionState && (((ResumptionState) completion).stateFlags & Integer.MIN_VALUE) != 0) {
            frame = (ResumptionState) completion;
            frame.stateFlags -= Integer.MIN_VALUE;
        } else {
            frame = new ResumptionState(completion);
        }
        Object value = frame.pendingResult;
        switch (frame.stateFlags) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.spilledLocals = steps;
                frame.index = 0;
                // With no steps the loop never runs, so the result is null.
                value = null;
                break;
            case 1:
                ResultKt.throwOnFailure(value);
                // Resuming means the suspended step has finished, so move past it before looping.
                frame.index++;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (frame.index < frame.spilledLocals.length) {
            // Set before each step so a resume enters case 1 and advances the index.
            frame.stateFlags = 1;
            value = ((Function1) frame.spilledLocals[frame.index]).invoke(frame);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
            frame.index++;
        }
        return value;
    }
}
