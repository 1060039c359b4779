package app.ui;

/** An item of the home screen's list that keeps an order among the others. */
public interface ListItem extends Comparable {
    boolean onDayClicked(int day);

    int getViewType();

    /**
     * This takes a ListItem, while the raw Comparable's compareTo takes any object.
     */
    int compareWith(ListItem other);

    int getOrder();
}
