package app.ui;

import dralalio.launcher.themes.ThemesActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes loadThemeList on the activity after a suspension, keeping the delivered result and state.
 */
public final class ThemesContinuation extends ContinuationImpl {

    public final ThemesActivity activity;
    public Object result;
    public int state;

    public ThemesContinuation(ThemesActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the state so loadThemeList treats this call as a resume rather
        // than a first entry.
        this.state |= Integer.MIN_VALUE;
        ThemesCompanion companion = ThemesActivity.Companion;
        return this.activity.loadThemeList(this);
    }

}
