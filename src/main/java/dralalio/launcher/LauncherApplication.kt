package dralalio.launcher

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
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
}

val launcherModule = module {
}
