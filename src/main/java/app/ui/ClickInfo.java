/*
 * Base for list items identified by a view type value and a unique id, carrying a flags field
 * whose bit 0 marks visibility and bit 1 full span. Equality and hashing use only the id, while
 * isSameType compares flags and type value instead. Subclasses supply bindView, which
 * applyVisibility calls only for visible items, and tryHandleClick passes shortcut items to
 * ClickHelper.
 */
package app.ui;

import android.view.View;

public abstract class ClickInfo {
    public static final ViewTypeCompanion Companion = new ViewTypeCompanion();
    public int flags;
    public final long typeId;
    public final int typeValue;

    public ClickInfo(int typeValue) {
        // Each item built this way takes the next value of IdGenerator.counter, so successive
        // items get successive ids.
        this(typeValue, IdGenerator.counter.getAndIncrement());
    }

    public ClickInfo(int typeValue, long typeId) {
        this.typeValue = typeValue;
        this.typeId = typeId;
        // Starts visible (bit 0 set) and not full span (bit 1 clear).
        this.flags = 1;
    }

    public int getDefaultSpanSize() {
        return 0;
    }

    public ViewSpec getDefaultSpec() {
        return ViewSpec.DEFAULT;
    }

    public boolean getIsStickyHeader() {
        return false;
    }

    public boolean isVisible() {
        return (getFlags() & 1) == 1;
    }

    public void onBind(BindContext context, ItemViewHolder viewHolder, View view) {
    }

    public boolean tryHandleClick(LayoutContext layoutContext, ItemViewHolder viewHolder, View view) {
        if (!(this instanceof ItemClickInfo)) {
            return false;
        }
        // Only an ItemClickInfo wrapping a shortcut item is handled here; any other item reports
        // false.
        CorrectionItem result = ((ItemClickInfo) this).getItem();
        if (!result.isShortcut()) {
            return false;
        }
        ClickHelper.handleShortcutClick(layoutContext, result);
        return true;
    }

    public void setVisibleFlag(boolean visible) {
        int flags = getFlags();
        // -2 has every bit set except bit 0, so only visibility changes; for flags 3, hiding gives
        // 3 & -2 = 2 and full span stays set.
        setFlags(visible ? flags | 1 : flags & -2);
    }

    public boolean isSameType(ClickInfo other) {
        // Unlike equals, this ignores the id: two items match when their flags and type value
        // agree.
        return other.getFlags() == getFlags() && other.typeValue == this.typeValue;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickInfo)) {
            return false;
        }
        return this.typeId == ((ClickInfo) other).typeId;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean canHandle(int viewType) {
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.typeId;
        // Folds the 64-bit id into 32 bits by XOR of its halves, consistent with equals, which
        // also uses only the id.
        return (int) (id ^ (id >>> 32));
    }

    public final void applyVisibility(ItemViewHolder viewHolder) {
        boolean isVisible = isVisible();
        View view = viewHolder.itemView;
        // The view is touched only when its state differs; hidden items become INVISIBLE, keeping
        // their layout space, and are not bound.
        if (isVisible != (view.getVisibility() == View.VISIBLE)) {
            view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if (isVisible) {
            bindView(viewHolder);
        }
    }

    public abstract void bindView(ItemViewHolder viewHolder);

    public final void setFullSpan(boolean z) {
        int flags = getFlags();
        // -3 clears just bit 1, leaving visibility as it was.
        setFlags(z ? flags | 2 : flags & -3);
    }

    @Override
    public String toString() {
        return StringConcat.appendAndBuild(StringConcat.builderOf("Hsi(v=",
                ClickHelper.appendValue(new StringBuilder("ViewType(value="), this.typeValue, ")"),
                ", id="), this.typeId, ")");
    }
}
