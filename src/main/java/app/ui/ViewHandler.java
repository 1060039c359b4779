package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the program's pages in other apps. */
public class ViewHandler {
    /** Opens the app's page in the app store; false when no app can show it. */
    public boolean openRatingPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        IntentLauncher.launch(intent, context, null);
        return true;
    }
}
