package app.ui;

/** The label of a pro feature's upgrade button: a title and a second line. */
public final class FeatureLabel {
    /**
     * CharSequence, so styled resource text keeps its spans.
     */
    public final CharSequence title;
    public final CharSequence subtitle;

    public FeatureLabel(CharSequence title, CharSequence subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
