package app.ui;

import android.content.SharedPreferences;

/** The icon assistant's parts: its state, the pro settings that gate it, its feature, the icon packs and the preferences. */
public final class AssistantIconInjector {
    /**
     * Held as Object, though the constructor only accepts an AssistantIconController.
     */
    public final Object autocorrectPreference;
    public final AssistantSettings settings;
    public final FeatureInfo feature;
    /**
     * Always the IconPackManagerImpl that the constructor took, which AssistantTask casts back to.
     */
    public final Object packSource;
    public final SharedPreferences preferences;

    public AssistantIconInjector(AssistantIconController autocorrectPreference, AssistantSettings settings, FeatureInfo feature, IconPackManagerImpl packSource, SharedPreferences preferences) {
        this.autocorrectPreference = autocorrectPreference;
        this.settings = settings;
        this.feature = feature;
        this.packSource = packSource;
        this.preferences = preferences;
    }
}
