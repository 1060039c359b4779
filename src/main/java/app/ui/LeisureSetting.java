package app.ui;

/** The leisure settings that a config can take. */
public enum LeisureSetting {
    /**
     * This is the only constant, so every config holds this value.
     */
    DEFAULT_VALUE
}
