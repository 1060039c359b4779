package app.ui;

/** Told when a settings item is clicked; true when it handled the click. */
public interface PreferenceClickHandler {
    /**
     * Return true only when this handler acted on the click.
     */
    boolean onPreferenceClick(PreferenceItem pref);
}
