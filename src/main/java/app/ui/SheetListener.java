package app.ui;

import android.view.View;

/** Binds a bottom sheet's own content layout. */
public interface SheetListener {
    /** Binds [content], the sheet's own layout, in the sheet's [scope]. */
    default void bind(View content, ContextScope scope) {
    }
}
