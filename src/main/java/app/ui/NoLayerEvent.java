package app.ui;

/** Tells that no layer was created. */
public enum NoLayerEvent implements LayerEvent {
    /**
     * The only constant, so every no-layer event is this same instance.
     */
    NONE
}
