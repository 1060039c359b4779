/*
 * Scrollbar renderer attached to a ThemePreviewScrollbarView. Its sections come from items, and
 * its scroll info and position come from the source, which must be a PreviewScrollState or the
 * casts fail. It ignores touches and reports an item offset of 0. refreshScrollbar recomputes
 * thumb, text size, labels and track bounds, then redraws the view.
 */
package app.ui;

import android.view.MotionEvent;

import dralalio.launcher.themes.ThemePreviewScrollbarView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ScrollbarController extends ScrollbarRenderer {
    /**
     * Typed as Object but always read as a List; it starts as an empty list.
     */
    public Object items;
    public boolean scrollbarVisible;
    public final ScrollSource source;
    public final ThemePreviewScrollbarView view;

    public ScrollbarController(ThemePreviewScrollbarView themePreviewScrollbarView, ScrollSource scrollSource) {
        super(themePreviewScrollbarView.getContext());
        this.view = themePreviewScrollbarView;
        this.source = scrollSource;
        this.items = kotlin.collections.EmptyList.INSTANCE;
        this.expansion = 1.0f;
        // Stores the view's width as the total length and refreshes; items are still empty here,
        // so this only invalidates the view.
        scrollToPosition(themePreviewScrollbarView.getWidth());
        // Registers with the view only after the initial state is set.
        themePreviewScrollbarView.setScrollbar(this);
    }

    @Override
    public final List getSections() {
        return (List) this.items;
    }

    @Override
    public final float getItemOffset(float f) {
        return 0.0f;
    }

    @Override
    public final boolean handleTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final ScrollInfo getScrollInfo() {
        return ((PreviewScrollState) this.source).scrollInfo;
    }

    @Override
    public final int getViewHeight() {
        return this.view.getHeight();
    }

    @Override
    public final boolean isScrollbarVisible() {
        return this.scrollbarVisible;
    }

    public final void refreshScrollbar() {
        // With no items, the layout work is skipped, but the view is still invalidated below.
        if (!((Collection) this.items).isEmpty()) {
            updateThumbLength();
            updateTextSize();
            LabelCache labelCache = this.labelCache;
            // Label widths are built once, on the first refresh that finds the width cache empty.
            if (((HashMap) labelCache.widths).isEmpty() && !((Collection) this.items).isEmpty()) {
                labelCache.build((List) this.items, this.paint);
            }
            float scroll = computeThumbPosition(((PreviewScrollState) this.source).scrollPosition);
            // The scroll value sets the track top.
            this.trackTop = scroll;
            updateTrackBounds();
        }
        this.view.invalidate();
    }

    @Override
    public final void scrollToPosition(int position) {
        this.totalLength = position;
        refreshScrollbar();
    }
}
