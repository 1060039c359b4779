package app.ui;

import java.util.ArrayList;

/** A request with the list that it fills. */
public class Item {
    public final Request request;
    public final ArrayList list;

    /**
     * The list is held by reference, so what fills it is seen by every holder.
     */
    public Item(Request request, ArrayList list) {
        this.request = request;
        this.list = list;
    }
}
