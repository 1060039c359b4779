package app.ui;

/** How a display shows its content. */
public enum DisplayMode {
    WINDOWED,
    FULLSCREEN
}
