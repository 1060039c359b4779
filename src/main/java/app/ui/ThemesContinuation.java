package app.ui;

import dralalio.launcher.themes.ThemesActivity;

/**
 * Resumes loadThemes on the activity after a suspension, keeping the delivered result and state.
 */
public final class ThemesContinuation extends ContinuationStep {

    public final ThemesActivity activity;
    public Object result;
    public int state;

    public ThemesContinuation(ThemesActivity activity, ContinuationStep completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeStep(Object result) {
        this.result = result;
        // Setting the sign bit marks the state so loadThemes treats this call as a resume rather
        // than a first entry.
        this.state |= Integer.MIN_VALUE;
        ThemesCompanion companion = ThemesActivity.Companion;
        return this.activity.loadThemes(null, this);
    }

}
