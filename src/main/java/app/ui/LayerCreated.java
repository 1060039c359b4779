package app.ui;

/** Tells that a layer was created. */
public final class LayerCreated implements LayerEvent {
    /**
     * The layer is kept as given. No type is enforced and null is accepted.
     */
    public final Object layer;

    public LayerCreated(Object layer) {
        this.layer = layer;
    }
}
