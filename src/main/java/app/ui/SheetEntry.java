package app.ui;

/** An item of a bottom sheet. */
public interface SheetEntry {
}
