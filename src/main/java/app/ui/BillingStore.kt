package app.ui

import dralalio.launcher.util.exception.BrException

/** The answer of the app store's billing service: BILLING_UNAVAILABLE (3) when it can't be used. */
class BillingResult(val responseCode: Int, val debugMessage: String) {
    override fun toString() = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"
}

/**
 * Stand-in for the app store's billing service, which is not rebuilt: it is never ready and has no products,
 * and the purchases that it restores are those of the program's one pro state, AppSettingsHolder, which
 * answers unpaid (only a test may set it).
 */
class BillingStore(private val settings: AppSettingsHolder) {
    /**
     * Always false, so a caller that waits for readiness never sees the service ready.
     */
    fun isReady() = false

    /**
     * Always responds with code 3 and an empty list, whatever ids are asked for.
     */
    fun queryProductDetails(productIds: List<String>) =
        ProductDetailsResult(BillingResult(3, "Billing is not available"), ArrayList<Any>())

    /** Whether a pro purchase was restored. */
    suspend fun restorePurchases(): Boolean = settings.status.active
}
