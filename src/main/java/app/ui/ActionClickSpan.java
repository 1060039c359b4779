package app.ui;

import kotlin.jvm.functions.Function1;

/** A link of a dialog's text, under the name that CaseDispatcher uses: a {@link TapSpan}. */
public final class ActionClickSpan extends TapSpan {
    public ActionClickSpan(Function1 action) {
        super(action);
    }
}
