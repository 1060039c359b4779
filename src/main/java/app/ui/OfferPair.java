package app.ui;

/** The offers of one licence type on the purchase screen, reached through their tab. */
public final class OfferPair {
    public final OfferTab tab;
    public final OfferOption primary;
    public final OfferOption secondary;

    /**
     * A tab entry has no prices, and a price entry has no tab.
     */
    public OfferPair(OfferTab tab) {
        this.tab = tab;
        this.primary = null;
        this.secondary = null;
    }

    /** A licence's price and its second (discounted) price, if any. */
    public OfferPair(OfferOption primary, OfferOption secondary) {
        this.tab = null;
        this.primary = primary;
        this.secondary = secondary;
    }
}
