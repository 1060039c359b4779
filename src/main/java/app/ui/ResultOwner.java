/*
 * awaitResult suspends on a Deferred and returns its value. A SuspendResultState frame keeps the
 * arguments and a progress counter across the suspension.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;

/** Waits for a pending result; a SuspendResultState holds the wait while it is suspended. */
public final class ResultOwner {

    public final Object awaitResult(Deferred pending, boolean flag, Continuation completion) {
        SuspendResultState frame;
        // A frame whose counter has the sign bit set marks this call as being resumed, so the bit
        // is cleared and the frame reused. Any other continuation gets a new frame.
        if (completion instanceof SuspendResultState && (((SuspendResultState) completion).counter & Integer.MIN_VALUE) != 0) {
            frame = (SuspendResultState) completion;
            frame.counter -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendResultState(this, completion);
        }
        switch (frame.counter) {
            case 0:
                ResultKt.throwOnFailure(frame.value);
                frame.pending = pending;
                frame.flag = flag;
                frame.counter = 1;
                // await returns either the value at once or the suspension marker. When resumed,
                // the call comes back here at case 1.
                return pending.await(frame);
            case 1:
                ResultKt.throwOnFailure(frame.value);
                // This is the awaited value; a failure was rethrown just above.
                return frame.value;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
