package app.ui;

import java.util.List;

/** Receives a list of nodes, or null. */
public interface NodeCallback {
    /**
     * nodes may be null, so implementations must check before iterating.
     */
    void process(List<?> nodes);
}
