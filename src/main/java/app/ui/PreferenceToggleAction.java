/*
 * Applies a boolean setting change, chosen by actionId, as a three-argument suspend callback.
 * invoke builds a fresh instance with the same actionId and target, gives it a flag, then calls
 * invokeSuspend directly with Unit, so the work finishes before invoke returns and invoke always
 * returns Unit. Cases 0 and 5 carry this instance's own flag forward and ignore their View
 * argument; the other cases take the flag from the Boolean argument. invokeSuspend casts target to
 * the holder type its case expects, then writes preferences, updates state or schedules work from
 * that flag.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import dralalio.launcher.text.ClockFontManager;
import dralalio.launcher.text.FontSettingsHolder;

public final class PreferenceToggleAction extends SuspendLambda implements ButtonCallback {
    public final int actionId;
    /**
     * Cast per case to the holder that branch needs; an actionId paired with the wrong target type
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Stays false with the first constructor until invoke assigns it; the second constructor sets
     * it up front.
     */
    public boolean flag;

    public PreferenceToggleAction(Object target, Continuation completion, int actionId) {
        // The arity 3 passed to super matches the three-argument invoke.
        super(3, completion);
        this.actionId = actionId;
        this.target = target;
    }

    public PreferenceToggleAction(boolean flag, Object target, Continuation completion, int actionId) {
        super(3, completion);
        this.actionId = actionId;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        // Used by case 1 when the flag is false: a true flag stores 2 and a false one stores 1
        // under the icon-type key.
        int defaultIconType = 1;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (actionId) {
            case 0:
                {
                    // throwOnFailure rethrows if resultObj holds a failed Result; invoke always
                    // passes Unit, so this passes through.
                    ResultKt.throwOnFailure(resultObj);
                    boolean flag = this.flag;
                    CalendarSettingsHolder s = (CalendarSettingsHolder) target;
                    // A true flag writes CALENDAR_EVENTS_ENABLED as false; the schedule call runs
                    // either way.
                    if (flag) {
                        PreferenceWriter.putBoolean(s.settings, "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false);
                    }
                    s.scheduler.schedule(true, 1L);
                    return unit;
                }
            case 1:
                {
                    boolean flag = this.flag;
                    ResultKt.throwOnFailure(resultObj);
                    SharedPreferences.Editor editor = ((AppScope) target).prefs.edit();
                    int i = flag ? 2 : defaultIconType;
                    editor.putInt("dralalio.launcher.key.FAB_ICON_TYPE", i);
                    editor.apply();
                    return unit;
                }
            case 2:
                {
                    boolean flag = this.flag;
                    ResultKt.throwOnFailure(resultObj);
                    FontSettingsHolder s = (FontSettingsHolder) target;
                    ClockFontManager x = s.fontManager;
                    SharedPreferences.Editor editor = x.prefs.edit();
                    editor.putBoolean("dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE", flag);
                    // commit writes to storage before returning, so the value is stored before
                    // restartApp runs; apply updates memory and writes in the background.
                    if (x.commitImmediately) {
                        editor.commit();
                    } else {
                        editor.apply();
                    }
                    x.restartApp();
                    return unit;
                }
            case 3:
                {
                    boolean flag = this.flag;
                    ResultKt.throwOnFailure(resultObj);
                    // The flag is boxed and pushed into enabledState, with no preference write in
                    // this case.
                    Boolean b = flag;
                    ((SettingsController) this.target).enabledState.setValue(b);
                    return unit;
                }
            case 4:
                {
                    boolean flag = this.flag;
                    ResultKt.throwOnFailure(resultObj);
                    // target must be both an OptionHolder and a MorningModeHolder: the same flag
                    // sets the in-memory enabled field and is persisted under ENABLED_KEY.
                    Boolean b = flag;
                    ((OptionHolder) target).enabled = b;
                    PreferenceWriter.putBoolean(((MorningModeHolder) target).settings, MorningModeHolder.ENABLED_KEY, flag);
                    return unit;
                }
            case 5:
                {
                    ResultKt.throwOnFailure(resultObj);
                    CalendarSettingsHolder s = (CalendarSettingsHolder) target;
                    // Both paths turn something on: true calls setRemoteFont(true), false sets
                    // enabledState to TRUE, and neither writes false.
                    if (this.flag) {
                        s.setRemoteFont(true);
                    } else {
                        Boolean b = Boolean.TRUE;
                        s.enabledState.setValue(b);
                    }
                    return unit;
                }
            case 6:
                {
                    boolean flag = this.flag;
                    ResultKt.throwOnFailure(resultObj);
                    // Only persists SHOW_BATTERY; nothing is scheduled or refreshed here.
                    PreferenceWriter.putBoolean(((BatteryConfig) target).settings, "dralalio.launcher.key.SHOW_BATTERY", flag);
                    return unit;
                }
            default:
                {
                    boolean flag = this.flag;
                    ResultKt.throwOnFailure(resultObj);
                    WeakRefHolder weakRefHolder = (WeakRefHolder) target;
                    // The preference is written for both values, but scheduling, the refresh and
                    // the weather step run only when enabling.
                    PreferenceWriter.putBoolean(weakRefHolder.settings, "dralalio.launcher.key.WEATHER_ENABLED", flag);
                    if (flag) {
                        weakRefHolder.scheduler.schedule(true, 1024L);
                        weakRefHolder.refreshWeather();
                        WeatherInfo weather = weakRefHolder.handler.getWeather();
                        // Moves current two steps along the getNext chain from weather; if weather
                        // or its next is null nothing changes, and current takes next.getNext() as
                        // returned, without a null check.
                        if (weather != null) {
                            WeatherInfo next = weather.getNext();
                            if (next != null) {
                                WeatherInfo next2 = next.getNext();
                                weather.current = next2;
                            }
                        }
                    }
                    return unit;
                }
        }
    }

    @Override
    public final Object invoke(Object scopeObj, Object argObj, Object completionObj) {
        switch (actionId) {
            case 0:
                {
                    ChannelScope k = (ChannelScope) scopeObj;
                    View view = (View) argObj;
                    Continuation completion = (Continuation) completionObj;
                    // Cases 0 and 5 cast argObj to View but never use it; the new instance
                    // inherits this.flag through the second constructor.
                    PreferenceToggleAction t = new PreferenceToggleAction(this.flag, (CalendarSettingsHolder) target, completion, 0);
                    Unit u = Unit.INSTANCE;
                    // Calling invokeSuspend directly, not through a continuation, runs the case
                    // synchronously; its result is discarded and Unit returned.
                    t.invokeSuspend(u);
                    return u;
                }
            case 1:
                {
                    ChannelScope k = (ChannelScope) scopeObj;
                    // Unboxing means a null argObj throws NullPointerException before any instance
                    // is built.
                    boolean argBool = (Boolean) argObj;
                    Continuation completion = (Continuation) completionObj;
                    PreferenceToggleAction t = new PreferenceToggleAction((AppScope) this.target, completion, 1);
                    t.flag = argBool;
                    Unit u = Unit.INSTANCE;
                    t.invokeSuspend(u);
                    return u;
                }
            case 2:
                {
                    ChannelScope k = (ChannelScope) scopeObj;
                    boolean argBool = (Boolean) argObj;
                    Continuation completion = (Continuation) completionObj;
                    PreferenceToggleAction t = new PreferenceToggleAction((FontSettingsHolder) this.target, completion, 2);
                    t.flag = argBool;
                    Unit u = Unit.INSTANCE;
                    t.invokeSuspend(u);
                    return u;
                }
            case 3:
                {
                    // Cases 3 and 4 expect a ContextScope where the others expect a ChannelScope;
                    // the scope is only cast, never used.
                    ContextScope scope = (ContextScope) scopeObj;
                    boolean argBool = (Boolean) argObj;
                    Continuation completion = (Continuation) completionObj;
                    PreferenceToggleAction t = new PreferenceToggleAction((SettingsController)this.target, completion, 3);
                    t.flag = argBool;
                    Unit u = Unit.INSTANCE;
                    t.invokeSuspend(u);
                    return u;
                }
            case 4:
                {
                    ContextScope scope = (ContextScope) scopeObj;
                    boolean argBool = (Boolean) argObj;
                    Continuation completion = (Continuation) completionObj;
                    PreferenceToggleAction t = new PreferenceToggleAction((OptionHolder) this.target, completion, 4);
                    t.flag = argBool;
                    Unit u = Unit.INSTANCE;
                    t.invokeSuspend(u);
                    return u;
                }
            case 5:
                {
                    ChannelScope k = (ChannelScope) scopeObj;
                    View view = (View) argObj;
                    Continuation completion = (Continuation) completionObj;
                    PreferenceToggleAction t = new PreferenceToggleAction(this.flag, (CalendarSettingsHolder) target, completion, 5);
                    Unit u = Unit.INSTANCE;
                    t.invokeSuspend(u);
                    return u;
                }
            case 6:
                {
                    ChannelScope k = (ChannelScope) scopeObj;
                    boolean argBool = (Boolean) argObj;
                    Continuation completion = (Continuation) completionObj;
                    PreferenceToggleAction t = new PreferenceToggleAction((BatteryConfig) target, completion, 6);
                    t.flag = argBool;
                    Unit u = Unit.INSTANCE;
                    t.invokeSuspend(u);
                    return u;
                }
            default:
                {
                    ChannelScope k = (ChannelScope) scopeObj;
                    boolean argBool = (Boolean) argObj;
                    Continuation completion = (Continuation) completionObj;
                    // Passes 7, which invokeSuspend handles in its default branch, so any actionId
                    // above 6 ends up there.
                    PreferenceToggleAction t = new PreferenceToggleAction((WeakRefHolder) target, completion, 7);
                    t.flag = argBool;
                    Unit u = Unit.INSTANCE;
                    t.invokeSuspend(u);
                    return u;
                }
        }
    }
}
