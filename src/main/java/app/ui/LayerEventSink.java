package app.ui;

/** A layer target that takes layer events. */
public interface LayerEventSink extends LayerTarget {
    /**
     * Takes any LayerEvent, of which LayerCreated is one.
     */
    void submit(LayerEvent event);
}
