package dralalio.launcher

import android.app.Application
import android.content.Context
import app.ui.AppSettingsHolder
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
import org.koin.dsl.binds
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
    // One pro state answers both the app's and the font manager's purchase checks.
    single { AppSettingsHolder() } binds arrayOf(AssistantSettings::class, app.ui.AssistantSettings::class)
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
