package app.ui

import dralalio.launcher.purchase.ui.PurchaseProActivity
import dralalio.launcher.util.exception.HttpException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A pro promotion that the server runs, as its text. */
@Serializable
class Promotion(val text: String)

/** The server's running promotion; null when it runs none. */
class PromotionSource(private val client: ServerClient) {
    suspend fun fetch(): Promotion? = try {
        // Posts an empty JSON object; a body that fails to decode throws and is not caught here.
        Json.decodeFromString(Promotion.serializer(), client.post("promotion", "{}", emptyMap()))
    } catch (e: HttpException) {
        // 404 means no promotion runs and maps to null; any other HTTP error reaches the caller.
        if (e.statusCode != 404) throw e
        null
    }
}

enum class ScreenType {
    PRO_PROMOTION,
}

/** Shows a screen's parts: the program's navigator (one object in Koin). */
class Navigator {
    fun launch(type: ScreenType, host: PromotionScreen) {
        when (type) {
            // Passes host.promotion as it stands at launch, null included.
            ScreenType.PRO_PROMOTION -> host.activity.showPromotion(host.promotion)
        }
    }
}

/** The purchase screen's promotion: fetched by PromotionFetchTask, then shown. */
class PromotionScreen(val activity: PurchaseProActivity, val promotionSource: PromotionSource, val navigator: Navigator) {
    var promotion: Promotion? = null
}
