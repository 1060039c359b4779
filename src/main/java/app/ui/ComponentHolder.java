package app.ui;

/**
 * Plain holder for the four stores; it only keeps the references passed in and does no work
 * itself.
 */
public final class ComponentHolder implements AppComponent {

    public final WallpaperPrefsHolder primaryStore;
    public final SecondaryStore secondaryStore;
    public final SurveyMapper tertiaryStore;
    public final QuaternaryStore quaternaryStore;

    public ComponentHolder(
            WallpaperPrefsHolder primaryStore, SecondaryStore secondaryStore, SurveyMapper tertiaryStore,
            QuaternaryStore quaternaryStore) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.tertiaryStore = tertiaryStore;
        this.quaternaryStore = quaternaryStore;
    }
}
