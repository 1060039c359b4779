package app.ui;

/** Binds a bottom sheet's own content layout. */
public interface SheetListener {
}
