package app.ui;

/** A request to run an item's action. */
public interface ActionRequest {
}
