package app.ui

import dralalio.launcher.backend.purchase.stripe.model.Price
import dralalio.launcher.backend.purchase.stripe.model.Trial
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.delay
import dralalio.launcher.util.exception.BrException

/** The offers that the purchase screen shows: a trial and each licence's offers. */
class ProOffers(
    val trial: OfferOption?,
    val yearly: OfferPair?,
    val lifetime: OfferPair?,
    val isEligibleForDiscount: Boolean,
)

/** One price that a licence is offered at; a click on it asks for that purchase. */
class OfferOption(val text: String, val type: ProLicenseType, val onPurchaseRequested: (ProLicenseType) -> Unit)

fun buildOption(price: Price, trial: Trial?, type: ProLicenseType, onPurchaseRequested: (ProLicenseType) -> Unit): OfferOption {
    val format = NumberFormat.getCurrencyInstance()
    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217.
     */
    format.currency = Currency.getInstance(price.currency)
    /**
     * Amounts are in millionths: 4990000 micros formats as 4.99 in the price's currency, in the
     * default locale's style.
     */
    val text = format.format(price.amountMicros / 1_000_000.0)
    /**
     * With a trial the text gains its length, for example "$4.99 (7 days free)".
     */
    return OfferOption(if (trial == null) text else "$text (${trial.days} days free)", type, onPurchaseRequested)
}

/** Runs [block] up to three times while the store fails, a second apart; null when it never answered. */
suspend fun <T> fetchWithRetry(block: suspend () -> T): T? {
    repeat(3) { attempt ->
        try {
            return block()
        } catch (e: BrException) {
            ErrorReporter.report(e)
            // No pause follows the third failure; exceptions other than BrException propagate at
            // once.
            if (attempt < 2) delay(1000L)
        }
    }
    return null
}
