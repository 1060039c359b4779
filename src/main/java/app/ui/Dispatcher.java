/*
 * Runs each DispatchEntry's suspending action in list order, passing this dispatcher's context.
 * The position in the list lives in a ContextContinuation frame, so a suspended entry can resume
 * the loop at the next one.
 */
package app.ui;

import android.content.Context;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Runs its entries one after another on its context; a ContextContinuation keeps the context, the
 * list and the place in it while an entry is suspended.
 */
public final class Dispatcher {
    public final Context context;
    public final List<DispatchEntry> entries;

    public Dispatcher(Context context, List<DispatchEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    public final Object execute(Continuation completion) {
        ContextContinuation frame;
        // A set sign bit in the label marks a resume of this same call. The bit is cleared and the
        // frame reused; otherwise a fresh frame wraps the caller's continuation.
        if (completion instanceof ContextContinuation && (((ContextContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ContextContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContextContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // The context, the list, the index and the count are stored in the frame. The
                // count is fixed here, so entries added to the list later are not run.
                frame.L$0 = context;
                frame.L$1 = entries;
                frame.I$0 = 0;
                frame.I$1 = entries.size();
                break;
            // A resume after an entry suspended. A failure the entry left is thrown; otherwise the
            // loop moves past that entry.
            case 1:
                ResultKt.throwOnFailure(frame.result);
                frame.I$0++;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (frame.I$0 < frame.I$1) {
            frame.L$3 = (DispatchEntry) frame.L$1.get(frame.I$0);
            // The label is set before each call, so a resume lands in case 1.
            frame.label = 1;
            if (frame.L$3.action.invoke(frame.L$0, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                // Suspension is passed up to the caller. For example, with three entries, if the
                // second suspends, the third runs after the second resumes.
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            frame.I$0++;
        }
        return Unit.INSTANCE;
    }
}
