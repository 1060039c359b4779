/*
 * Defers a ResultLoader.load call until call() runs, with kind choosing how key is turned into the
 * list of requests. Only the list branch converts failures into a result value.
 */
package app.ui;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final String name;
    public final Context context;
    public final Object key;
    public final int version;

    public ResultCallable(String name, Context context, Object key, int version, int kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.key = key;
        this.version = version;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int version = this.version;
        Object key = this.key;
        Context context = this.context;
        String name = this.name;
        // Kind 0 wraps one FontRequest; any other kind expects key to be a List already.
        switch (this.kind) {
            case 0: {
                // single request wrapped in an immutable one-element list
                Object[] requests = {(FontRequest) key};
                ArrayList list = new ArrayList<>(1);
                Object request = requests[0];
                // A null key throws NullPointerException here, and a key that is not a FontRequest
                // fails the cast above; neither error is caught in this branch.
                Objects.requireNonNull(request);
                list.add(request);
                return ResultLoader.load(name, context, Collections.unmodifiableList(list), version);
            }
            default: {
                LoadResult load;
                try {
                    load = ResultLoader.load(name, context, (List) key, version);
                } catch (Throwable th) {
                    load = new LoadResult(-3);
                }
                return load;
            }
        }
    }
}
