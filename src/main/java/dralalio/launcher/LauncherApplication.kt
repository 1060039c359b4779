package dralalio.launcher

import android.app.Application
import android.content.Context
import app.ui.EffectPlayer
import app.ui.EffectPlayerImpl
import app.ui.IntentQueryService
import app.ui.PreferencesProvider
import app.ui.ThemeComponent
import app.ui.WallpaperHost
import app.ui.WallpaperPrefsHolder
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.MainScope
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The program's start: Koin with the program's definitions. */
class LauncherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@LauncherApplication)
            modules(launcherModule)
        }
    }

    /** Only emulated processes end here (Robolectric, after each test): the next start begins anew. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

val launcherModule = module {
    single { androidContext().getSharedPreferences(androidContext().packageName + "_preferences", Context.MODE_PRIVATE) }
    single { IntentQueryService() }
    single { ThemeComponent() }
    single { WallpaperHost() }
    single<EffectPlayer> { EffectPlayerImpl() }
    single {
        WallpaperThemeManager(MainScope(), androidContext(), get(), get<IntentQueryService>(),
            PreferencesProvider(androidContext(), get()), Json, WallpaperPrefsHolder(), get<ThemeComponent>(), get<WallpaperHost>())
    }
}
