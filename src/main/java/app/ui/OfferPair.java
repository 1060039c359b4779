package app.ui;

/** The offers of one licence type on the purchase screen, reached through their tab. */
public final class OfferPair {
    public final OfferTab tab;

    public OfferPair(OfferTab tab) {
        this.tab = tab;
    }
}
