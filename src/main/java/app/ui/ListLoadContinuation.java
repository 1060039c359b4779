/*
 * Resumes ListLoader.loadLists after a suspension. invokeSuspend stores the delivered result, sets
 * the sign bit of state so loadLists can tell a resume from a first call, and re-enters it with
 * this continuation.
 */
package app.ui;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {

    public final ListLoader loader;
    public Object value;
    public ArrayList firstList, secondList, thirdList;
    public int state;

    public ListLoadContinuation(ListLoader loader, Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return this.loader.loadLists(this);
    }
}
