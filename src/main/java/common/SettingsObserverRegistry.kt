/*
 * Adds a source that each later AssistantSettings.update then notifies.
 */
package common

object SettingsObserverRegistry {
    fun register(settings: AssistantSettings, source: AssistantStateSource) {
        settings.observers.add(source)
    }
}
