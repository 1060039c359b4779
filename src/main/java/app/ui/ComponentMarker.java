package app.ui;

/**
 * marker
 */
public interface ComponentMarker {
}
