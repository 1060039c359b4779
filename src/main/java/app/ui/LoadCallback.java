package app.ui;

/** Hears of the rows that a rebuild of the launcher database goes over. */
public interface LoadCallback {
    /**
     * Called once for each row that was in the database before the rebuild.
     */
    void dispatch(ItemResult result);
}
