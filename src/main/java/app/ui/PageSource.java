package app.ui;

/** Gives the page that it holds cached. */
public interface PageSource {
    /**
     * Gives the held page as Object, which callers cast.
     */
    Object cached();
}
