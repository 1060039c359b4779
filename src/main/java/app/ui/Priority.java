package app.ui;

/** Something ranked by its priority: the higher goes first. */
public final class Priority {
    public final int priority;

    /**
     * Any int is kept as given; no range is enforced.
     */
    public Priority(int priority) {
        this.priority = priority;
    }
}
