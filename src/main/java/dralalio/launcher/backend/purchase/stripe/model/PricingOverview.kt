package dralalio.launcher.backend.purchase.stripe.model

import app.ui.ProLicenseType
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks the server for the pro offers of a region, in a language; the serial name is the server's path. */
@Serializable
@SerialName("purchase/pricing-overview")
class PricingOverviewRequest(val region: String, val locale: String) {
    /**
     * Sends the Locale as a BCP 47 tag; for example, Locale.US becomes "en-US".
     */
    constructor(region: String, locale: Locale) : this(region, locale.toLanguageTag())
}

/**
 * Keyed by licence type; a type that the server leaves out has no entry.
 */
@Serializable
class PricingOverviewResponse(val overview: Map<ProLicenseType, PurchaseOffer>)

/** A price in millionths of the [currency]'s unit. */
@Serializable
class Price(val amountMicros: Long, val currency: String)

@Serializable
class Trial(val days: Int)

/** One licence's offer: its price, a free trial and a second price (the discounted one), where the server has them. */
@Serializable
class PurchaseOffer(val price: Price, val trial: Trial? = null, val secondaryPrice: Price? = null)
