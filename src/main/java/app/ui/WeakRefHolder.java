package app.ui;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

/**
 * Holds an OptionHolder weakly. execute runs its suspending step while the holder is still there
 * and gives the holder back (null once it is gone); a ResultContinuation keeps the holder while
 * the step is suspended. Also the weather settings' holder: their preferences, the refresh
 * scheduler, the weather shown and its refresh.
 */
public final class WeakRefHolder {
    /**
     * Weak, so this object alone doesn't keep the holder alive.
     */
    public final WeakReference<OptionHolder> ref;
    public final Function1<? super Continuation<Object>, ?> step;

    public WeakRefHolder(OptionHolder holder, Function1<? super Continuation<Object>, ?> step) {
        this.ref = new WeakReference<>(holder);
        this.step = step;
    }

    /** The manager of the items that a dialog updates. */
    public ManagerApi manager;

    public SharedPreferences settings;
    public EventScheduler scheduler;
    public HandlerHolder handler;
    public Runnable weatherRefresher;

    public WeakRefHolder(SharedPreferences settings, EventScheduler scheduler, HandlerHolder handler, Runnable weatherRefresher) {
        // No holder and no step, so execute on such an instance finds ref empty and returns null.
        this(null, null);
        this.settings = settings;
        this.scheduler = scheduler;
        this.handler = handler;
        this.weatherRefresher = weatherRefresher;
    }

    public final void refreshWeather() {
        // Hands the refresher to handler instead of running it here.
        handler.dispatch(weatherRefresher);
    }

    public final Object execute(Continuation completion) {
        ResultContinuation frame;
        // A frame with the top bit of its state set is a resume of this call, so the bit is
        // cleared and the frame reused. Otherwise a new frame wraps completion.
        if (completion instanceof ResultContinuation && (((ResultContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (ResultContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ResultContinuation(this, completion);
        }
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // Taken strongly into the frame, so the holder stays reachable while the step is
                // suspended.
                frame.owner = ref.get();
                // Once the holder is gone, the step never runs and execute gives null.
                if (frame.owner == null) {
                    return null;
                }
                frame.state = 1;
                Object value = step.invoke(frame);
                // When the step suspends, it resumes the frame later, which re-enters at state 1.
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The step's own result is dropped, and the caller gets the holder.
        return frame.owner;
    }
}
