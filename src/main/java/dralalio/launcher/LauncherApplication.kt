/*
 * Starts Koin for the program and declares the shared objects it hands out. onCreate restarts Koin
 * with launcherModule, then launches the profile refresh on a main-thread scope and creates the
 * usage breaker's notification channel. Most definitions are singles, built on the first request
 * for their type and kept for the process; three are built at start, and the survey repository is
 * a factory made anew for each request. Many definitions share one SharedPreferences and one
 * IntentQueryService through get().
 */
package dralalio.launcher

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.os.UserManager
import app.ui.AppSource
import app.ui.ActivityResults
import app.ui.ActivityResultsImpl
import app.ui.Badge
import app.ui.BatteryConfig
import app.ui.CalendarSettingsHolder
import app.ui.MorningModeHolder
import app.ui.CarouselConfig
import app.ui.ConfigSource
import app.ui.Dispatcher
import app.ui.EventScheduler
import app.ui.IconController
import app.ui.CaseFunction
import app.ui.ClockSettingsController
import app.ui.AppHolder
import app.ui.VoteRepository
import app.ui.AssistantIconController
import app.ui.AssistantLifecycle
import app.ui.CoroutineScopeHolder
import app.ui.LauncherEnvironment
import app.ui.ClockHolder
import app.ui.CurrentTheme
import app.ui.LocationLoader
import app.ui.WeatherErrors
import app.ui.WeatherLocationDeps
import app.ui.WeatherPreferences
import app.ui.WeatherRepository
import app.ui.DigitalWellbeingController
import app.ui.Destinations
import app.ui.DefaultLaunchState
import app.ui.FeatureFlags
import app.ui.FlowLauncher
import app.ui.LaunchState
import app.ui.ReviewPrompter
import app.ui.FontDependencies
import app.ui.FontRepository
import app.ui.FontRepositoryImpl
import app.ui.FontStorage
import app.ui.Hints
import app.ui.HintsImpl
import app.ui.HomeLayout
import app.ui.HomeLayoutImpl
import app.ui.IconPack
import app.ui.IconPackManager
import app.ui.IconPackManagerImpl
import app.ui.IconPreloader
import app.ui.IconSizeProvider
import app.ui.IconSizeProviderImpl
import app.ui.IntroController
import app.ui.LauncherAppSource
import app.ui.ComponentHolder
import app.ui.LauncherDao
import app.ui.LauncherModel
import app.ui.NotificationScope
import app.ui.NotificationUtils
import app.ui.QuestionDispatcher
import app.ui.ResponseSink
import app.ui.SurveyDao
import app.ui.SurveyMapper
import app.ui.SurveyRepository
import app.ui.LauncherStateImpl
import app.ui.LauncherStateRepository
import app.ui.OnboardingState
import app.ui.OnboardingStateImpl
import app.ui.PreferenceStore
import app.ui.ThemeHostImpl
import app.ui.ThemePreviewDependencies
import app.ui.SavedCatalog
import app.ui.ServerRepository
import app.ui.ServerSettingsController
import app.ui.SettingsController
import app.ui.ThemeSettingsController
import app.ui.ThemeStore
import app.ui.ThemesRepository
import app.ui.ThemesRepositoryImpl
import app.ui.UserProfiles
import app.ui.Analytics
import app.ui.AnalyticsImpl
import app.ui.AppSettingsHolder
import app.ui.AccountStore
import app.ui.EntityAdapter
import app.ui.GiftController
import app.ui.GiftRecord
import app.ui.GiftRecordStore
import app.ui.BillingStore
import app.ui.PricingRepository
import app.ui.ServerClient
import app.ui.EmailVerifier
import app.ui.ProfileRepository
import app.ui.ProfileState
import app.ui.SyncRepository
import app.ui.SyncSettings
import app.ui.waitThenRefresh
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.ui.EffectPlayer
import app.ui.EffectPlayerImpl
import app.ui.FontProvider
import app.ui.IntentQueryBase
import app.ui.IntentQueryService
import app.ui.PreferencesProvider
import app.ui.ThemeComponent
import app.ui.WallpaperHost
import common.AssistantSettings
import common.CustomFontProvider
import common.FontDownloader
import common.RemoteFontRepository
import common.ThemeView
import dralalio.launcher.savesystem.Database
import dralalio.launcher.text.ClockFontManager
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import java.io.File

