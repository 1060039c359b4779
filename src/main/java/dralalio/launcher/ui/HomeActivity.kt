package dralalio.launcher.ui

import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.HomeThemeAnimation
import app.ui.HomeViewModel
import app.ui.IntentQueryService
import app.ui.LauncherStateImpl
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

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
    }

    override fun onDestroy() {
        themeManager().listeners.items.remove(viewModel)
        super.onDestroy()
    }
}
