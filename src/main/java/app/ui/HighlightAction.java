/*
 * A two-argument function that writes the stored text into the highlighted_text TextView under the
 * first argument, ignores the second, and returns Unit.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Binds a dialog's highlighted text. */
public final class HighlightAction implements Function2<Object, Object, Object> {
    public final String text;
    public final int kind;

    public HighlightAction(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    /**
     * The first argument must be a View whose tree holds that id, else the cast or lookup throws.
     */
    @Override
    public Object invoke(Object view, Object scope) {
        ((TextView) ((View) view).findViewById(R.id.highlighted_text)).setText(text);
        return Unit.INSTANCE;
    }
}
