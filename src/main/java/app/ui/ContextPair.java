/*
 * Holds one event together with its context as a pair that never changes, since both fields are
 * final.
 */
package app.ui;

public final class ContextPair {
    public final EventData event;
    public final EventContext context;

    public ContextPair(EventData event, EventContext context) {
        this.event = event;
        this.context = context;
    }
}
