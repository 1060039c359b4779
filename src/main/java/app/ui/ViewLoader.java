package app.ui;

import android.content.Context;
import android.view.View;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function4;

/**
 * Loads a view's state with a suspending block; a ViewLoadContinuation holds the view, its state
 * and the rest while the block is suspended.
 */
public final class ViewLoader {

    /**
     * Returns viewState with the value that the block loads for key, or with the exception that
     * the block threw, which is also logged to analytics. A view that is loading already is left
     * to that load.
     */
    public final Object load(View view, ViewState viewState, Context context, Analytics analytics, SessionSource session, ViewTracker tracker,
            Object key, Function4<? super Context, ? super SessionSource, Object, ? super Continuation<Object>, ?> block, Continuation completion) {
        ViewLoadContinuation frame;
        // A frame with the top bit of its label set is a resume of this same call, so the bit is
        // cleared and the frame reused. Otherwise a new frame wraps completion.
        if (completion instanceof ViewLoadContinuation && (((ViewLoadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ViewLoadContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ViewLoadContinuation(this, completion);
        }
        Object value = frame.result;
        try {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(value);
                    // add gives false when the view is already tracked. A second load then returns
                    // the state untouched while the first runs.
                    if (!tracker.loading.add(view)) {
                        return viewState;
                    }
                    // Everything needed after a resume lives in the frame, since the locals are
                    // gone once the block suspends.
                    frame.view = view;
                    frame.viewState = viewState;
                    frame.context = context;
                    frame.analytics = analytics;
                    frame.session = session;
                    frame.tracker = tracker;
                    frame.label = 1;
                    value = block.invoke(context, session, key, frame);
                    // When the block suspends, it later resumes the frame, which re-enters at
                    // label 1 with its result in frame.result.
                    if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return value;
                    }
                    break;
                case 1:
                    // A failed result throws here and is handled like a direct throw from the
                    // block.
                    ResultKt.throwOnFailure(value);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Read through frame, which holds the same state on the first call and on a resume.
            frame.viewState.value = value;
            frame.viewState.error = null;
        } catch (Exception e) {
            frame.exception = e;
            frame.viewState.error = e;
            AnalyticsEvents.track(frame.analytics, "view_load_failed");
        }
        // Reached after success and failure alike, so the view can be loaded again.
        frame.tracker.loading.remove(frame.view);
        return frame.viewState;
    }
}
