package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.CoroutineScope

/**
 * A class responsible for prompting the user to leave a review of the app.
 */
class ReviewPrompter constructor(
    private val settings: IntentQueryBase,
    private val context: Context,
    private val prefs: SharedPreferences,
    private val remoteConfig: FeatureFlags,
    private val launchState: LaunchState,
    private val reviewManager: Analytics,
    private val scope: CoroutineScope,
) : ReviewRequester {
    companion object {
        /**
         * A shown prompt blocks any further prompt for 30 days.
         */
        private const val RATING_PROMPT_RESET_INTERVAL = 1000L * 60 * 60 * 24 * 30 // 30 days
        /**
         * No prompt within one day of the first launch.
         */
        private const val RATING_PROMPT_COOLDOWN_INTERVAL = 1000L * 60 * 60 * 24 // 1 day
    }

    private val lazyReviewManager = lazy(LazyThreadSafetyMode.NONE) {
        ReviewManagerFactory.create(context)
    }

    suspend fun requestReview(activity: Activity) {
        if (shouldSkipReview()) {
            return
        }
        if (LaunchChecks.shouldShowReview(launchState)) {
            // The review flow is launched and the shown date stored only when the review flow
            // request succeeds, so a failed request leaves the prompt eligible again on the next call.
            lazyReviewManager.value.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    lazyReviewManager.value.launchReviewFlow(activity, task.result)
                    prefs.edit(commit = true) {
                        putLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", System.currentTimeMillis())
                    }
                }
            }
        }
    }

    fun shouldSkipReview(): Boolean {
        val now = System.currentTimeMillis()
        val lastDate = prefs.getLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", 0L)
        // With no stored date the default 0 makes the gap the full current time, so this check
        // passes.
        if (now - lastDate < RATING_PROMPT_RESET_INTERVAL) {
            return true
        }
        if (now - (launchState as DefaultLaunchState).firstLaunchTime() < RATING_PROMPT_COOLDOWN_INTERVAL) {
            return true
        }
        if ((launchState as DefaultLaunchState).isFirstRun) {
            return true
        }
        // A missing or non-true flag counts as off, so a prompt needs the flag explicitly true.
        return remoteConfig.getFlag("show_rate_prompt") != true
    }
}
