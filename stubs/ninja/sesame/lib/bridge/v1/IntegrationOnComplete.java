// Stand-in for the Sesame bridge library (not served by any registry): the callback that the bridge
// answers once the home-search integration has been switched.
package ninja.sesame.lib.bridge.v1;

public interface IntegrationOnComplete {
    void onComplete(boolean success);
}
