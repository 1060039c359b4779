package app.ui;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * The thread state that a fold over a coroutine context collects: for each ThreadContextElement,
 * the value that its updateThreadContext gave back, to restore it with later.
 */
public final class FoldState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement[] parents;
    /**
     * The number of filled slots; values and parents are filled in step, up to count.
     */
    public int size;

    public FoldState(CoroutineContext context, int count) {
        this.context = context;
        // Both arrays are sized once to count and never grow.
        this.values = new Object[count];
        this.parents = new ThreadContextElement[count];
    }
}
