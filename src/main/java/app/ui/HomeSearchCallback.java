/*
 * Serves two separate callbacks chosen by constructor: a task continuation holding a context and
 * intent, and an integration completion handler holding a ClockHolder and a weakly held listener.
 * The shared owner and callbackRef fields change type with the constructor, so calling the other
 * role's method throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

import ninja.sesame.lib.bridge.v1.IntegrationOnComplete;

public final class HomeSearchCallback implements Continuation, IntegrationOnComplete {
    public final Object owner;
    public final Object callbackRef;
    public final boolean showHomeSearch;

    public HomeSearchCallback(Context context, Intent intent, boolean z) {
        this.owner = context;
        this.callbackRef = intent;
        this.showHomeSearch = z;
    }

    public HomeSearchCallback(boolean z, ClockHolder holder, WeakReference ref) {
        this.showHomeSearch = z;
        this.owner = holder;
        this.callbackRef = ref;
    }

    @Override
    public void onComplete(boolean success) {
        if (!success) return;
        ClockHolder holder = (ClockHolder) this.owner;
        // The preference and holder flag are set only when showHomeSearch is true; the refresh
        // below runs on every success.
        if (this.showHomeSearch) {
            SharedPreferences.Editor editor = holder.preferences.edit();
            editor.putBoolean("dralalio.launcher.key.HOME_SEARCH", true);
            editor.apply();
            holder.setHomeSearchEnabled(true);
        }
        holder.refresh();
        // The listener is held weakly and may already be cleared, in which case only the shared
        // state below is published.
        SearchStateListener listener = (SearchStateListener) ((WeakReference) this.callbackRef).get();
        if (listener != null) {
            Boolean hasFeature = holder.isHomeSearchEnabled();
            listener.onSearchStateChanged(hasFeature);
            listener.refreshViews();
        }
        // Published whether or not a listener was reached, using the value read after the refresh.
        Boolean hasFeature = holder.isHomeSearchEnabled();
        holder.searchState.publish(hasFeature);
    }

    @Override
    public Object then(Task call) {
        // A result code of 402 starts the launch again
        if (PlatformVersion.isAtLeastO() && ((Integer) call.getResult()).intValue() == 402) {
            Task shellResult = LaunchTask.start((Context) this.owner, (Intent) this.callbackRef, this.showHomeSearch);
            // The restarted task's own result is discarded and replaced by 403, computed on the
            // completing thread through the direct executor.
            return shellResult.continueWith(Runnable::run, task -> 403);
        }
        // Any other code, or an older platform, returns the incoming task itself rather than its
        // result.
        return call;
    }
}
