/*
 * A single-method callback that receives each EventPayload passed to handle.
 */
package app.ui;

public interface EventPayloadHandler {
	public abstract void handle(EventPayload event);
}
