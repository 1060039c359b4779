/*
 * Suspend function over a FlowCollector that only awaits settingsRepository.awaitLoaded(); the
 * collector argument is unused.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector

class SettingsWaitLambda(
    private val settingsRepository: SettingsRepository
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        settingsRepository.awaitLoaded()
    }
}
