package app.ui

/** The pro licences on offer, with their product ids in the app store. */
enum class ProLicenseType(val productId: String) {
    /**
     * Changing an id changes which app store product is asked for.
     */
    YEARLY("pro_yearly"),
    LIFETIME("pro_lifetime"),
}
