package app.ui;

/** The scope that a validator runs in. */
public interface ValidationScope {
}
