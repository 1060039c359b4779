/*
 * Handles clicks on two preference entries of the owning preferences screen, with type choosing
 * the action. One path opens the rating page and shows a toast if it could not open, the other
 * opens the URL held in the medium_link string resource. Both paths log a named event through the
 * screen's tracker and return false.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import dralalio.launcher.R;

public final class PreferenceClickListener implements PreferenceClickHandler {

    public final int type;
    public final PreferencesScreen owner;

    public PreferenceClickListener(PreferencesScreen prefFragment, int variant) {
        this.type = variant;
        this.owner = prefFragment;
    }

    // Variant 0 opens the rating page, any other variant opens the medium link.
    @Override
    public final boolean onPreferenceClick(PreferenceItem pref) {
        if (this.type == 0) {
            PreferencesScreen outer = this.owner;
            ViewHandler viewHandler = outer.handler;
            // The rating page is opened with the clicked preference's context, while the failure
            // toast uses the screen's own context.
            if (!viewHandler.openRatingPage(pref.context)) {
                Context context = outer.context;
                Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
            }
            // The event is logged whether or not the rating page opened.
            EventLogger.logEvent(outer.tracker, "pref_rate");
            return false;
        }
        // This branch reads the owner only through its BasePreferencesScreen type, using just its
        // context and tracker.
        BasePreferencesScreen outerScreen = this.owner;
        Context context = outerScreen.context;
        int resId = R.string.medium_link;
        // The link is read from resources each time the preference is clicked.
        String mediumUrl = context.getString(resId);
        UrlOpener.open(context, mediumUrl);
        EventLogger.logEvent(outerScreen.tracker, "pref_medium");
        return false;
    }
}
