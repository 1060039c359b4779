package app.ui

/** Checks on the launches before the program asks something of the user. */
object LaunchChecks {
    /** A review is asked for only after the program has been started a few times. */
    private const val MIN_LAUNCHES_FOR_REVIEW = 3

    /**
     * Counts of 3 and above pass. The state must be a DefaultLaunchState, or the cast throws.
     */
    fun shouldShowReview(state: LaunchState): Boolean =
        (state as DefaultLaunchState).launchCount() >= MIN_LAUNCHES_FOR_REVIEW
}
