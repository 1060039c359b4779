package app.ui;

/** State flags that a drawable reports. */
public interface DrawableFlags {
    boolean getFlipped();

    boolean getEnabled();
}
