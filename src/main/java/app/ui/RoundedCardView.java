package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/** A card whose outline is a rounded rectangle of its bounds and radius. */
public class RoundedCardView extends FrameLayout {
    public final Rect outlineBounds = new Rect();
    public float outlineRadius;

    public RoundedCardView(Context context) {
        super(context);
    }

    /**
     * Only a positive outlineRadius counts as rounded; zero and negative values do not.
     */
    public static boolean hasRoundedCorners(RoundedCardView card) {
        return card.outlineRadius > 0f;
    }
}
