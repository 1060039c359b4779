package app.ui;

/** A button item that a ManagerHost releases. */
public interface ActivityButton {
}
