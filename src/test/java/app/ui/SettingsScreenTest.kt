/*
 * Checks settings behaviour that goes through the store, review and query paths: the rate and blog
 * rows, when ReviewPrompter lets a review prompt through, the icon size slider, and a query that
 * waits for the home screen before starting. The activity controller is kept so that tests can
 * pause and resume the home screen. RecordedReviews replaces the review factory through a
 * Robolectric shadow to note where review flows are shown.
 */
package app.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import dralalio.launcher.R
import dralalio.launcher.ui.AppClickInfo
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.installApp
import de.Maxr1998.modernpreferences.views.ModernSeekBar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val home = controller.get()
    private val prefs = GlobalContext.get().get<SharedPreferences>()

    @Test
    fun rateOpensTheStorePageOrSaysNoAppCanAndTheBlogLinkOpens() {
        val screen = PreferencesScreen(home, AnalyticsImpl(), ViewHandler())
        // With nothing resolving the store link, the rate row (index 0) shows the not-available
        // toast and starts nothing.
        PreferenceClickListener(screen, 0).onPreferenceClick(PreferenceItem(home))
        assertEquals(home.getString(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)

        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.packageName))
        // Once an activity answers the store intent for this package, the same click starts it.
        shadowOf(home.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.example"; name = "store.example.Details" }
        })
        PreferenceClickListener(screen, 0).onPreferenceClick(PreferenceItem(home))
        assertEquals(store.data, shadowOf(home).nextStartedActivity.data)

        PreferenceClickListener(screen, 1).onPreferenceClick(PreferenceItem(home))
        assertEquals(home.getString(R.string.medium_link), shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    @Config(shadows = [RecordedReviews::class], instrumentedPackages = ["com.google.android.play.core.review"])
    fun theReviewPromptWaitsForItsFlagADayAfterTheFirstLaunchAndAMonthAfterTheLast() {
        val day = 24 * 60 * 60 * 1000L
        // A new prompter is built for each check, so every decision reads the preferences as they
        // stand at that point.
        fun prompter(flags: FeatureFlags) = ReviewPrompter(IntentQueryBase(), home, prefs, flags, DefaultLaunchState(prefs),
            AnalyticsImpl(), MainScope())
        val flags = FeatureFlags().apply { remoteValues["show_rate_prompt"] = true }
        // Flag on but no first launch stored: skipped.
        assertTrue(prompter(flags).shouldSkipReview())

        // A first launch two days back clears the one-day wait, but only with the flag on; a
        // prompt shown a day ago is within the month, so the prompt is skipped again.
        prefs.edit().putLong(DefaultLaunchState.FIRST_LAUNCH_KEY, System.currentTimeMillis() - 2 * day).apply()
        assertFalse(prompter(flags).shouldSkipReview())
        assertTrue(prompter(FeatureFlags()).shouldSkipReview())
        prefs.edit().putLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", System.currentTimeMillis() - day).apply()
        assertTrue(prompter(flags).shouldSkipReview())

        // Once due, the review flow shows over the home screen and its date is stored.
        prefs.edit().remove("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE").putInt(DefaultLaunchState.LAUNCH_COUNT_KEY, 3).apply()
        // runBlocking waits for requestReview and the looper is idled, so the shown flow and the
        // stored date are in place before the checks.
        runBlocking { prompter(flags).requestReview(home) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(home), RecordedReviews.launchedOn)
        assertTrue(prompter(flags).shouldSkipReview())
    }

    @Test
    fun theIconSizeRowsSliderShowsTheThemesSizeInStepsAndStoresWhereItStops() {
        // A theme stored its icon size (ThemesActivity, ThemeSettingsController).
        prefs.edit().putInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", 90).apply()
        // An installed app gives the home list an app row to measure; the pause and resume that
        // follow let the home screen show it.
        installApp("org.example.atlas", "Atlas")
        controller.pause().resume()
        home.tapFab().tapRow("Icon size")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val seekBar = sheet.requireViewById<ModernSeekBar>(android.R.id.progress)
        val text = sheet.requireViewById<TextView>(R.id.progress_text)
        // The slider runs from 0 to 20 with default 10. The stored 90% sits at step 8 and step 11
        // gives 105%, so each step is 5 points, with step 10 at 100%.
        assertEquals(listOf(20, 8, 10), listOf(seekBar.max, seekBar.progress, seekBar.default))
        assertEquals("90%", text.text.toString())

        seekBar.progress = 11
        // After setting the progress, onStopTrackingTouch is called through the shadow's listener,
        // as at the end of a drag.
        shadowOf(seekBar as SeekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals("105%", text.text.toString())
        assertEquals(105, prefs.getInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", 0))
        // The home screen's app rows show their icons anew at that share of the system's size.
        val size = home.resources.getDimensionPixelSize(android.R.dimen.app_icon_size) * 105 / 100
        // The expected width is the system icon size times 105, divided by 100 in integer
        // arithmetic; awaitMain runs the looper until the app row shows it.
        awaitMain { shownIconWidth() == size }
        assertEquals(size, shownIconWidth())
    }

    /**
     * Start-side drawable width of the single app row bound in the list. It is null if there is no
     * such row, if the row has no drawable, or if several rows match, through singleOrNull.
     */
    private fun shownIconWidth() = (0 until home.listView.childCount).map { home.listView.getChildAt(it) }
        .filter { home.listView.getChildViewHolder(it).itemViewType == AppClickInfo.VIEW_TYPE }
        .map { (it as TextView).compoundDrawablesRelative[0]?.bounds?.width() }.singleOrNull()

    @Test
    fun aQueryWaitsForTheHomeScreenThenGivesBackTheResult() {
        val service = home.homeController()
        // Pausing first keeps the query from starting its request until the home screen is
        // resumed.
        controller.pause()
        var result: ActivityResult? = null
        home.lifecycleScope.launch { result = service.query(Intent(Intent.ACTION_GET_CONTENT), 5404, null) }
        shadowOf(home.mainLooper).idle()
        assertTrue(service.stateFlow.finished.get())
        assertNull(shadowOf(home).nextStartedActivity)

        controller.resume()
        shadowOf(home.mainLooper).idle()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        // The result fed back here is what the launched coroutine stores in result.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/1")))
        shadowOf(home.mainLooper).idle()
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        assertEquals("content://picked/1", result!!.data!!.dataString)
    }
}

/** The review service as the library's fake gives it, noting where each review flow is shown. */
@Implements(ReviewManagerFactory::class)
class RecordedReviews {
    companion object {
        /**
         * Companion-level list that each launched review flow adds to; the review test expects
         * exactly its home screen in it.
         */
        val launchedOn = mutableListOf<Activity>()

        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> {
                launchedOn += activity
                return super.launchReviewFlow(activity, info)
            }
        }
    }
}
