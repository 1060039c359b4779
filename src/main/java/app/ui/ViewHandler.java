package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the program's pages in other apps. */
public class ViewHandler {
    /** A rating button's view: a tap on it opens the app's page in the app store. */
    public void bindView(View view) {
        openRatingPage(view.getContext());
    }

    /** Opens the app's page in the app store; false when no app can show it. */
    public boolean openRatingPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Checked first, so a device with no store app gets false instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        IntentLauncher.launch(intent, context, null);
        return true;
    }
}
