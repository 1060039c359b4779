package app.ui;

import java.util.ArrayDeque;

/** Items waiting their turn, first in first out. */
public class TaskQueue {
    public final ArrayDeque<Item> items = new ArrayDeque<>();

    public void enqueue(Item item) {
        // Appends at the tail. ArrayDeque throws NullPointerException for a null item.
        items.add(item);
    }
}
