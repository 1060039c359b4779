package app.ui;

/**
 * Marker for the interfaces that a BinderStub serves.
 */
public interface ServiceInterface {
}
