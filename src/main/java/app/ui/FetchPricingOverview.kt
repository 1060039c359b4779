package app.ui

import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewRequest
import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewResponse
import java.util.Locale
import kotlinx.serialization.KSerializer

/**
 * Loads the pricing overview for the current locale and region. The request is
 * authenticated with the stored token and, if there is one, the current session.
 */
suspend fun PricingRepository.fetchPricingOverview() = run {
    // With the feature flag on, the overridden locale is used; prepare runs first so currentLocale
    // reads a ready value.
    val locale = if (FeatureFlags.enabled) {
        LocaleOverride.prepare()
        LocaleOverride.currentLocale()
    } else {
        Locale.getDefault()
    }
    val pricingOverviewRequest = PricingOverviewRequest(
        RegionResolver.resolve(context),
        locale
    )
    val requestBody = RequestFactory.create { pricingOverviewRequest }
    val token = tokenSource.load()
    val session = settingsSource.currentSession()
    // A missing session falls back to token-only credentials; otherwise the session id is sent
    // alongside the token.
    val credentials = if (session == null) Credentials(token) else SessionCredentials(token, session.sessionId)
    val builder = RequestBuilder()
    builder.body = requestBody
    // Headers are added after the body is set and before build, so the built request carries them.
    RequestFactory.addRequiredHeaders(builder, credentials)
    val request = builder.build()
    val responseSerializer: KSerializer<PricingOverviewResponse> = PricingOverviewResponse.serializer()
    HttpExecutor.execute(client, request) { responseSerializer }.overview
}
