package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** A span that runs its action when tapped. */
public class ActionClickSpan extends ClickableSpan {
    public final Function1 action;

    public ActionClickSpan(Function1 action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        // Hands the tapped view to the action; the action's result is dropped.
        action.invoke(widget);
    }
}
