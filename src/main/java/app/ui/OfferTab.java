package app.ui;

/** A tab of the purchase screen and the pager that shows its page. */
public final class OfferTab {
    /**
     * The pager that a click on this tab switches.
     */
    public final OfferPager pager;

    public OfferTab(OfferPager pager) {
        this.pager = pager;
    }
}
