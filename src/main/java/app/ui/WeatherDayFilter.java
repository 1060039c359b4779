package app.ui;

import java.util.ArrayList;
import java.util.Collection;

public final class WeatherDayFilter extends SuspendBlock implements BinaryOperation {
    public final DayItemsHolder listener;

    public WeatherDayFilter(final DayItemsHolder listener, final Completion completion) {
        super(2, completion);
        this.listener = listener;
    }

    @Override
    public final Object filterDays(final Object obj) {
        // Rethrows if the resumed result is a failure, so filtering only runs on a successful
        // resume.
        ResultUtils.throwOnFailure(obj);
        final Iterable<?> items = this.listener.items.getItems();
        final Collection<Object> collection = new ArrayList<Object>();
        // Keeps source order and drops every day whose isIncluded is false; an empty source gives
        // an empty list.
        for (final Object next : items) {
            if (((DayItem)next).isIncluded()) {
                collection.add(next);
            }
        }
        return collection;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance bound to the given completion and runs it at once; p1 is not
        // used.
        return ((WeatherDayFilter) create((Completion) p2, p1)).filterDays(UnitResult.INSTANCE);
    }

    @Override
    public final Completion create(Completion completion, Object value) {
        return new WeatherDayFilter(listener, completion);
    }

}
