package app.ui;

/** Holds the fetcher that waitThenFetch calls once its wait is over. */
public final class FetchCoordinator {
    /**
     * Set once at construction; typed Object, so the caller must cast it.
     */
    public final Object fetcher;

    public FetchCoordinator(Object fetcher) {
        this.fetcher = fetcher;
    }
}
