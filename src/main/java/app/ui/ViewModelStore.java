/*
 * Keeps view models in insertion order and can clear each one and then drop them all.
 */
package app.ui;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ViewModelStore {
    public final LinkedHashMap viewModels;

    public ViewModelStore() {
        this.viewModels = new LinkedHashMap();
    }

    public final void clearAll() {
        LinkedHashMap map = this.viewModels;
        for(ViewModel viewModel : (Collection<ViewModel>) map.values()) {
            viewModel.clear$lifecycle_viewmodel_release();
        }
        // Emptied only after every model has been cleared, so a clear call that throws leaves the
        // map intact.
        map.clear();
    }
}
