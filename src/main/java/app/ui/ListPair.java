package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Holds a list together with an array list. */
public final class ListPair {
    /**
     * Both references are stored as given; neither list is copied.
     */
    public final List items;
    public final ArrayList entries;

    public ListPair(List items, ArrayList entries) {
        this.items = items;
        this.entries = entries;
    }
}
