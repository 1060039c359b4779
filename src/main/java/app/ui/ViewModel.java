package app.ui;

/** A screen's state holder, kept in a ViewModelStore until the store clears it. */
public abstract class ViewModel {

    /** Called once, when the store that holds this model is cleared. */
    protected void onCleared() {
    }

    /**
     * Only forwards to onCleared. Subclasses override that, since this method is final.
     */
    public final void clear$lifecycle_viewmodel_release() {
        onCleared();
    }
}
