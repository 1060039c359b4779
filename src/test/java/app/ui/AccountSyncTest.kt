package app.ui

import android.content.SharedPreferences
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AccountSyncTest {
    @Test
    fun aSignedInAccountTakesTheServersNewerSettingsAndSendsItsOwnChanges() {
        val folder = Files.createTempDirectory("server").toFile()
        File(folder, "accounts").mkdir()
        File(folder, "accounts/abc.json").writeText(
            """{"version":5,"settings":{"clock_style":"bold","new_name":"x","columns":4,"kept":true}}""")
        val preferences = GlobalContext.get().get<SharedPreferences>()
        preferences.edit().putString("clock_style", "thin").putString("old_name", "x").putBoolean("gone", true)
            .putBoolean("kept", true).commit()
        ProServerProcess(folder).use {
            val profile = GlobalContext.get().get<ProfileRepository>()
            // Signed out, nothing is synced.
            runBlocking { waitThenRefresh(profile) }
            assertFalse(profile.stateHolder.signedIn)
            assertEquals("thin", preferences.getString("clock_style", null))

            preferences.edit().putString("account_token", "abc").commit()
            runBlocking { waitThenRefresh(profile) }
            assertTrue(profile.stateHolder.signedIn)
            assertEquals(5L, profile.stateHolder.syncedVersion)
            assertEquals(mapOf("clock_style" to "bold", "new_name" to "x", "columns" to 4, "kept" to true),
                preferences.all.filterKeys { SyncRepository.isSynced(it) })

            // A change here is the newer copy now: the server keeps it as the next version.
            preferences.edit().putString("clock_style", "light").commit()
            runBlocking { waitThenRefresh(profile) }
            assertEquals(6L, profile.stateHolder.syncedVersion)
            assertTrue(File(folder, "accounts/abc.json").readText().contains("\"clock_style\":\"light\""))
        }
        folder.deleteRecursively()
    }

    @Test
    fun aTokenThatTheServerRefusesIsReportedAsItsTokenErrorAndNothingIsSynced() {
        val folder = Files.createTempDirectory("server").toFile()
        val preferences = GlobalContext.get().get<SharedPreferences>()
        preferences.edit().putString("account_token", "not a token").putString("clock_style", "thin").commit()
        ProServerProcess(folder).use {
            val profile = GlobalContext.get().get<ProfileRepository>()
            runBlocking { waitThenRefresh(profile) }
            assertEquals(0L, profile.stateHolder.syncedVersion)
        }
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").any { it.msg == "The server refused the token: INVALID_TOKEN_FORMAT" })
        folder.deleteRecursively()
    }
}
