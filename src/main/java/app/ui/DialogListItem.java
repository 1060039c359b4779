package app.ui;

/** A row of a dialog's list. */
public abstract class DialogListItem {
    public final int id;

    public DialogListItem(int id) {
        this.id = id;
    }

    /**
     * Each subclass names the layout resource of its row.
     */
    public abstract int getLayoutId();
}
