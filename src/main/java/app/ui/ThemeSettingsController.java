package app.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Applies a theme's settings: stores them in the launcher's preferences, under the keys that the
 * Themes screen writes, and asks the home screen to reload. A SuspendResultContinuation holds the
 * call while the reload request waits for the home screen.
 */
public final class ThemeSettingsController {
    public final LauncherStateImpl launcher;
    public final SharedPreferences preferences;

    public ThemeSettingsController(LauncherStateImpl launcher, SharedPreferences preferences) {
        this.launcher = launcher;
        this.preferences = preferences;
    }

    /** The form that CaseFunction's Koin definition builds: of its parts, the launcher and the preferences are used. */
    public ThemeSettingsController(LauncherStateImpl launcher, CoroutineScopeHolder scopeHolder, Resources resources, Layout layout,
            Gesture gesture, Shortcut shortcut, ThemeStore themeStore, Analytics analytics, AssistantSettings assistantSettings,
            Localizer localizer, AppSettingsHolder appSettings, AssistantLifecycle assistantLifecycle, SharedPreferences preferences,
            Search search, History history, Calendar calendar, TimeSource timeSource, ConfigSource configSource, Weather weather,
            AssistantOptions assistantOptions, Clipboard clipboard, Notification notification, Vibration vibration, Logging logging) {
        this(launcher, preferences);
    }

    /** A null setting, or DEFAULT labels, leaves the stored value as it is. */
    public final Object applySettings(ThemeSettings settings, Continuation completion) {
        SuspendResultContinuation frame;
        if (completion instanceof SuspendResultContinuation && (((SuspendResultContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendResultContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendResultContinuation(this, completion);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                SharedPreferences.Editor editor = preferences.edit();
                if (settings.getFavoritesTopPadding() != null) {
                    // The theme's double is narrowed to a float.
                    editor.putFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", settings.getFavoritesTopPadding().floatValue());
                }
                // DEFAULT writes nothing. HIDE stores true, and any other mode stores false.
                if (settings.getDesktopLabels() != LabelsMode.DEFAULT) {
                    editor.putBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", settings.getDesktopLabels() == LabelsMode.HIDE);
                }
                // Always written: DARK stores 2 and any other mode stores 1.
                editor.putInt("dralalio.launcher.key.DARK_TEXT_MODE", settings.getTextColorMode() == TextColorMode.DARK ? 2 : 1);
                editor.putInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", settings.getIconSizePercentage());
                // Icon size is always written. A null icon shape stores 3.
                editor.putInt("dralalio.launcher.key.ICON_SHAPE", settings.getIconShape() != null ? settings.getIconShape().getId() : 3);
                // The values are applied before the reload is asked for, so the home screen reads
                // the new ones.
                editor.apply();
                // Label 1 is stored first, so a resumed call skips the writes and returns Unit.
                frame.label = 1;
                // emit may suspend until the request is taken. The frame then resumes at case 1.
                if (launcher.getReloadRequests().emit(true, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(value);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
