/*
 * Builds a pro feature's upgrade label: the upgrade button text as the title and the feature's
 * name as the second line.
 */
package app.ui;

import android.content.Context;

import dralalio.launcher.R;

/** A pro feature, named for its upgrade button. */
public final class FeatureInfoImpl implements FeatureInfo {
    public final Context context;
    public final CharSequence name;

    public FeatureInfoImpl(Context context, CharSequence name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Each call reads the title from resources again and returns a new label.
     */
    public FeatureLabel describe(int kind, boolean shortForm) {
        return new FeatureLabel(context.getText(R.string.button_upgrade_pro), name);
    }
}
