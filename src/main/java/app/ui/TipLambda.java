/*
 * When invoked, marks the theme pro tip as dismissed in the holder's preferences, ignores its
 * arguments and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The theme pro tip's dismissal: the tip is not shown again. */
public final class TipLambda implements ButtonCallback {
    public final ThemeHolder themeHolder;
    public final int kind;

    public TipLambda(ThemeHolder themeHolder, Continuation completion, int kind) {
        this.themeHolder = themeHolder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        // apply() writes to disk in the background, but later reads of these preferences see true
        // at once.
        themeHolder.preferences.edit().putBoolean(DISMISSED_KEY, true).apply();
        return Unit.INSTANCE;
    }

    public static final String DISMISSED_KEY = "dralalio.launcher.key.THEME_PRO_TIP_DISMISSED";
}
