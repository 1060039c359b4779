/*
 * Finishes the server fetch before refreshing the state holder; dataSource must be a
 * ServerRepository.
 */
package app.ui

internal suspend fun waitThenRefresh(
    profileRepository: ProfileRepository
) {
    (profileRepository.dataSource as ServerRepository).fetchAll()
    profileRepository.stateHolder.refreshState()
}
