/*
 * Continuation for EntryLoader.load that keeps the entry map, key, label and last result across a
 * suspension, and passes itself back to load when it is resumed.
 */
package app.ui;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntryLoadContinuation extends ContinuationImpl {
    public Map entries;
    public String key;
    public int label;
    public Object result;
    public final EntryLoader loader;
    public EntryLoadContinuation(EntryLoader entryLoader, Continuation u) {
        super(u);
        this.loader = entryLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before load is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(this);
    }
}
