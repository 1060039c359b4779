/*
 * Opens the stored URL with an ACTION_VIEW intent through IntentLauncher, passing the clicked view
 * along, and returns Unit.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A link's action: opens its URL. */
public class UrlLambda implements Function1<Object, Object> {
    public final int kind;
    public final Context context;
    public final String url;

    public UrlLambda(int kind, Context context, String url) {
        this.kind = kind;
        this.context = context;
        this.url = url;
    }

    @Override
    public Object invoke(Object view) {
        // The argument is cast to View, so anything else throws ClassCastException, while null
        // passes the cast.
        IntentLauncher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), context, (View) view);
        return Unit.INSTANCE;
    }
}
