package dralalio.launcher.ui

import android.app.role.RoleManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.ApiHelpers
import app.ui.ClockHolder
import app.ui.HomeSearchCallback
import app.ui.HomeThemeAnimation
import app.ui.HomeViewModel
import app.ui.IntentQueryService
import app.ui.LauncherStateImpl
import app.ui.ReviewPrompter
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.launch
import ninja.sesame.lib.bridge.v1.SesameFrontend
import org.koin.android.ext.android.get
import java.lang.ref.WeakReference

/** The launcher's home screen. */
class HomeActivity : AppCompatActivity() {

    lateinit var contentView: FrameLayout
        private set
    lateinit var syncIndicator: SyncIndicator
        private set
    private val viewModel: HomeViewModel by viewModels()

    fun homeController(): IntentQueryService = get()

    fun themeManager(): WallpaperThemeManager = get()

    fun homeViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = FrameLayout(this)
        syncIndicator = SyncIndicator(this)
        contentView.addView(syncIndicator)
        setContentView(contentView)

        val themeManager = themeManager()
        themeManager.cachedDarkMode.set(
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        // A theme change reaches the home screen through the view model's requests.
        themeManager.listeners.items.add(viewModel)
        lifecycleScope.launch { viewModel.sparkleRequested.collect(HomeThemeAnimation(this@HomeActivity, 0)) }
        lifecycleScope.launch { viewModel.syncing.collect(HomeThemeAnimation(this@HomeActivity, 1)) }
        lifecycleScope.launch { viewModel.recreateRequested.collect(HomeThemeAnimation(this@HomeActivity, 2)) }
        // A theme applied on the Themes screen asks the home screen to reload.
        lifecycleScope.launch { get<LauncherStateImpl>().reloadRequests.collect { viewModel.recreateRequested.value = it } }
        requestHomeRole()
        lifecycleScope.launch { get<ReviewPrompter>().requestReview() }
    }

    override fun onResume() {
        super.onResume()
        homeController().attach(this)
    }

    override fun onPause() {
        homeController().detach(this)
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        homeController().onActivityResult(requestCode, resultCode, data)
    }

    /** Asks to become the default home app, where the system has the role and another app holds it. */
    private fun requestHomeRole() {
        if (Build.VERSION.SDK_INT < 29) return
        val roles = getSystemService(RoleManager::class.java)
        if (ApiHelpers.isHomeRoleAvailable(roles) && !ApiHelpers.isHomeRoleHeld(roles)) {
            startActivityForResult(ApiHelpers.createHomeRoleIntent(roles), REQUEST_HOME_ROLE)
        }
    }

    /** Turns the home-search integration on; the bridge answers [HomeSearchCallback]. */
    fun turnOnHomeSearch() {
        SesameFrontend.setIntegrationState(this, true, HomeSearchCallback(true, get<ClockHolder>(), WeakReference(viewModel)))
    }

    override fun onDestroy() {
        themeManager().listeners.items.remove(viewModel)
        super.onDestroy()
    }

    companion object {
        const val REQUEST_HOME_ROLE = 1
    }
}
