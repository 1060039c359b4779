package app.ui;

/** The list that a clicked item lies in; it starts the item's activity. */
public interface LayoutContext extends ActivityStarter {
}
