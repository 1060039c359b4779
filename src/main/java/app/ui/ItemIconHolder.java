package app.ui;

/** A launcher item, with its icon, as actions and lists hold it. */
public interface ItemIconHolder {
}
