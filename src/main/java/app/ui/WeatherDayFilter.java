/*
 * Coroutine body that returns the holder's items whose DayItem reports being included, in their
 * original order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WeatherDayFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayItemsHolder listener;

    public WeatherDayFilter(final DayItemsHolder listener, final Continuation completion) {
        super(2, completion);
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // Rethrows if the coroutine resumed with a failure result, before any filtering happens.
        ResultKt.throwOnFailure(obj);
        final Iterable<?> items = this.listener.items.getItems();
        final Collection<Object> collection = new ArrayList<Object>();
        for (final Object next : items) {
            // Every item must be a DayItem; any other item makes the cast throw
            // ClassCastException.
            if (((DayItem)next).isIncluded()) {
                collection.add(next);
            }
        }
        return collection;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh instance for the given continuation and runs its body at
        // once with Unit; the first argument is not used.
        return ((WeatherDayFilter) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WeatherDayFilter(listener, completion);
    }

}
