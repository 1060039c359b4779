package app.ui;

/** A divider line in a bottom sheet. */
public final class DividerItem implements SheetEntry {
    /**
     * Fixed once built; the divider's place among the sheet's entries.
     */
    public final int position;

    public DividerItem(int position) {
        this.position = position;
    }
}
