package dralalio.launcher

import android.app.Application
import android.content.Context
import app.ui.FontProvider
import app.ui.IntentQueryBase
import common.AssistantSettings
import common.CustomFontProvider
import common.FontDownloader
import common.RemoteFontRepository
import common.ThemeView
import dralalio.launcher.text.ClockFontManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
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

    // Called by the emulated runs (Robolectric) only, each of which starts the program anew.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

val launcherModule = module {
    single { AssistantSettings() }
    // Created at the start, so the app font set is built before any text needs it.
    single(createdAtStart = true) {
        val context = androidContext()
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        ClockFontManager(
            CoroutineScope(SupervisorJob() + Dispatchers.Default), context, preferences,
            RemoteFontRepository(context), FontDownloader(context.getString(R.string.font_server_url)),
            IntentQueryBase(), get(), ThemeView(context), CustomFontProvider(preferences),
        )
    } bind FontProvider::class
}
