/*
 * Routes a two-argument call to one of many unrelated behaviours, chosen by the integer fixed when
 * the object is built. Some cases take a view and call a listener, predicate or item method.
 * Others open a fixed page or show a toast through the host's context. Cases 1 and 8 to 10 take a
 * running value and one coroutine context element, either counting elements or collecting
 * ThreadContextElement entries and their saved thread state into a FoldState. Cases 11 to 16
 * resolve dependencies from a Koin Scope and build a controller from them. Arguments are cast
 * without checks, so each caller must pass the types its case expects.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import common.ThemeView;
import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ThreadContextElement;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument function whose behaviour is chosen by a case index.
 */
    public final class CaseFunction implements DispatchingFunction {
        /**
         * Selects the branch taken by dispatch. Values 0 to 20 each have their own case, and every
         * other value, negative ones included, falls to the default branch. Being final, it cannot
         * change after construction, so one instance always performs the same behaviour.
         */
        public final int caseId;

        /**
         * Stores the index without checking its range, since the default branch accepts any int
         * that has no case of its own.
         */
        public CaseFunction(int caseId) {
            this.caseId = caseId;
        }

        /**
         * Casts p1 and p2 to the types the chosen case needs, so a mismatched argument fails with
         * ClassCastException inside that case. Cases that produce a value return it at once. Cases
         * that only act break out of the switch and return Unit.INSTANCE.
         */
        @Override
        public final Object dispatch(Object p1, Object p2) {
            switch (caseId) {
                case 0:
                    // The listener is invoked here without a null check, so this case requires a
                    // non-null listener; case 18 is the variant that tolerates a null one.
                    View view010 = (View) p1;
                    ((ListenerHost) p2).listener.invoke(view010);
                    break;
                case 1:
                    // Casting an Object to int unboxes through Integer, so p1 must be a non-null
                    // Integer, or this line throws ClassCastException or NullPointerException.
                    int count = (int) p1;
                    // p2 must be a CoroutineContext or null. The cast runs even though only count
                    // feeds the result.
                    CoroutineContext element = (CoroutineContext) p2;
                    // Adds one per call, whatever the element is. For example, p1 = 4 gives 5, so
                    // repeated calls starting from 0 count the calls made.
                    int index = count + 1;
                    return index;
                case 2:
                    //ActionHost
                    ActionHost host = (ActionHost) p1;
                    // The cast of p2 still runs, so a non-View second argument throws
                    // ClassCastException before anything opens.
                    View view2 = (View) p2;
                    // The host's context is read at call time, so a host whose context field is
                    // null passes null on to UrlOpener.open. The target string is fixed, so every
                    // call of this case opens the same page.
                    UrlOpener.open(host.context, "https://help.homescreen.example/article/173-integrated-calculator");
                    break;
                case 3:
                    /** View, IconDialogItem */
                    View view3 = (View) p1;
                    // The cast of p1 still runs, so a non-View first argument throws
                    // ClassCastException even though only the item is acted on.
                    IconDialogItem dialogItem3 = (IconDialogItem) p2;
                    // Delegates the whole action to the item's onRemove, then breaks out so the
                    // caller receives Unit.INSTANCE.
                    dialogItem3.onRemove();
                    break;
                case 4:
                    /** View, IconDialogItem */
                    View view4 = (View) p1;
                    // Unlike case 3, the view is passed on to the item, here to onLongClick.
                    IconDialogItem dialogItem4 = (IconDialogItem) p2;
                    // Returns the item's long-click result directly instead of Unit.INSTANCE,
                    // so the caller receives whatever onLongClick reports.
                    return dialogItem4.onLongClick(view4);
                case 5:
                    /** View, PredicateHolder */
                    View view5 = (View) p1;
                    PredicateHolder pHolder5 = (PredicateHolder) p2;
                    Function1 predicate5 = pHolder5.predicate;
                    // A null predicate counts as false. Otherwise the predicate's result must be a
                    // Boolean, since the cast throws for any other type and unboxing throws on
                    // null. The boolean is autoboxed back to Boolean as the Object result.
                    return predicate5 != null ? ((Boolean) predicate5.invoke(view5)).booleanValue() : false;
                case 6:
                    /** ActionHost */
                    ActionHost helpHost6 = (ActionHost) p1;
                    // Same shape as case 2 with a different fixed target string, so the two differ
                    // only in which page they open.
                    View view6 = (View) p2;
                    UrlOpener.open(helpHost6.context, "https://help.homescreen.example/article/144-server-not-reachable");
                    break;
                case 7:
                    /** ActionHost, view */
                    ActionHost actionHost7 = (ActionHost) p1;
                    View v7 = (View) p2;
                    // Shows a short toast from a string resource, using the host's context; the
                    // message is the same whichever view was passed.
                    Toast.makeText(actionHost7.context, R.string.pref_show_clock_summary_disabled_by_widget, Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    /** Object, CoroutineContext */
                    CoroutineContext e8 = (CoroutineContext) p2;
                    // Only ThreadContextElement elements change the running value. Any other element
                    // passes p1 back unchanged.
                    if (e8 instanceof ThreadContextElement) {
                        // A p1 that is not an Integer, null included, is counted as 1. With a
                        // ThreadContextElement element, p1 = 3 gives 4, and p1 = "x" gives 2.
                        Integer countValue = p1 instanceof Integer ? (Integer) p1 : null;
                        int currentSub = countValue != null ? countValue : 1;
                        // An Integer 0 as running value returns the element itself instead of a
                        // number. The next call then sees a non-Integer p1 and counts it as 1,
                        // giving 2.
                        return currentSub == 0 ? e8 : currentSub + 1;
                    }
                    return p1;
                case 9:
                    /** ThreadContextElement, CoroutineContext */
                    ThreadContextElement job = (ThreadContextElement) p1;
                    // Casting null succeeds, so the first call may start with no job in p1.
                    CoroutineContext e9 = (CoroutineContext) p2;
                    // Keeps the first job already found. Only while job is null can a ThreadContextElement
                    // element take its place. A non-job element leaves the result null.
                    return job == null ? (e9 instanceof ThreadContextElement ? (ThreadContextElement) e9 : null) : job;
                case 10:
                    /** FoldState, CoroutineContext */
                    FoldState foldState = (FoldState) p1;
                    // foldState is only dereferenced inside the branch, so a null p1 with a
                    // non-ThreadContextElement element returns null rather than throwing.
                    CoroutineContext e10 = (CoroutineContext) p2;
                    if (e10 instanceof ThreadContextElement) {
                        // Sets this element's thread state for foldState.context before the slot is
                        // claimed. The old value and its element are both written at the same old
                        // size index, so values and parents stay paired.
                        Object d = ((ThreadContextElement) e10).updateThreadContext(foldState.context);
                        // index10 captures size before it is bumped, so the slot written is the
                        // first free one. An empty state with size 0 fills index 0 and ends at
                        // size 1.
                        int index10 = foldState.size;
                        // Writes at index size with no bounds check, so the arrays must already
                        // hold room for every ThreadContextElement in the context. Otherwise this throws
                        // ArrayIndexOutOfBoundsException.
                        foldState.values[index10] = d;
                        // Size advances by one only for ThreadContextElement elements. Other elements
                        // leave foldState exactly as it was.
                        foldState.size = index10 + 1;
                        // With size 2 on entry, this writes parents[2] after values[2] and leaves
                        // size at 3. index10 keeps the old size, so bumping size on the line
                        // before does not shift this slot.
                        foldState.parents[index10] = (ThreadContextElement) e10;
                    }
                    // The same FoldState instance is returned, mutated in place, so a caller
                    // threading it through repeated calls accumulates every matching element in
                    // one pair of arrays.
                    return foldState;
                case 11:
                    /** Scope, ParametersHolder */
                    Scope serviceLocator11 = (Scope) p1;
                    ParametersHolder scope11 = (ParametersHolder) p2;

                    // Each get call passes null for both qualifier and parameters, so Koin
                    // resolves the plain definition of each class. A class with no definition in
                    // the scope makes get throw, and the controller is not built. The last
                    // argument is wrapped with LazyKt.lazy, so that value is produced on first
                    // access rather than now; every other argument is resolved eagerly here.
                    return new SettingsController(
                            (Context) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null),
                            (AppSettingsHolder) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(AppSettingsHolder.class), null, null),
                            (SharedPreferences) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null),
                            (ThemeStore) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(ThemeStore.class), null, null),
                            (IconStore) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(IconStore.class), null, null),
                            (DeviceInfo) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(DeviceInfo.class), null, null),
                            (Dispatcher) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Dispatcher.class), null, null),
                            (ApiClient) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(ApiClient.class), null, null),
                            (Logger) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Logger.class), null, null),
                            (TimeSource) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(TimeSource.class), null, null),
                            (Network) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Network.class), null, null),
                            (Cache) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Cache.class), null, null),
                            (Analytics) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Analytics.class), null, null),
                            (Notifier) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Notifier.class), null, null),
                            (Database) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Database.class), null, null),
                            (Formatter) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Formatter.class), null, null),
                            (Parser) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Parser.class), null, null),
                            (Localizer) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Localizer.class), null, null),
                            (Haptics) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Haptics.class), null, null),
                            (Permissions) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Permissions.class), null, null),
                            (Sensor) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Sensor.class), null, null),
                            (Executor) serviceLocator11.get(JvmClassMappingKt.getKotlinClass(Executor.class), null, null),
                            LazyKt.lazy(new LocatorFunction(serviceLocator11, 11))
                    );
                case 12:
                    /** Scope, ParametersHolder */
                    Scope serviceLocator12 = (Scope) p1;
                    ParametersHolder scope12 = (ParametersHolder) p2;
                    // Built the same way as case 11 but with no lazy argument, so every dependency
                    // is resolved before the constructor runs. One of them is a
                    // ServerSettingsController, the type case 16 constructs, and its definition
                    // must be resolvable whenever this case runs.
                    return new BatteryConfig(
                            (Lifecycle) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Lifecycle.class), null, null),
                            (AppSettingsHolder) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(AppSettingsHolder.class), null, null),
                            (SharedPreferences) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null),
                            (ListOwner) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(ListOwner.class), null, null),
                            (ThemeStore) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(ThemeStore.class), null, null),
                            (AssistantSettings) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(AssistantSettings.class), null, null),
                            (Localizer) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Localizer.class), null, null),
                            (Navigator) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Navigator.class), null, null),
                            (Theme) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Theme.class), null, null),
                            (Wallpaper) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Wallpaper.class), null, null),
                            (Widget) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Widget.class), null, null),
                            (Badge) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Badge.class), null, null),
                            (CalendarSettingsHolder) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(CalendarSettingsHolder.class), null, null),
                            (SurveyMapper) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(SurveyMapper.class), null, null),
                            (FontProvider) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(FontProvider.class), null, null),
                            (IntentQueryBase) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(IntentQueryBase.class), null, null),
                            (ServerSettingsController) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(ServerSettingsController.class), null, null),
                            (Sync) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Sync.class), null, null),
                            (Permissions) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Permissions.class), null, null),
                            (Tracker) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Tracker.class), null, null),
                            (ThemeView) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(ThemeView.class), null, null),
                            (Analytics) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Analytics.class), null, null),
                            (Feedback) serviceLocator12.get(JvmClassMappingKt.getKotlinClass(Feedback.class), null, null)
                    );
                case 13:
                    /** Scope, ParametersHolder */
                    Scope serviceLocator13 = (Scope) p1;
                    ParametersHolder scope13 = (ParametersHolder) p2;
                    // Resolving into locals first makes the lookups run in the listed order, all
                    // before the controller exists. The Backdrop lookup runs too, so its
                    // definition must be resolvable or this case throws.
                    ThemeStore themeStore13 = (ThemeStore) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(ThemeStore.class), null, null);
                    SharedPreferences preferences13 = (SharedPreferences) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
                    Permissions permissions13 = (Permissions) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(Permissions.class), null, null);
                    // resolved but not passed to the controller
                    Backdrop backdrop13 = (Backdrop) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(Backdrop.class), null, null);
                    AppSettingsHolder appSettings13 = (AppSettingsHolder) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(AppSettingsHolder.class), null, null);
                    Backup backup13 = (Backup) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(Backup.class), null, null);
                    AssistantSettings assistantSettings13 = (AssistantSettings) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(AssistantSettings.class), null, null);
                    Localizer localizer13 = (Localizer) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(Localizer.class), null, null);
                    Windows windows13 = (Windows) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(Windows.class), null, null);
                    Network network13 = (Network) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(Network.class), null, null);
                    Options options13 = (Options) serviceLocator13.get(JvmClassMappingKt.getKotlinClass(Options.class), null, null);
                    // The locals are handed over in the constructor's order, which skips
                    // backdrop13 and places appSettings13 directly after permissions13.
                    return new ClockSettingsController(
                            themeStore13,
                            preferences13,
                            permissions13,
                            appSettings13,
                            backup13,
                            assistantSettings13,
                            localizer13,
                            windows13,
                            network13,
                            options13
                    );
                case 14:
                    /** Scope, ParametersHolder */
                    Scope serviceLocator14 = (Scope) p1;
                    ParametersHolder scope14 = (ParametersHolder) p2;
                    // As in case 12, every argument is a plain eager lookup with null qualifier
                    // and parameters, and nothing is deferred.
                    return new ThemeSettingsController(
                            (LauncherStateImpl) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(LauncherStateImpl.class), null, null),
                            (CoroutineScopeHolder) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(CoroutineScopeHolder.class), null, null),
                            (Resources) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Resources.class), null, null),
                            (Layout) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Layout.class), null, null),
                            (Gesture) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Gesture.class), null, null),
                            (Shortcut) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Shortcut.class), null, null),
                            (ThemeStore) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(ThemeStore.class), null, null),
                            (Analytics) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Analytics.class), null, null),
                            (AssistantSettings) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(AssistantSettings.class), null, null),
                            (Localizer) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Localizer.class), null, null),
                            (AppSettingsHolder) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(AppSettingsHolder.class), null, null),
                            (AssistantLifecycle) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(AssistantLifecycle.class), null, null),
                            (SharedPreferences) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null),
                            (Search) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Search.class), null, null),
                            (History) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(History.class), null, null),
                            (Calendar) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Calendar.class), null, null),
                            (TimeSource) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(TimeSource.class), null, null),
                            (ConfigSource) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(ConfigSource.class), null, null),
                            (Weather) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Weather.class), null, null),
                            (AssistantOptions) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(AssistantOptions.class), null, null),
                            (Clipboard) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Clipboard.class), null, null),
                            (Notification) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Notification.class), null, null),
                            (Vibration) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Vibration.class), null, null),
                            (Logging) serviceLocator14.get(JvmClassMappingKt.getKotlinClass(Logging.class), null, null)
                    );
                case 15:
                    /** Scope, ParametersHolder */
                    Scope serviceLocator15 = (Scope) p1;
                    ParametersHolder scope15 = (ParametersHolder) p2;

                    // Here the lazy value comes first in the argument list, ahead of the eager
                    // lookups, unlike cases 11 and 16.
                    return new DigitalWellbeingController(
                            LazyKt.lazy(new LocatorFunction(serviceLocator15, 10)),
                            (LauncherStateImpl) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(LauncherStateImpl.class), null, null),
                            (CoroutineScopeHolder) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(CoroutineScopeHolder.class), null, null),
                            (Resources) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(Resources.class), null, null),
                            (Ringtone) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(Ringtone.class), null, null),
                            (Layout) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(Layout.class), null, null),
                            (Sound) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(Sound.class), null, null),
                            (ThemeStore) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(ThemeStore.class), null, null),
                            (AssistantSettings) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(AssistantSettings.class), null, null),
                            (Localizer) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(Localizer.class), null, null),
                            (Alarm) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(Alarm.class), null, null),
                            (AppSettingsHolder) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(AppSettingsHolder.class), null, null),
                            (TimeSource) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(TimeSource.class), null, null),
                            (ConfigSource) serviceLocator15.get(JvmClassMappingKt.getKotlinClass(ConfigSource.class), null, null)
                    );
                case 16:
                    /** Scope, ParametersHolder */
                    Scope serviceLocator16 = (Scope) p1;
                    ParametersHolder scope16 = (ParametersHolder) p2;

                    // This case places its lazy value in the middle, between the Localizer and
                    // TimeSource lookups. Argument order must match the constructor exactly.
                    return new ServerSettingsController(
                            (Context) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null),
                            (ListOwner) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(ListOwner.class), null, null),
                            (AssistantSettings) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(AssistantSettings.class), null, null),
                            (IconController) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(IconController.class), null, null),
                            (Language) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(Language.class), null, null),
                            (ThemeStore) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(ThemeStore.class), null, null),
                            (Localizer) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(Localizer.class), null, null),
                            LazyKt.lazy(new LocatorFunction(serviceLocator16, 9)),
                            (TimeSource) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(TimeSource.class), null, null),
                            (Accessibility) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(Accessibility.class), null, null),
                            (Logging) serviceLocator16.get(JvmClassMappingKt.getKotlinClass(Logging.class), null, null)
                    );
                case 17:
                    /** Priority, Priority */
                    Priority p17_1 = (Priority) p1;
                    Priority p17_2 = (Priority) p2;
                    // Returns a negative, zero or positive int in Comparator style. With p1
                    // priority 3 and p2 priority 5 the result is 2, so p1 ranks after p2 and
                    // higher priorities come first. The int subtraction wraps when the values are
                    // very far apart, for example near Integer.MIN_VALUE and Integer.MAX_VALUE,
                    // which flips the sign.
                    return p17_2.priority - p17_1.priority;
                case 18:
                    /** View, ListenerHost */
                    View view18 = (View) p1;
                    ListenerHost listenerHost18 = (ListenerHost) p2;
                    // Reads the listener once into a local, so the null check and the invocation
                    // use the same reference.
                    Function1 listener18 = listenerHost18.listener;
                    // A null listener makes this case do nothing, and it still returns
                    // Unit.INSTANCE.
                    if (listener18 != null) {
                        listener18.invoke(view18);
                    }
                    break;
                case 19:
                    /** View, ToggleHost */
                    View view19 = (View) p1;
                    ToggleHost toggleHost19 = (ToggleHost) p2;
                    // Reaches the item through the host's icon field. A null icon throws
                    // NullPointerException here.
                    toggleHost19.icon.onRemove();
                    break;
                case 20:
                    /** ActionHost, View */
                    ActionHost actionHost20 = (ActionHost) p1;
                    View view20 = (View) p2;
                    // The context is read into a local before the page string is parsed. A null
                    // context is handed on as it is.
                    Context a20 = actionHost20.context;
                    // Builds a standard view intent for the parsed page. The ACTION_VIEW constant
                    // is spelled out as its string value.
                    Uri uri20 = Uri.parse("https://help.homescreen.example/article/178-digital-wellbeing-results");
                    // Hands the intent, the host's context and a null third argument to
                    // IntentLauncher.launch, instead of going through UrlOpener as cases 2 and 6
                    // do.
                    IntentLauncher.launch(new Intent("android.intent.action.VIEW", uri20), a20, null);
                    break;
                // Any index outside 0 to 20 ends here, so such an instance also expects an
                // ActionHost and a View.
                default:
                    /** ActionHost, View */
                    ActionHost actionHost00 = (ActionHost) p1;
                    View view00 = (View) p2;
                    Context context = actionHost00.context;
                    // Same steps as case 20, with a different page string.
                    Uri uri = Uri.parse("https://help.homescreen.example/article/177-digital-wellbeing-initiative-what-changes");
                    IntentLauncher.launch(new Intent("android.intent.action.VIEW", uri), context, null);
                    break;
            }
            // Reached only by cases that break. Cases that return a value leave earlier and never
            // get here.
            return Unit.INSTANCE;
        }
    }
