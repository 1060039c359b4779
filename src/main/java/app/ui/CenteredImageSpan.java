package app.ui;

import android.graphics.drawable.Drawable;

/** The inline icon of a dialog's text, under the name that CaseDispatcher uses: an {@link InlineIconSpan}. */
public final class CenteredImageSpan extends InlineIconSpan {
    public CenteredImageSpan(Drawable drawable, float scale, boolean alignTop) {
        super(drawable, scale, alignTop);
    }
}
