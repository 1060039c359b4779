/*
 * Marker interface that adds nothing to LifecycleBase beyond a name.
 */
package app.ui;

public interface LifecycleMarker extends LifecycleBase {}
