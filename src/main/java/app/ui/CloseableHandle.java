/*
 * Marker interface: a Closeable type that adds no members of its own.
 */
package app.ui;

import java.io.Closeable;

public interface CloseableHandle extends Closeable {
}
