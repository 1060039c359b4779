/*
 * Stores the fetched promotion on the host before navigating to the promotion screen.
 */
package app.ui

internal class PromotionFetchTask(
    private val host: PromotionScreen
) {
    suspend fun run() {
        host.promotion = host.promotionSource.fetch()
        host.navigator.launch(ScreenType.PRO_PROMOTION, host)
    }
}
