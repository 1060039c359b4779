package app.ui;

/** Something that fetches its data when asked. */
public interface Fetcher {
    /**
     * No result and no callback: the implementation decides where the fetched data goes.
     */
    void fetch();
}
