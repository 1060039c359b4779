/*
 * Bundles a Context, a LauncherDao, a SurveyMapper and a UserProfiles, set once in the
 * constructor, into one AppComponent; it adds no behaviour beyond these four public final fields.
 */
package app.ui;

import android.content.Context;

public final class ComponentHolder implements AppComponent {

    public final Context primaryStore;
    public final LauncherDao secondaryStore;
    public final SurveyMapper tertiaryStore;
    public final UserProfiles quaternaryStore;

    public ComponentHolder(
            Context primaryStore, LauncherDao secondaryStore, SurveyMapper tertiaryStore,
            UserProfiles quaternaryStore) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.tertiaryStore = tertiaryStore;
        this.quaternaryStore = quaternaryStore;
    }
}
