/*
 * Runs a suspending load as a step machine driven by the frame's label. The first call makes an
 * ordered map, saves it and the key in the frame, sets step 1 and calls fetch with the key. If
 * fetch suspends, the marker goes back to the caller, and the resumed call finishes the work.
 * Either way, the map comes back with one entry: the key mapped to the fetched value.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Loads the entry for its key with a suspending fetch and gives back the entries as a map; a
 * EntryLoadContinuation keeps the map and the key while the fetch is suspended.
 */
public final class EntryLoader {
    public final String key;
    public final Function2<? super String, ? super Continuation<Object>, ?> fetch;

    public EntryLoader(String key, Function2<? super String, ? super Continuation<Object>, ?> fetch) {
        this.key = key;
        this.fetch = fetch;
    }

    public final Object load(Continuation completion) {
        EntryLoadContinuation frame;
        // A frame whose label has the sign bit set is taken as this call being resumed. Clearing
        // the bit gives back the saved step, e.g. 1 | MIN_VALUE becomes 1; any other completion
        // gets a fresh frame at step 0.
        if (completion instanceof EntryLoadContinuation && (((EntryLoadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (EntryLoadContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new EntryLoadContinuation(this, completion);
        }
        // On a resume, result holds fetch's value or its failure, which throwOnFailure rethrows.
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.entries = new LinkedHashMap();
                frame.key = key;
                // Step 1 is set before fetch runs, so a resume lands in case 1 and not back at the
                // start.
                frame.label = 1;
                value = fetch.invoke(key, frame);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(value);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both the direct path and the resumed path end here.
        Map entries = frame.entries;
        entries.put(frame.key, value);
        return entries;
    }
}
