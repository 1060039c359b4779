package app.ui;

import java.util.ArrayList;

/**
 * Resumption state for loadLists; the three lists carry partial results across suspensions.
 */
public final class ListLoadContinuation extends ContinuationStep {

    public final ListLoader loader;
    public Object value;
    public ArrayList firstList, secondList, thirdList;
    public int state;

    public ListLoadContinuation(ListLoader loader, ContinuationStep completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeStep(Object value) {
        this.value = value;
        // The sign bit marks this call to loadLists as a resume rather than a fresh start.
        this.state |= Integer.MIN_VALUE;
        return this.loader.loadLists(this);
    }
}
