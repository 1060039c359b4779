package dralalio.launcher

import android.app.Application
import app.ui.AppSettingsHolder
import app.ui.AssistantSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The program's start: Koin with the program's definitions. */
class LauncherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // A process makes one Application, but each Robolectric test makes another: it replaces the last.
        stopKoin()
        startKoin {
            androidContext(this@LauncherApplication)
            modules(launcherModule)
        }
    }
}

val launcherModule = module {
    single<AssistantSettings> { AppSettingsHolder() }
}
