// Stand-in for the Sesame bridge library (not served by any registry): the companion search app that
// the bridge talks to is not on this machine, so switching the integration succeeds at once.
package ninja.sesame.lib.bridge.v1;

import android.content.Context;

public final class SesameFrontend {
    private SesameFrontend() {
    }

    public static void setIntegrationState(Context context, boolean enabled, IntegrationOnComplete callback) {
        callback.onComplete(true);
    }
}
