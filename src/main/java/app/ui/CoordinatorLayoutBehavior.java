/*
 * Base set of CoordinatorLayout behavior hooks that a subclass overrides selectively. Every
 * boolean hook here returns false and most void hooks do nothing, so a subclass only overrides the
 * events it handles. Nested pre-scroll and saved state are the two hooks with real defaults.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorLayoutBehavior {
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean isDependentView(View child, View dependency) {
        return false;
    }

    public boolean onInterceptTouchEvent(View child, MotionEvent ev) {
        return false;
    }

    public boolean onRequestChildRectangleOnScreen(Rect rectangle, View child) {
        return false;
    }

    public boolean blocksInteraction(View view) {
        return false;
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public boolean onStartNestedScroll(View child, int nestedScrollAxes, int type) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout parent, View child, int type, int dx, int dy, int[] consumed) {
        // Adds the full dx and dy to what is already recorded, so by default the child claims the
        // entire pre-scroll. consumed must hold at least two entries, x then y; for example {3, 0}
        // with dx 10 and dy 4 becomes {13, 4}.
        consumed[0] = consumed[0] + dx;
        consumed[1] = consumed[1] + dy;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthMeasureSpec, int heightMeasureSpec, int heightUsed) {
        return false;
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child) {
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }

    public void onStopNestedScroll(View child, View target, int type) {
    }

    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed, int[] consumed, int type) {
    }

    public Parcelable onSaveInstanceState(View child) {
        // Returns the shared empty state rather than null, so there is always a Parcelable to save
        // even though onRestoreInstanceState ignores it.
        return View.BaseSavedState.EMPTY_STATE;
    }
}
