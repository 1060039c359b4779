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

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Two-argument function whose behaviour is chosen by a case index.
 */
    public final class CaseFunction implements DispatchingFunction {
        /**
         * Selects the branch in dispatch. Values 0 to 20 have their own cases, and every other
         * value, negative ones included, falls through to the default branch.
         */
        public final int caseId;

        public CaseFunction(int caseId) {
            this.caseId = caseId;
        }

        @Override
        public final Object dispatch(Object p1, Object p2) {
            switch (caseId) {
                case 0:
                    View view010 = (View) p1;
                    ((ListenerHost) p2).listener.invoke(view010);
                    break;
                case 1:
                    int count = (int) p1;
                    CoroutineContext element = (CoroutineContext) p2;
                    // Returns the incoming count plus one, so 2 becomes 3. Only the count is used
                    // here.
                    int index = count + 1;
                    return index;
                case 2:
                    //ActionHost
                    ActionHost host = (ActionHost) p1;
                    View view2 = (View) p2;
                    // Opens the calculator help article with the host activity. The view argument
                    // only has to be castable to View.
                    UrlOpener.open(host.context, "https://help.homescreen.example/article/173-integrated-calculator");
                    break;
                case 3:
                    /** View, IconDialogItem */
                    View view3 = (View) p1;
                    IconDialogItem dialogItem3 = (IconDialogItem) p2;
                    // Removes the dialog item. The view is cast but not otherwise used.
                    dialogItem3.onRemove();
                    break;
                case 4:
                    /** View, IconDialogItem */
                    View view4 = (View) p1;
                    IconDialogItem dialogItem4 = (IconDialogItem) p2;
                    // Returns the item's long-click result directly instead of UnitResult.VALUE,
                    // so the caller receives whatever onLongClick reports.
                    return dialogItem4.onLongClick(view4);
                case 5:
                    /** View, PredicateHolder */
                    View view5 = (View) p1;
                    PredicateHolder pHolder5 = (PredicateHolder) p2;
                    Function1 predicate5 = pHolder5.predicate;
                    // A null predicate counts as false. The predicate's result is unboxed, so it
                    // must return a non-null Boolean.
                    return predicate5 != null ? ((Boolean) predicate5.invoke(view5)).booleanValue() : false;
                case 6:
                    /** ActionHost */
                    ActionHost helpHost6 = (ActionHost) p1;
                    View view6 = (View) p2;
                    // Opens the server-not-reachable help article using the help host's context.
                    UrlOpener.open(helpHost6.context, "https://help.homescreen.example/article/144-server-not-reachable");
                    break;
                case 7:
                    /** ActionHost, view */
                    ActionHost actionHost7 = (ActionHost) p1;
                    View v7 = (View) p2;
                    // Tells the user that the clock preference is unavailable while a widget is in
                    // use.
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
                        // A count of exactly 0 returns the element itself instead of a number, so
                        // callers must accept either type.
                        return currentSub == 0 ? e8 : currentSub + 1;
                    }
                    return p1;
                case 9:
                    /** ThreadContextElement, CoroutineContext */
                    ThreadContextElement job = (ThreadContextElement) p1;
                    CoroutineContext e9 = (CoroutineContext) p2;
                    // Keeps the first job already found. Only while job is null can a ThreadContextElement
                    // element take its place. A non-job element leaves the result null.
                    return job == null ? (e9 instanceof ThreadContextElement ? (ThreadContextElement) e9 : null) : job;
                case 10:
                    /** FoldState, CoroutineContext */
                    FoldState foldState = (FoldState) p1;
                    CoroutineContext e10 = (CoroutineContext) p2;
                    if (e10 instanceof ThreadContextElement) {
                        // Sets this element's thread state for foldState.context before the slot is
                        // claimed. The old value and its element are both written at the same old
                        // size index, so values and parents stay paired.
                        Object d = ((ThreadContextElement) e10).updateThreadContext(foldState.context);
                        int index10 = foldState.size;
                        // Writes at index size with no bounds check, so the arrays must already
                        // hold room for every ThreadContextElement in the context. Otherwise this throws
                        // ArrayIndexOutOfBoundsException.
                        foldState.values[index10] = d;
                        // Size advances by one only for ThreadContextElement elements. Other elements
                        // leave foldState exactly as it was.
                        foldState.size = index10 + 1;
                        foldState.parents[index10] = (ThreadContextElement) e10;
                    }
                    // Returns the same FoldState instance so the next fold step keeps appending to
                    // it.
                    return foldState;
                case 11:
                    /** ServiceLocator, ModuleScope */
                    ServiceLocator serviceLocator11 = (ServiceLocator) p1;
                    ModuleScope scope11 = (ModuleScope) p2;

                    // The constructor arguments are matched by position, so the order of the
                    // resolve calls must follow the SettingsController constructor's parameter
                    // order. Each dependency is looked up by its class key with no qualifier or
                    // parameters.
                    return new SettingsController(
                            (Context) serviceLocator11.resolve(ClassKey.of(Context.class), null, null),
                            (AppSettingsHolder) serviceLocator11.resolve(ClassKey.of(AppSettingsHolder.class), null, null),
                            (SharedPreferences) serviceLocator11.resolve(ClassKey.of(SharedPreferences.class), null, null),
                            (ThemeStore) serviceLocator11.resolve(ClassKey.of(ThemeStore.class), null, null),
                            (IconStore) serviceLocator11.resolve(ClassKey.of(IconStore.class), null, null),
                            (DeviceInfo) serviceLocator11.resolve(ClassKey.of(DeviceInfo.class), null, null),
                            (Dispatcher) serviceLocator11.resolve(ClassKey.of(Dispatcher.class), null, null),
                            (ApiClient) serviceLocator11.resolve(ClassKey.of(ApiClient.class), null, null),
                            (Logger) serviceLocator11.resolve(ClassKey.of(Logger.class), null, null),
                            (TimeSource) serviceLocator11.resolve(ClassKey.of(TimeSource.class), null, null),
                            (Network) serviceLocator11.resolve(ClassKey.of(Network.class), null, null),
                            (Cache) serviceLocator11.resolve(ClassKey.of(Cache.class), null, null),
                            (Analytics) serviceLocator11.resolve(ClassKey.of(Analytics.class), null, null),
                            (Notifier) serviceLocator11.resolve(ClassKey.of(Notifier.class), null, null),
                            (Database) serviceLocator11.resolve(ClassKey.of(Database.class), null, null),
                            (Formatter) serviceLocator11.resolve(ClassKey.of(Formatter.class), null, null),
                            (Parser) serviceLocator11.resolve(ClassKey.of(Parser.class), null, null),
                            (Localizer) serviceLocator11.resolve(ClassKey.of(Localizer.class), null, null),
                            (Haptics) serviceLocator11.resolve(ClassKey.of(Haptics.class), null, null),
                            (Permissions) serviceLocator11.resolve(ClassKey.of(Permissions.class), null, null),
                            (Sensor) serviceLocator11.resolve(ClassKey.of(Sensor.class), null, null),
                            (Executor) serviceLocator11.resolve(ClassKey.of(Executor.class), null, null),
                            new LazyImpl(new LocatorFunction(serviceLocator11, 11))
                    );
                case 12:
                    /** ServiceLocator, ModuleScope */
                    ServiceLocator serviceLocator12 = (ServiceLocator) p1;
                    ModuleScope scope12 = (ModuleScope) p2;
                    // The arguments follow the BatteryConfig constructor's parameter order. Every
                    // dependency is resolved eagerly, when this case runs.
                    return new BatteryConfig(
                            (Lifecycle) serviceLocator12.resolve(ClassKey.of(Lifecycle.class), null, null),
                            (AppSettingsHolder) serviceLocator12.resolve(ClassKey.of(AppSettingsHolder.class), null, null),
                            (SharedPreferences) serviceLocator12.resolve(ClassKey.of(SharedPreferences.class), null, null),
                            (ListOwner) serviceLocator12.resolve(ClassKey.of(ListOwner.class), null, null),
                            (ThemeStore) serviceLocator12.resolve(ClassKey.of(ThemeStore.class), null, null),
                            (AssistantSettings) serviceLocator12.resolve(ClassKey.of(AssistantSettings.class), null, null),
                            (Localizer) serviceLocator12.resolve(ClassKey.of(Localizer.class), null, null),
                            (Navigator) serviceLocator12.resolve(ClassKey.of(Navigator.class), null, null),
                            (Theme) serviceLocator12.resolve(ClassKey.of(Theme.class), null, null),
                            (Wallpaper) serviceLocator12.resolve(ClassKey.of(Wallpaper.class), null, null),
                            (Widget) serviceLocator12.resolve(ClassKey.of(Widget.class), null, null),
                            (Badge) serviceLocator12.resolve(ClassKey.of(Badge.class), null, null),
                            (CalendarSettingsHolder) serviceLocator12.resolve(ClassKey.of(CalendarSettingsHolder.class), null, null),
                            (SurveyMapper) serviceLocator12.resolve(ClassKey.of(SurveyMapper.class), null, null),
                            (FontProvider) serviceLocator12.resolve(ClassKey.of(FontProvider.class), null, null),
                            (IntentQueryBase) serviceLocator12.resolve(ClassKey.of(IntentQueryBase.class), null, null),
                            (ServerSettingsController) serviceLocator12.resolve(ClassKey.of(ServerSettingsController.class), null, null),
                            (Sync) serviceLocator12.resolve(ClassKey.of(Sync.class), null, null),
                            (Permissions) serviceLocator12.resolve(ClassKey.of(Permissions.class), null, null),
                            (Tracker) serviceLocator12.resolve(ClassKey.of(Tracker.class), null, null),
                            (ThemeView) serviceLocator12.resolve(ClassKey.of(ThemeView.class), null, null),
                            (Analytics) serviceLocator12.resolve(ClassKey.of(Analytics.class), null, null),
                            (Feedback) serviceLocator12.resolve(ClassKey.of(Feedback.class), null, null)
                    );
                case 13:
                    /** ServiceLocator, ModuleScope */
                    ServiceLocator serviceLocator13 = (ServiceLocator) p1;
                    ModuleScope scope13 = (ModuleScope) p2;
                    // Dependencies are resolved one by one into locals, in the order the calls
                    // appear, before the controller is built.
                    ThemeStore themeStore13 = (ThemeStore) serviceLocator13.resolve(ClassKey.of(ThemeStore.class), null, null);
                    SharedPreferences preferences13 = (SharedPreferences) serviceLocator13.resolve(ClassKey.of(SharedPreferences.class), null, null);
                    Permissions permissions13 = (Permissions) serviceLocator13.resolve(ClassKey.of(Permissions.class), null, null);
                    // resolved but not passed to the controller
                    Backdrop backdrop13 = (Backdrop) serviceLocator13.resolve(ClassKey.of(Backdrop.class), null, null);
                    AppSettingsHolder appSettings13 = (AppSettingsHolder) serviceLocator13.resolve(ClassKey.of(AppSettingsHolder.class), null, null);
                    Backup backup13 = (Backup) serviceLocator13.resolve(ClassKey.of(Backup.class), null, null);
                    AssistantSettings assistantSettings13 = (AssistantSettings) serviceLocator13.resolve(ClassKey.of(AssistantSettings.class), null, null);
                    Localizer localizer13 = (Localizer) serviceLocator13.resolve(ClassKey.of(Localizer.class), null, null);
                    Windows windows13 = (Windows) serviceLocator13.resolve(ClassKey.of(Windows.class), null, null);
                    Network network13 = (Network) serviceLocator13.resolve(ClassKey.of(Network.class), null, null);
                    Options options13 = (Options) serviceLocator13.resolve(ClassKey.of(Options.class), null, null);
                    // The locals are passed in the ClockSettingsController constructor's parameter
                    // order, which differs from the order they were resolved in.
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
                    /** ServiceLocator, ModuleScope */
                    ServiceLocator serviceLocator14 = (ServiceLocator) p1;
                    ModuleScope scope14 = (ModuleScope) p2;
                    // The arguments follow the ThemeSettingsController constructor's parameter
                    // order, and each one is resolved by class key.
                    return new ThemeSettingsController(
                            (LauncherStateImpl) serviceLocator14.resolve(ClassKey.of(LauncherStateImpl.class), null, null),
                            (CoroutineScopeHolder) serviceLocator14.resolve(ClassKey.of(CoroutineScopeHolder.class), null, null),
                            (Resources) serviceLocator14.resolve(ClassKey.of(Resources.class), null, null),
                            (Layout) serviceLocator14.resolve(ClassKey.of(Layout.class), null, null),
                            (Gesture) serviceLocator14.resolve(ClassKey.of(Gesture.class), null, null),
                            (Shortcut) serviceLocator14.resolve(ClassKey.of(Shortcut.class), null, null),
                            (ThemeStore) serviceLocator14.resolve(ClassKey.of(ThemeStore.class), null, null),
                            (Analytics) serviceLocator14.resolve(ClassKey.of(Analytics.class), null, null),
                            (AssistantSettings) serviceLocator14.resolve(ClassKey.of(AssistantSettings.class), null, null),
                            (Localizer) serviceLocator14.resolve(ClassKey.of(Localizer.class), null, null),
                            (AppSettingsHolder) serviceLocator14.resolve(ClassKey.of(AppSettingsHolder.class), null, null),
                            (AssistantLifecycle) serviceLocator14.resolve(ClassKey.of(AssistantLifecycle.class), null, null),
                            (SharedPreferences) serviceLocator14.resolve(ClassKey.of(SharedPreferences.class), null, null),
                            (Search) serviceLocator14.resolve(ClassKey.of(Search.class), null, null),
                            (History) serviceLocator14.resolve(ClassKey.of(History.class), null, null),
                            (Calendar) serviceLocator14.resolve(ClassKey.of(Calendar.class), null, null),
                            (TimeSource) serviceLocator14.resolve(ClassKey.of(TimeSource.class), null, null),
                            (ConfigSource) serviceLocator14.resolve(ClassKey.of(ConfigSource.class), null, null),
                            (Weather) serviceLocator14.resolve(ClassKey.of(Weather.class), null, null),
                            (AssistantOptions) serviceLocator14.resolve(ClassKey.of(AssistantOptions.class), null, null),
                            (Clipboard) serviceLocator14.resolve(ClassKey.of(Clipboard.class), null, null),
                            (Notification) serviceLocator14.resolve(ClassKey.of(Notification.class), null, null),
                            (Vibration) serviceLocator14.resolve(ClassKey.of(Vibration.class), null, null),
                            (Logging) serviceLocator14.resolve(ClassKey.of(Logging.class), null, null)
                    );
                case 15:
                    /** ServiceLocator, ModuleScope */
                    ServiceLocator serviceLocator15 = (ServiceLocator) p1;
                    ModuleScope scope15 = (ModuleScope) p2;

                    return new DigitalWellbeingController(
                            new LazyImpl(new LocatorFunction(serviceLocator15, 10)),
                            (LauncherStateImpl) serviceLocator15.resolve(ClassKey.of(LauncherStateImpl.class), null, null),
                            (CoroutineScopeHolder) serviceLocator15.resolve(ClassKey.of(CoroutineScopeHolder.class), null, null),
                            (Resources) serviceLocator15.resolve(ClassKey.of(Resources.class), null, null),
                            (Ringtone) serviceLocator15.resolve(ClassKey.of(Ringtone.class), null, null),
                            (Layout) serviceLocator15.resolve(ClassKey.of(Layout.class), null, null),
                            (Sound) serviceLocator15.resolve(ClassKey.of(Sound.class), null, null),
                            (ThemeStore) serviceLocator15.resolve(ClassKey.of(ThemeStore.class), null, null),
                            (AssistantSettings) serviceLocator15.resolve(ClassKey.of(AssistantSettings.class), null, null),
                            (Localizer) serviceLocator15.resolve(ClassKey.of(Localizer.class), null, null),
                            (Alarm) serviceLocator15.resolve(ClassKey.of(Alarm.class), null, null),
                            (AppSettingsHolder) serviceLocator15.resolve(ClassKey.of(AppSettingsHolder.class), null, null),
                            (TimeSource) serviceLocator15.resolve(ClassKey.of(TimeSource.class), null, null),
                            (ConfigSource) serviceLocator15.resolve(ClassKey.of(ConfigSource.class), null, null)
                    );
                case 16:
                    /** ServiceLocator, ModuleScope */
                    ServiceLocator serviceLocator16 = (ServiceLocator) p1;
                    ModuleScope scope16 = (ModuleScope) p2;

                    // The arguments follow the ServerSettingsController constructor's parameter
                    // order.
                    return new ServerSettingsController(
                            (Context) serviceLocator16.resolve(ClassKey.of(Context.class), null, null),
                            (ListOwner) serviceLocator16.resolve(ClassKey.of(ListOwner.class), null, null),
                            (AssistantSettings) serviceLocator16.resolve(ClassKey.of(AssistantSettings.class), null, null),
                            (IconController) serviceLocator16.resolve(ClassKey.of(IconController.class), null, null),
                            (Language) serviceLocator16.resolve(ClassKey.of(Language.class), null, null),
                            (ThemeStore) serviceLocator16.resolve(ClassKey.of(ThemeStore.class), null, null),
                            (Localizer) serviceLocator16.resolve(ClassKey.of(Localizer.class), null, null),
                            new LazyImpl(new LocatorFunction(serviceLocator16, 9)),
                            (TimeSource) serviceLocator16.resolve(ClassKey.of(TimeSource.class), null, null),
                            (Accessibility) serviceLocator16.resolve(ClassKey.of(Accessibility.class), null, null),
                            (Logging) serviceLocator16.resolve(ClassKey.of(Logging.class), null, null)
                    );
                case 17:
                    /** Priority, Priority */
                    Priority p17_1 = (Priority) p1;
                    Priority p17_2 = (Priority) p2;
                    // Subtracts the first priority from the second, so higher priorities sort
                    // first. For priorities 5 and 2 the result is 2 - 5 = -3, which places the
                    // priority-5 item ahead.
                    return p17_2.priority - p17_1.priority;
                case 18:
                    /** View, ListenerHost */
                    View view18 = (View) p1;
                    ListenerHost listenerHost18 = (ListenerHost) p2;
                    Function1 listener18 = listenerHost18.listener;
                    // A missing listener makes the click a no-op instead of throwing.
                    if (listener18 != null) {
                        listener18.invoke(view18);
                    }
                    break;
                case 19:
                    /** View, ToggleHost */
                    View view19 = (View) p1;
                    ToggleHost toggleHost19 = (ToggleHost) p2;
                    // Removes the host's icon. The host's icon must not be null.
                    toggleHost19.icon.onRemove();
                    break;
                case 20:
                    /** ActionHost, View */
                    ActionHost actionHost20 = (ActionHost) p1;
                    View view20 = (View) p2;
                    Context a20 = actionHost20.context;
                    Uri uri20 = Uri.parse("https://help.homescreen.example/article/178-digital-wellbeing-results");
                    // Sends a plain VIEW intent for the wellbeing results article through
                    // IntentLauncher, with the host activity and no extra options.
                    IntentLauncher.launch(new Intent("android.intent.action.VIEW", uri20), a20, null);
                    break;
                default:
                    /** ActionHost, View */
                    ActionHost actionHost00 = (ActionHost) p1;
                    View view00 = (View) p2;
                    Context context = actionHost00.context;
                    // Any caseId outside 0 to 20 opens the wellbeing initiative article. New cases
                    // therefore need their own case label, or they will run this branch.
                    Uri uri = Uri.parse("https://help.homescreen.example/article/177-digital-wellbeing-initiative-what-changes");
                    IntentLauncher.launch(new Intent("android.intent.action.VIEW", uri), context, null);
                    break;
            }
            return UnitResult.VALUE;
        }
    }
