/*
 * Runs one list-ordering operation on an AppOrderViewModel as a four-argument callback, with the
 * actionId fixed at construction choosing which one; the arguments are cast but otherwise unused.
 * Cases 0 and 1 share itemsBackup: the in-place sort first snapshots items there, and the revert
 * requires that snapshot, copies it back and clears it, so a revert must follow a sort. Cases 2, 3
 * and the default only launch a coroutine block on the view model's scope, while case 4 checks
 * state and settings status first.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppSortActions implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Selects the branch in invoke: 0 sorts, 1 reverts, 2 and 3 launch blocks, 4 takes the
     * status-gated path, and any other value takes the default launch.
     */
    public final int actionId;
    public final AppOrderViewModel viewModel;

    public AppSortActions(AppOrderViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scopeObj, Object viewObj, Object infoObj, Object bundleObj) {
        int actionId = this.actionId;
        // These casts run before the switch, so an argument of the wrong type throws
        // ClassCastException whatever actionId is.
        ActionScope scope = (ActionScope) scopeObj;
        View view = (View) viewObj;
        ClickInfo info = (ClickInfo) infoObj;
        Bundle bundle = (Bundle) bundleObj;
        switch (actionId) {
            case 0:
                {
                    AppOrderViewModel viewModel = this.viewModel;
                    ArrayList selectedItemInfoList = viewModel.items;
                    // The snapshot must be taken before sorting, because the sort below reorders
                    // items in place.
                    ArrayList selectedItemInfoListBackup = new ArrayList(selectedItemInfoList);
                    viewModel.itemsBackup = selectedItemInfoListBackup;
                    // Despite its name this is the same list object as viewModel.items, not a
                    // copy.
                    ArrayList copyOfSelectedItemInfoList = viewModel.items;
                    CorrectionItem.Companion.getClass();
                    CollectionsKt.sortWith(copyOfSelectedItemInfoList, CorrectionItem.comparator);
                    ArrayList selectedItemInfoListBackup2 = viewModel.itemsBackup;
                    // Example: if the comparator puts A before B, items [B, A] becomes [A, B] and
                    // differs from the snapshot, so refreshOrder runs; items already [A, B] stay
                    // equal, only the toast shows, and itemsBackup stays set.
                    if (copyOfSelectedItemInfoList.equals(selectedItemInfoListBackup2)) {
                        Toast.makeText(viewModel.context, R.string.apps_already_sorted, Toast.LENGTH_SHORT).show();
                    } else {
                        viewModel.refreshOrder();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AppOrderViewModel viewModel = this.viewModel;
                    ArrayList selectedItemInfoListBackup = viewModel.itemsBackup;
                    if (selectedItemInfoListBackup == null) {
                        // Checked before clear, so a missing snapshot leaves items untouched.
                        throw new IllegalStateException("selectedItemInfoListBackup is null even though revertOrderHsi is visible");
                    }
                    ArrayList selectedItemInfoList = viewModel.items;
                    // Clearing and refilling keeps the same list object in viewModel.items rather
                    // than replacing it.
                    selectedItemInfoList.clear();
                    selectedItemInfoList.addAll(selectedItemInfoListBackup);
                    // Dropping the snapshot means a second revert without a new sort throws above.
                    viewModel.itemsBackup = null;
                    viewModel.refreshOrder();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AppOrderViewModel viewModel = this.viewModel;
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortAppsBlock(viewModel, null));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AppOrderViewModel viewModel = this.viewModel;
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderRevertAction(viewModel, null));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    AppOrderViewModel viewModel = this.viewModel;
                    int idx = viewModel.state;
                    // State 1 is rejected with IllegalArgumentException before the settings are
                    // read.
                    if (idx == 1) {
                        throw new IllegalArgumentException("Failed requirement.");
                    } else if (((AppSettingsHolder) viewModel.settings).getStatus().active) {
                        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderMenuAction(viewModel, null));
                    } else {
                        idx = viewModel.state;
                        IconController iconController = viewModel.iconController;
                        // Without pro, state 2 only refreshes the icons; any other state posts the
                        // opening of the purchase screen to the main thread.
                        if (idx == 2) {
                            iconController.refresh();
                        } else {
                            // One HostController backs both wrappers, and the outer PostRunnable
                            // goes to viewModel.handler.dispatch instead of running inline.
                            HostController controller = new HostController(viewModel.context, viewModel.scope);
                            IndexedAction retryRequest = new IndexedAction(12, controller);
                            iconController.getClass();
                            PostRunnable launchReorderActivity = new PostRunnable(24, controller, retryRequest);
                            viewModel.handler.dispatch(launchReorderActivity);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AppOrderViewModel viewModel = this.viewModel;
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderDefaultAction(viewModel, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
