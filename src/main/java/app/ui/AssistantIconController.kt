/*
 * Reports whether the icon assistant is on and computes autocorrect candidates for icon holders.
 * The on/off flag needs both a stored preference and the assistant settings to be true. It is
 * refreshed by two callbacks, the settings observer and the preference listener, which are both
 * registered at construction. Both correction methods first build an AssistantState and return
 * empty results when none can be built. They then run AssistantCorrections.refresh on the Default
 * dispatcher.
 */
package app.ui

import android.content.SharedPreferences
import common.AssistantSettings
import common.AssistantStateSource
import common.SettingsObserverRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssistantIconController(
    private val coroutineScope: CoroutineScopeHolder,
    private val iconRepository: IconPackManager,
    private val assistantSettings: AssistantSettings,
    private val preferences: SharedPreferences,
    private val environment: LauncherEnvironment
) : AssistantStateSource,
    AssistantLifecycle,
    SharedPreferences.OnSharedPreferenceChangeListener {

    // Cached result of isAssistantEnabled(), refreshed when the assistant settings change
    var iconAssistantEnabled: Boolean = isAssistantEnabled()

    /**
     * Read through ThemeUtils.booleanPreference from preferences; createAssistantState reads it on
     * the Main dispatcher before building any state.
     */
    val isAutocorrectEnabled: Boolean by ThemeUtils.booleanPreference(
        preferences,
        "dralalio.launcher.key.ICON_ASSISTANT_AUTO_APPLY_ENABLED",
        true
    )

    /**
     * This runs after the property initializers above, so iconAssistantEnabled already holds a
     * value before either callback can overwrite it.
     */
    init {
        SettingsObserverRegistry.register(
            settings = assistantSettings,
            source = this
        )
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStateChanged(state: common.AssistantState) {
        iconAssistantEnabled = isAssistantEnabled()
    }

    /**
     * Yields an empty list when no state can be built or refresh returns null.
     */
    suspend fun loadCorrections(holder: ItemIconHolder): List<AutocorrectCandidate> {
        val state = createAssistantState() ?: return emptyList()
        val corrections = withContext(Dispatchers.Default) {
            AssistantCorrections.refresh(
                state = state,
                item = holder
            )
        }
        return corrections ?: emptyList()
    }

    /**
     * Items are refreshed one after another with a single shared state. For three items where only
     * the second gets candidates, the map has one entry, because null or empty results are left
     * out.
     */
    suspend fun buildResultMap(items: List<ItemIconHolder>): Map<ItemIconHolder, List<AutocorrectCandidate>> {
        val state = createAssistantState() ?: return emptyMap()
        val corrections = mutableMapOf<ItemIconHolder, List<AutocorrectCandidate>>()

        items.forEach { item ->
            val result = withContext(Dispatchers.Default) {
                AssistantCorrections.refresh(
                    state = state,
                    item = item
                )
            }
            if (!result.isNullOrEmpty()) {
                // The ArrayList constructor copies result, so the map holds its own list instance.
                corrections[item] = ArrayList(result)
            }
        }

        return corrections
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Only the enabled key triggers a refresh; changes to the auto-apply key are not handled
        // here.
        if (key == "dralalio.launcher.key.ICON_ASSISTANT_ENABLED") {
            iconAssistantEnabled = isAssistantEnabled()
        }
    }

    fun isAssistantEnabled(): Boolean {
        // The preference counts as false when it is unset.
        return preferences.getBoolean("dralalio.launcher.key.ICON_ASSISTANT_ENABLED", false) &&
            assistantSettings.settings().enabled
    }

    suspend fun createAssistantState(): AssistantState? {
        val isEnabled = withContext(Dispatchers.Main) {
            isAutocorrectEnabled
        }

        if (!isEnabled) {
            return null
        }

        // A null config also yields null, so both correction methods return empty results.
        val config = coroutineScope.currentConfig() ?: return null

        return AssistantState(
            config = config,
            options = environment.options,
            resolver = environment.resolver,
            context = environment.context,
            usageTracker = environment.tracker
        )
    }
}
