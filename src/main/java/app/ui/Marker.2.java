package app.ui;

/**
 * Has no methods, so implementing it only marks a type.
 */
public interface Marker {
}
