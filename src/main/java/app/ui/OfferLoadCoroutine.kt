/*
 * Loads purchase offers for the owner view model, stores them in its offers property, then calls
 * onOffersLoaded. When the owner needs a price refresh, it fetches a pricing overview with retries
 * and builds yearly and lifetime option pairs; otherwise it loads store offers for the product
 * ids. Exceptions other than server connection errors leave run before onOffersLoaded.
 */
package app.ui

import app.ui.ProLicenseType
import dralalio.launcher.backend.purchase.stripe.model.PurchaseOffer
import dralalio.launcher.util.exception.ServerConnectionException
import dralalio.launcher.util.exception.ServerUnreachableException
import kotlinx.coroutines.delay

class OfferLoadCoroutine(
    private val owner: OffersViewModel,
    private val productIds: ArrayList<String>,
) {
    suspend fun run() {
        val loadedOffers: ProOffers?
        if (owner.needsPriceRefresh()) {
            // Up to five attempts with a doubling delay; only an unreachable server is retried.
            var retryMs = 500L
            var result: Result<Map<ProLicenseType, PurchaseOffer>>? = null
            // Trace: each unreachable failure waits 500, 1000, 2000, then 4000 ms, so the fifth
            // try starts at least 7.5 s after the first. Any other ServerConnectionException ends
            // the loop at once with a failure.
            for (attempt in 0 until 4) {
                try {
                    result = Result.success(owner.purchaseRepository.fetchPricingOverview())
                    break
                } catch (exception: Exception) {
                    if (exception !is ServerConnectionException) {
                        throw exception
                    }
                    val shouldRetry = exception is ServerUnreachableException
                    if (shouldRetry) {
                        owner.markServerUnavailable()
                    }
                    if (!shouldRetry) {
                        result = Result.failure(exception)
                        break
                    }
                }
                delay(retryMs)
                retryMs = (retryMs * 2.0).toLong().coerceAtMost(Long.MAX_VALUE)
            }
            // Null here means all four loop attempts hit an unreachable server. This last try
            // turns any connection error into a failure without marking the server unavailable.
            val finalResult: Result<Map<ProLicenseType, PurchaseOffer>> = result ?: try {
                Result.success(owner.purchaseRepository.fetchPricingOverview())
            } catch (exception: Exception) {
                if (exception !is ServerConnectionException) {
                    throw exception
                }
                Result.failure(exception)
            }

            val offers = finalResult.getOrNull()
            if (offers != null) {
                val onPurchaseRequested = owner::openExternalPurchaseAsync
                // Each tier found in the map becomes a main option plus an optional secondary one,
                // both sharing the trial and purchase callback.
                val yearlyOffers = offers[ProLicenseType.YEARLY]?.let { offer ->
                    OfferPair(
                        buildOption(offer.price, offer.trial, ProLicenseType.YEARLY, onPurchaseRequested),
                        offer.secondaryPrice?.let { buildOption(it, offer.trial, ProLicenseType.YEARLY, onPurchaseRequested) },
                    )
                }
                val lifetimeOffers = offers[ProLicenseType.LIFETIME]?.let { offer ->
                    OfferPair(
                        buildOption(offer.price, offer.trial, ProLicenseType.LIFETIME, onPurchaseRequested),
                        offer.secondaryPrice?.let { buildOption(it, offer.trial, ProLicenseType.LIFETIME, onPurchaseRequested) },
                    )
                }

                // This path never fills trial and always sets the discount flag to false.
                loadedOffers = ProOffers(
                    trial = null,
                    yearly = yearlyOffers,
                    lifetime = lifetimeOffers,
                    isEligibleForDiscount = false,
                )
            } else {
                loadedOffers = null
            }
        } else {
            loadedOffers = fetchWithRetry {
                owner.loadStoreOffers(productIds)
            }
        }

        // Offers with no trial, yearly or lifetime tier are stored as null, the same as a failed
        // fetch.
        owner.offers = loadedOffers?.takeIf { it.trial != null || it.yearly != null || it.lifetime != null }
        owner.onOffersLoaded()
    }
}
