/*
 * Lists the value of one Calendar field, read once per day from start to end inclusive, as a
 * two-argument suspend block. invoke builds a fresh copy through create and runs its body at once.
 * The body never suspends, so the list is returned directly.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The async block that RangeStateContinuation starts: the values that the calendar field kind
 * takes on each day from start to end (epoch milliseconds, both included).
 */
public final class RangeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final long start;
    public final long end;

    public RangeContinuation(int kind, long start, long end) {
        this(kind, start, end, null);
    }

    public RangeContinuation(int kind, long start, long end, Continuation completion) {
        super(2, completion);
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        ArrayList<Integer> values = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        // Example: with kind DAY_OF_WEEK and end three days after start, the loop adds four
        // values. An end before start gives an empty list.
        while (calendar.getTimeInMillis() <= end) {
            values.add(calendar.get(kind));
            // Adding one day keeps the clock time of start, in the default time zone.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return values;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RangeContinuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy carries the same field and range, so every run lists the same days.
        return new RangeContinuation(kind, start, end, completion);
    }
}
