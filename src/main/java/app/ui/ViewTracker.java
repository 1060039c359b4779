package app.ui;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** The views whose state ViewLoader.load is loading. */
public final class ViewTracker {
    /**
     * HashSet is unsynchronized, so loads must add and remove on one thread.
     */
    public final Set<View> loading = new HashSet<>();
}
