package app.ui;

/** A row of the launcher database that a rebuild went over: its id and what happened to it (2: replaced). */
public final class ItemResult {
    public final int id;
    public final int code;

    /**
     * Code 2 means the row was replaced during the rebuild.
     */
    public ItemResult(int id, int code) {
        this.id = id;
        this.code = code;
    }
}