/** The program's start: Koin with the program's definitions. */
class LauncherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // A process makes one Application, but each Robolectric test makes another: it replaces the last.
        stopKoin()
        // Koin has to be running before the launched refresh calls get(), which looks up this
        // global instance; startKoin also builds the three createdAtStart singles before it
        // returns.
        startKoin {
            androidContext(this@LauncherApplication)
            modules(launcherModule)
        }
        // The account's profile is fetched from the server (its settings synced, when signed in), then refreshed.
        MainScope().launch { waitThenRefresh(get()) }
        // The usage breaker's channel: high importance, but silent, without lights or vibration.
        val usageChannel = NotificationUtils.createUsageChannel(getString(R.string.usage_breaker_channel))
        NotificationUtils.disableSound(usageChannel)
        NotificationUtils.disableLights(usageChannel)
        NotificationUtils.disableVibration(usageChannel)
        // The three settings come before the channel is created, since once a channel exists the
        // app can no longer change its sound, lights or vibration.
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(usageChannel)
    }
}

/**
 * Koin matches each get() by type; bind and binds register one instance under extra types, so
 * asking for any of them gives the same object. The order of definitions does not matter, since
 * each is built only when first asked for.
 */
val launcherModule = module {
    // One pro state answers both the app's and the font manager's purchase checks.
    single { AppSettingsHolder() } binds arrayOf(AssistantSettings::class, app.ui.AssistantSettings::class)
    // Created at the start, so the app font set is built before any text needs it.
    single(createdAtStart = true) {
        val context = androidContext()
        val preferences: SharedPreferences = get()
        // Its own scope with a SupervisorJob on Dispatchers.Default keeps font work off the main
        // thread, and one failed job does not cancel the others. RemoteFontRepository,
        // FontDownloader and CustomFontProvider are built here rather than taken from Koin.
        ClockFontManager(
            CoroutineScope(SupervisorJob() + Dispatchers.Default), context, preferences,
            RemoteFontRepository(context), FontDownloader(context.getString(R.string.font_server_url)),
            get<IntentQueryService>(), get(), get(), CustomFontProvider(preferences),
        )
    } bind FontProvider::class
    // The app's private preferences file, named after the package with "_preferences" added; every
    // SharedPreferences asked for in this module is this one instance.
    single { androidContext().getSharedPreferences(androidContext().packageName + "_preferences", Context.MODE_PRIVATE) }
    // Also bound as IntentQueryBase and IconController; the definitions that need it ask for
    // get<IntentQueryService>() by its own type.
    single { IntentQueryService() } binds arrayOf(IntentQueryBase::class, IconController::class)
    single { ThemeView(androidContext()) }
    // refresh() runs once when the holder is first built, before anyone gets it; it is also what
    // get<Search>() returns.
    single { ClockHolder(get()).apply { refresh() } } bind app.ui.Search::class
    // The same instance serves get<Weather>(); WeatherLocationDeps below receives it twice, as its
    // preferences and inside WeatherRepository, where isMetric chooses the units asked of the
    // server.
    single { WeatherPreferences(get()) } bind app.ui.Weather::class
    single {
        WeatherLocationDeps(LocationLoader(androidContext()), WeatherErrors(androidContext()), get(),
            WeatherRepository(androidContext().getString(R.string.weather_server_url), get()))
    }
    single { ThemeComponent() }
    single { WallpaperHost() }
    single<Analytics> { AnalyticsImpl() }
    // One EffectPlayerImpl answers requests for EffectPlayer, Haptics and Vibration alike.
    single<EffectPlayer> { EffectPlayerImpl() } binds arrayOf(app.ui.Haptics::class, app.ui.Vibration::class)
    single {
        // The theme manager gets a fresh MainScope, so its coroutines run on the main thread under
        // a SupervisorJob of its own; ThemeComponent and WallpaperHost are asked for by type so it
        // shares the singles above.
        WallpaperThemeManager(MainScope(), androidContext(), get(), get<IntentQueryService>(),
            PreferencesProvider(androidContext(), get()), Json, get(), get<ThemeComponent>(), get<WallpaperHost>())
    }
    // The Themes screen's parts.
    single { FontRepository(CoroutineScope(SupervisorJob() + Dispatchers.Default), androidContext(), get(), ThemeHostImpl()) }
    single { FontDependencies(androidContext(), get(), get()) }
    single<FontStorage> { FontRepositoryImpl() }
    single<HomeLayout> { HomeLayoutImpl(androidContext(), get()) } bind app.ui.Layout::class
    // It starts with the pack that was last applied.
    single {
        IconPackManagerImpl(get(), get()).apply {
            // The pack named by the stored ICON_PACK preference, or null when none is stored, is
            // set while the manager is built, before any caller gets it.
            setIconPack(IconPack.create(get<SharedPreferences>().getString("dralalio.launcher.key.ICON_PACK", null), androidContext()), false)
        }
    } binds arrayOf(IconPackManager::class, CoroutineScopeHolder::class)
    // Created at the start, so that the icon assistant's enabled state follows its setting and the pro state.
    single(createdAtStart = true) {
        AssistantIconController(get(), get(), get(), get(), LauncherEnvironment(androidContext(), get(), get()))
    } bind AssistantLifecycle::class
    single { AppHolder(androidContext()) }
    // Votes are kept in the file votes under the app's files directory, with the device id that
    // VoteRepository.androidId reads; EmailVerifier below uses the same id.
    single { VoteRepository(get(), File(androidContext().filesDir, "votes"), VoteRepository.androidId(androidContext()), get()) }
    single<IconSizeProvider> { IconSizeProviderImpl() }
    single {
        val preferences: SharedPreferences = get()
        // The one preferences instance fills four of the parameters; the package manager is the
        // application context's.
        ThemePreviewDependencies(preferences, get(), get(), get(), preferences, get(), preferences, get(),
            androidContext().packageManager, preferences)
    }
    single<OnboardingState> { OnboardingStateImpl(get()) }
    single { IntroController(androidContext(), get()) }
    single { Destinations(androidContext()) }
    single { IconPreloader(androidContext()) }
    single<ActivityResults> { ActivityResultsImpl() }
    single {
        val server: ServerRepository = get()
        // The ServerRepository is looked up once and shared by the store and its saved catalog in
        // themes/catalog.json; it is defined further down, which lazy resolution allows.
        ThemeStore(server, SavedCatalog(File(androidContext().filesDir, "themes/catalog.json"), server))
    }
    single { SyncRepository(SyncSettings(androidContext(), get(), get(), get())) } bind app.ui.Sync::class
    single { ServerRepository(androidContext().getString(R.string.theme_store_url), get()) }
    single { ProfileRepository(get<ServerRepository>(), ProfileState(get(), get())) }
    single<ThemesRepository> { ThemesRepositoryImpl(androidContext(), get()) }
    single<Hints> { HintsImpl() }
    // The settings controllers, defined by CaseFunction's cases, and the parts that they are built with.
    single { CaseFunction(11).invoke(this, it) as SettingsController }
    single { CaseFunction(12).invoke(this, it) as BatteryConfig }
    single { CaseFunction(13).invoke(this, it) as ClockSettingsController }
    single { CaseFunction(14).invoke(this, it) as ThemeSettingsController }
    single { CaseFunction(15).invoke(this, it) as DigitalWellbeingController }
    single { CaseFunction(16).invoke(this, it) as ServerSettingsController }
    single { Dispatcher(androidContext(), emptyList()) }
    // An anonymous object with no overrides, which compiles only because Badge has no abstract
    // members.
    single<Badge> { object : Badge {} }
    single<ConfigSource> { CarouselConfig(emptyList()) }
    // Its EventScheduler is made here, not taken from Koin, so no other definition shares it.
    single { CalendarSettingsHolder(get(), EventScheduler()) }
    single { androidContext().resources }
    single { MorningModeHolder(get()) }
    // AppLog is given as a value, not constructed, so this returns that one object under its own
    // type and as Logger and Logging.
    single { app.ui.AppLog } binds arrayOf(app.ui.Logger::class, app.ui.Logging::class)
    // This and the plain singles after it are each built with no arguments when their type is
    // first asked for.
    single { app.ui.IconStore() }
    single { app.ui.DeviceInfo() }
    single { app.ui.TimeSource() }
    single { app.ui.Network() }
    single { app.ui.Cache() }
    single { app.ui.Notifier() }
    single { app.ui.Formatter() }
    single { app.ui.Parser() }
    single { app.ui.Localizer() }
    single { app.ui.Permissions() }
    single { app.ui.Sensor() }
    single { app.ui.Executor() }
    single { app.ui.Lifecycle() }
    single { app.ui.Navigator() }
    single { app.ui.Wallpaper() }
    single { app.ui.Widget() }
    single { app.ui.Tracker() }
    single { app.ui.Gesture() }
    single { app.ui.Shortcut() }
    single { app.ui.History() }
    single { app.ui.Calendar() }
    single { app.ui.Clipboard() }
    single { app.ui.Notification() }
    single { app.ui.Ringtone() }
    single { app.ui.Sound() }
    single { app.ui.Alarm() }
    single { app.ui.Language() }
    single { app.ui.Accessibility() }
    single { app.ui.Backdrop() }
    single { app.ui.Backup() }
    single { app.ui.Windows() }
    single { app.ui.Options() }
    single { app.ui.ListOwner() }
    single { app.ui.AssistantOptions() }
    // The theme reads through a PreferenceStore over the shared preferences; get<Theme>() returns
    // the same CurrentTheme.
    single { CurrentTheme(PreferenceStore(get())) } bind app.ui.Theme::class
    single { LauncherStateImpl() }
    single { Database(androidContext()) }
    single {
        val context = androidContext()
        val userManager = context.getSystemService(UserManager::class.java)!!
        // LauncherAppSource and UserProfiles are given the same UserManager, fetched once from the
        // application context.
        LauncherModel(
            context, get(), LauncherDao(get()),
            LauncherAppSource(context.getSystemService(LauncherApps::class.java)!!, userManager), UserProfiles(userManager),
        )
    }
    // ComponentHolder reuses the model's own context, appDao and repository rather than new
    // instances.
    single { get<LauncherModel>().let { ComponentHolder(it.context, it.appDao, get(), it.repository) } }
    // The program's server and the purchase screen's parts.
    single { ServerClient(androidContext().getString(R.string.server_url)) } bind app.ui.ApiClient::class
    single { EmailVerifier(get(), VoteRepository.androidId(androidContext())) }
    single { AccountStore(get()) }
    // Gifts go through an EntityAdapter named gifts, whose lambda maps a record to its values,
    // together with the Database single.
    single { GiftController(GiftRecordStore(EntityAdapter<GiftRecord>("gifts") { it.values }), get<Database>(), get()) }
    single { PricingRepository(androidContext(), get(), get(), get()) }
    single { BillingStore(get()) }
    single { FlowLauncher(get()) }
    // Each start of the program counts one launch.
    single(createdAtStart = true) { DefaultLaunchState(get()) } bind LaunchState::class
    single { FeatureFlags() }
    // The review prompter gets a MainScope of its own and also answers get<Feedback>().
    single { ReviewPrompter(get<IntentQueryService>(), androidContext(), get(), get(), get(), get(), MainScope()) } bind app.ui.Feedback::class
    single { LauncherStateRepository(get()) }
    single { NotificationScope(androidContext()) }
    // The apps' recorded use, from the system's usage stats.
    single { AppSource(androidContext()) }
    // The usage survey, put to the user in dialogs over the given activity.
    single { SurveyDao(androidContext()) }
    single { SurveyMapper(androidContext()) }
    single { ResponseSink(get()) }
    // A factory, not a single: every request builds a new repository, and the caller must pass the
    // activity, as in get<SurveyRepository> { parametersOf(activity) }; QuestionDispatcher is
    // given that activity, while androidContext() stays the application.
    factory { (activity: Context) -> SurveyRepository(QuestionDispatcher(activity), get(), get(), androidContext(), Json, get()) }
}
