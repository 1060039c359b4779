/*
 * Asks a layer manager whether it can render for an owner and reports the outcome to the target as
 * an event: a LayerCreated wrapping a new layer, or the shared NoLayerEvent.NONE.
 */
package app.ui;

public final class OffscreenLayerSink {

    public final LayerManager manager;
    public final LayerTarget target;

    public OffscreenLayerSink(LayerManager manager, LayerTarget target) {
        this.manager = manager;
        this.target = target;
    }

    public final void dispatch(Object owner) {
        LayerEvent event;
        // A layer is created only after canRender returns true; the target must also be a
        // LayerEventSink.
        if (manager.canRender(owner)) {
            event = new LayerCreated(manager.createLayer());
        } else {
            event = NoLayerEvent.NONE;
        }
        ((LayerEventSink) target).submit(event);
    }
}
