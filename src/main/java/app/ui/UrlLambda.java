package app.ui;

import android.content.Context;

/** A link's action that opens its URL, under the name that CaseDispatcher uses: a {@link SaveRequest}. */
public final class UrlLambda extends SaveRequest {
    public UrlLambda(int kind, Context context, String url) {
        super(kind, context, url);
    }
}
