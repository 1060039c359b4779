package app.ui;

/** Creates offscreen layers for the owners that it can render. */
public interface LayerManager {
    /**
     * Check this first, because createLayer takes no owner to check.
     */
    boolean canRender(Object owner);

    Object createLayer();
}
