package app.ui;

/** A list item that shows a launcher item. */
public interface ItemClickInfo {
    /**
     * The launcher item behind the list row.
     */
    CorrectionItem getItem();
}
