/*
 * Tests account settings sync against a server process that serves account files from a temporary
 * folder. The first test writes the server's copy at version 5, sets local preferences, and checks
 * that nothing changes while signed out. Once a token is stored, a refresh takes the server's
 * synced settings and keeps the device's own records, and a later local change is sent as version
 * 6. The second test stores a token the server refuses and checks that the refusal is logged and
 * no version is synced.
 */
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
        // Version 5 of account abc. Its clock_style differs from the local "thin", new_name exists
        // only here, and its launch count of 40 belongs to the device's own records.
        File(folder, "accounts/abc.json").writeText(
            """{"version":5,"settings":{"clock_style":"bold","new_name":"x","columns":4,"kept":true,"dralalio.launcher.key.LAUNCH_COUNT":40}}""")
        val preferences = GlobalContext.get().get<SharedPreferences>()
        // old_name and gone exist only locally. The assertion after sign-in expects neither of
        // them among the synced keys.
        preferences.edit().putString("clock_style", "thin").putString("old_name", "x").putBoolean("gone", true)
            .putBoolean("kept", true).commit()
        // The device's own records, which the server's copy lacks or holds from another device.
        val own = mapOf(DefaultLaunchState.LAUNCH_COUNT_KEY to 3, DefaultLaunchState.FIRST_LAUNCH_KEY to 1000L,
            FlowLauncher.TERMS_ACCEPTED_VERSION_KEY to 1, "dralalio.launcher.key.UPDATE_PROMPT_SKIPPED" to true)
        preferences.edit().putInt(DefaultLaunchState.LAUNCH_COUNT_KEY, 3).putLong(DefaultLaunchState.FIRST_LAUNCH_KEY, 1000L)
            .putInt(FlowLauncher.TERMS_ACCEPTED_VERSION_KEY, 1).putBoolean("dralalio.launcher.key.UPDATE_PROMPT_SKIPPED", true).commit()
        // The server lives only inside use, so it is closed even when an assertion throws.
        ProServerProcess(folder).use {
            val profile = GlobalContext.get().get<ProfileRepository>()
            // Signed out, nothing is synced.
            runBlocking { waitThenRefresh(profile) }
            // No account_token is stored yet, so the refresh leaves the local clock_style at
            // "thin".
            assertFalse(profile.stateHolder.signedIn)
            assertEquals("thin", preferences.getString("clock_style", null))

            // The token "abc" matches the account file accounts/abc.json written above.
            preferences.edit().putString("account_token", "abc").commit()
            runBlocking { waitThenRefresh(profile) }
            assertTrue(profile.stateHolder.signedIn)
            assertEquals(5L, profile.stateHolder.syncedVersion)
            // The synced keys now equal exactly the server's four settings, with the server's
            // values.
            assertEquals(mapOf("clock_style" to "bold", "new_name" to "x", "columns" to 4, "kept" to true),
                preferences.all.filterKeys { SyncRepository.isSynced(it) })
            // Own records keep their local values: the launch count stays 3 though the server
            // holds 40.
            assertEquals(own, preferences.all.filterKeys { it in own })

            // A change here is the newer copy now: the server keeps it as the next version.
            preferences.edit().putString("clock_style", "light").commit()
            runBlocking { waitThenRefresh(profile) }
            // The local change is sent as the next version, 5 + 1 = 6.
            assertEquals(6L, profile.stateHolder.syncedVersion)
            assertTrue(File(folder, "accounts/abc.json").readText().contains("\"clock_style\":\"light\""))
            // Device-own keys such as the launch count are never written to the server's copy.
            assertFalse(File(folder, "accounts/abc.json").readText().contains("LAUNCH_COUNT"))
        }
        folder.deleteRecursively()
    }

    @Test
    fun aTokenThatTheServerRefusesIsReportedAsItsTokenErrorAndNothingIsSynced() {
        val folder = Files.createTempDirectory("server").toFile()
        val preferences = GlobalContext.get().get<SharedPreferences>()
        // A malformed token, which the server refuses.
        preferences.edit().putString("account_token", "not a token").putString("clock_style", "thin").commit()
        ProServerProcess(folder).use {
            val profile = GlobalContext.get().get<ProfileRepository>()
            runBlocking { waitThenRefresh(profile) }
            // 0 means no version was ever synced.
            assertEquals(0L, profile.stateHolder.syncedVersion)
        }
        // The refusal is logged under the ErrorReporter tag with the token error's name.
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").any { it.msg == "The server refused the token: INVALID_TOKEN_FORMAT" })
        folder.deleteRecursively()
    }
}
