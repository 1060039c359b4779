package app.ui

import android.content.Intent
import android.net.Uri
import dralalio.launcher.purchase.ui.PurchaseProActivity
import dralalio.launcher.util.exception.BrException

/** The purchase screen's offers: loaded by OfferLoadCoroutine from the server, or from the app store when it can give prices. */
class OffersViewModel(
    val activity: PurchaseProActivity,
    val purchaseRepository: PricingRepository,
    val store: BillingStore,
) {
    var offers: ProOffers? = null
    var serverUnavailable = false

    /** The store can't give prices, so they come from the server. */
    fun needsPriceRefresh() = !store.isReady()

    fun markServerUnavailable() {
        serverUnavailable = true
    }

    fun loadStoreOffers(productIds: List<String>): ProOffers? {
        val result = store.queryProductDetails(productIds)
        // Any nonzero response code is thrown with the store's code and message.
        if (result.billingResult.responseCode != 0) {
            throw BrException(result.billingResult.responseCode, result.billingResult.debugMessage)
        }
        // The store stand-in has no product details to make offers of.
        return null
    }

    /** Opens the server's checkout for [type] in the browser. */
    fun openExternalPurchaseAsync(type: ProLicenseType) {
        // baseUrl must end with a slash. The licence goes as the enum constant's name.
        val uri = Uri.parse(purchaseRepository.client.baseUrl + "purchase/checkout?license=" + type.name)
        IntentLauncher.launch(Intent(Intent.ACTION_VIEW, uri), activity, null)
    }

    fun onOffersLoaded() {
        // offers may still be null here, for example when no load succeeded.
        activity.showOffers(offers, serverUnavailable)
    }
}
