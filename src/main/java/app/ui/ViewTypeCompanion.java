package app.ui;

/** Companion of a list item's view type. */
public final class ViewTypeCompanion {
}
