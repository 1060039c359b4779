package app.ui;

/** A pool of reusable objects, holding at most capacity of them. */
public final class Pool {
    /**
     * The upper bound on pooled objects, fixed at construction.
     */
    public final int capacity;

    public Pool(int capacity) {
        this.capacity = capacity;
    }
}
