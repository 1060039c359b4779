/*
 * Handles a click on an item's text view by running the owner's animation on that view and then
 * passing the click to the pager of the holder's tab.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ClickHandler implements View.OnClickListener {

    public final ItemBinding owner;
    public final TextView textView;
    public final OfferPair holder;
    public final int type;

    public ClickHandler(ItemBinding owner, TextView textView, OfferPair holder, int type) {
        this.owner = owner;
        this.textView = textView;
        this.holder = holder;
        this.type = type;
    }

    // Every variant runs the same handling: animate the text view, then pass the click on.
    @Override
    public final void onClick(View v) {
        if (this.type == 1) {
            // The owner's runner is cast to AnimationRunner, so a runner of any other type throws
            // ClassCastException here before the click reaches the pager.
            AnimationRunner animRunner = (AnimationRunner) this.owner.runner;
            animRunner.animate(this.textView, true);
            // The pager gets the click only after animate has been called on the text view.
            this.holder.tab.pager.handleClick(v);
        } else {
            AnimationRunner animRunner = (AnimationRunner) this.owner.runner;
            animRunner.animate(this.textView, true);
            this.holder.tab.pager.handleClick(v);
        }
    }
}
