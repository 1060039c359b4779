/*
 * Widget host for HomeActivity. It records each view it creates in a SparseArray keyed by widget
 * id and drops entries when widgets are deleted or views cleared. It sends provider-list changes
 * as events to a ListenerRegistry. Listening is reference-counted through a HostCounter passed in:
 * each start increments the count and launches a coroutine. Each stop decrements it, and only the
 * stop that brings it to zero launches the stop coroutine. setListening turns repeated calls with
 * the same value into no-ops, so a single host never counts twice.
 */
package app.ui;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.SparseArray;

import dralalio.launcher.ui.HomeActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;

public final class LauncherWidgetHost extends AppWidgetHost {
    public static final LauncherWidgetHostCompanion Companion = new LauncherWidgetHostCompanion();
    /**
     * The id passed to AppWidgetHost, which identifies this host's widget bindings to the system.
     */
    public static final int HOST_ID = 4354;
    public final HostCounter hostCounter;
    public final CoroutineScope dispatcher;
    /**
     * Holds views by appWidgetId; it is filled in onCreateView and emptied by clearViews and
     * deleteAppWidgetId.
     */
    public final SparseArray views;
    public final ListenerRegistry events;
    public boolean listening;

    public LauncherWidgetHost(HomeActivity activity, HostCounter hostCounter, CoroutineScope dispatcher) {
        super(activity, HOST_ID);
        this.hostCounter = hostCounter;
        this.dispatcher = dispatcher;
        this.views = new SparseArray();
        this.events = new ListenerRegistry();
    }

    /**
     * Static bridges to the private super-calls below, so code outside this class can reach
     * AppWidgetHost's own start and stop.
     */
    public static final void callSuperStopListening(LauncherWidgetHost host) {
        host.superStopListening();
    }

    public static final void callSuperStartListening(LauncherWidgetHost host) {
        host.superStartListening();
    }

    @Override
    public void clearViews() {
        super.clearViews();
        this.views.clear();
    }

    @Override
    public void deleteAppWidgetId(int appWidgetId) {
        super.deleteAppWidgetId(appWidgetId);
        this.views.remove(appWidgetId);
    }

    @Override
    public AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        LauncherWidgetView widgetView = new LauncherWidgetView(context);
        this.views.put(appWidgetId, widgetView);
        return widgetView;
    }

    @Override
    public void onProviderChanged(int appWidgetId, AppWidgetProviderInfo appWidget) {
        super.onProviderChanged(appWidgetId, appWidget);
    }

    @Override
    public void onProvidersChanged() {
        this.events.dispatch(new ProvidersChangedEvent(8));
    }

    @Override
    public void startListening() {
        this.listening = true;
        // The count goes up on every call, even when this host already listens; only setListening
        // prevents a double increment.
        this.hostCounter.count++;
        StartListeningBlock startListeningBlock = new StartListeningBlock(this, null);
        BuildersKt.launch(this.dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, startListeningBlock);
    }

    @Override
    public void stopListening() {
        this.listening = false;
        HostCounter hostCounter = this.hostCounter;
        int currentCount = hostCounter.count;
        // Precondition: a stop must match an earlier start. With the count already at 0, this
        // throws IllegalArgumentException instead of going negative.
        if (currentCount <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int newCount = currentCount - 1;
        hostCounter.count = newCount;
        // Only the last stop does the work. For example, a count of 2 drops to 1 and nothing is
        // launched; 1 drops to 0 and the stop block runs.
        if (newCount == 0) {
            Dispatchers ioDispatcher = Dispatchers.INSTANCE;
            NonCancellable dispatcherSet = NonCancellable.INSTANCE;
            StopListeningBlock stopListeningBlock = new StopListeningBlock(this, null);
            // Passing NonCancellable as the context detaches the stop block from the scope's job,
            // so cancelling that scope does not cancel the stop.
            BuildersKt.launch(this.dispatcher, dispatcherSet, CoroutineStart.DEFAULT, stopListeningBlock);
        }
    }

    public final void setListening(boolean listening) {
        // Returns early when the state already matches, so the shared counter is not raised or
        // lowered twice for the same state.
        if (this.listening == listening) {
            return;
        }
        if (listening) {
            startListening();
        } else {
            stopListening();
        }
    }

    private void superStopListening() {
        super.stopListening();
    }

    private void superStartListening() {
        super.startListening();
    }
}
