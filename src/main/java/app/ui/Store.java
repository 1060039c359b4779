package app.ui;

/** Takes the holder that its events go to. */
public interface Store {
    /**
     * The store's events go to the holder given here.
     */
    void setHolder(Holder holder);
}
