package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

/** The purchase screen's offer pages: a click on a tab shows the page at that tab's place. */
public final class OfferPager {
    public final ViewAnimator pages;

    public OfferPager(ViewAnimator pages) {
        this.pages = pages;
    }

    public void handleClick(View tab) {
        // The tab's index among its siblings picks the page, so tab order must match page order.
        pages.setDisplayedChild(((ViewGroup) tab.getParent()).indexOfChild(tab));
    }
}
