package app.ui

/** Loads the badge shown on an item's icon. */
fun interface BadgeProvider {
    /**
     * Null means the item shows no badge.
     */
    suspend fun getBadge(item: CorrectionItem, refresh: Boolean): Badge?
}
