/*
 * Supplies a view's outline from one of three sources fixed when the provider is built: a chip's
 * drawable, a rounded card's stored bounds and radius, or a corner radius read from a state flow.
 * Nothing is cached, so each getOutline call reads the target's current state.
 */
package app.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import kotlinx.coroutines.flow.StateFlow;

public final class ChipOrRoundedOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object target;

    public ChipOrRoundedOutlineProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // kind picks what target is: 0 a Chip, 1 a RoundedCardView, anything else a style state. A
        // mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                ChipDrawable delegate = (ChipDrawable) ((Chip) this.target).getChipDrawable();
                if (delegate != null) {
                    delegate.getOutline(outline);
                } else {
                    // With no chip drawable, a zero-alpha outline is set so that no shadow is
                    // drawn.
                    outline.setAlpha(0.0F);
                }
                break;
            case 1:
                RoundedCardView card = (RoundedCardView) this.target;
                // The card's stored rectangle and radius are used only when it reports rounded
                // corners and also clips to its outline; otherwise the view's background shape
                // supplies the outline.
                if (RoundedCardView.hasRoundedCorners(card) && card.getClipToOutline()) {
                    outline.setRoundRect(card.outlineBounds, card.outlineRadius);
                } else {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                }
                break;
            default:
                CornerStyle style = (CornerStyle) ((StateFlow) this.target).getValue();
                // The flow's current value is read on every call, so the radius follows the latest
                // style, applied to a rect spanning the whole view from 0,0 to its width and
                // height.
                outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), style.cornerRadius);
                break;
        }
    }
}
