package app.ui;

/** An item that a ManagerApi keeps. */
public interface ManagedItem {
}
