package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The list that Timeouts.collect collects a flow into. */
public final class CollectSink {
    /**
     * A raw list with no locking; items keep the order they were collected in.
     */
    public final List items = new ArrayList();
}
