/*
 * Declares a single callback that receives a feature's info together with an event about it.
 */
package app.ui;

public interface EventHandler {
    void onEvent(FeatureInfo featureInfo, FeatureEvent event);
}
