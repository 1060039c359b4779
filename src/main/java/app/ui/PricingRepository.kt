package app.ui

import android.content.Context

/** The pro offers and their prices, from the program's server. */
class PricingRepository(
    val context: Context,
    val client: ServerClient,
    val tokenSource: AccountStore,
    val settingsSource: AccountStore,
)

/** The region whose prices apply: the country of the device's locale. */
object RegionResolver {
    /**
     * Only the first, highest-priority locale counts, and its country may be empty.
     */
    fun resolve(context: Context): String = context.resources.configuration.locales[0].country
}

/** The language that the user chose for the program alone; the program has no such setting (FeatureFlags.enabled is off), so it is the device's. */
object LocaleOverride {
    fun prepare() {}

    /**
     * Reads the JVM default on every call, so it follows any later change to it.
     */
    fun currentLocale(): java.util.Locale = java.util.Locale.getDefault()
}
