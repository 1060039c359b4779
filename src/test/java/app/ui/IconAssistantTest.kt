/*
 * Checks that AssistantIconController's iconAssistantEnabled needs both the stored
 * ICON_ASSISTANT_ENABLED preference and an enabled AssistantState given to AppSettingsHolder, all
 * taken from Koin.
 */
package app.ui

import android.content.SharedPreferences
import common.AssistantState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IconAssistantTest {
    @Test
    fun theAssistantIsEnabledOnlyWhenItsSettingIsOnAndTheUserHasPro() {
        val assistant = get<AssistantIconController>(AssistantIconController::class.java)
        get<SharedPreferences>(SharedPreferences::class.java).edit()
            .putBoolean("dralalio.launcher.key.ICON_ASSISTANT_ENABLED", true).commit()
        // The preference on its own still leaves the assistant off.
        assertFalse(assistant.iconAssistantEnabled)

        get<AppSettingsHolder>(AppSettingsHolder::class.java).update(AssistantState(enabled = true))
        assertTrue(assistant.iconAssistantEnabled)
    }
}
