/*
 * Lets the user browse themes in a horizontal, snapping list of previews and apply the one
 * centered on screen, and also pick an icon pack from a dialog. onCreate builds the window, views,
 * list, snap helper and adapter, then loads the catalog at once or after the intro finishes. The
 * apply button runs updateFabVisibility, which calls applyTheme. applyTheme sets the wallpaper,
 * layout, preferences, icon pack and fonts in order, records the theme, navigates home and
 * finishes. onDestroy saves the snapped position in appState, and loadThemeList scrolls back to
 * it. The applyingTheme flag keeps appearance changes from reaching the base class while a theme
 * is applied.
 */
package dralalio.launcher.themes

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActivityRef
import app.ui.ActivityResults
import app.ui.ActivityResultsImpl
import app.ui.Analytics
import app.ui.AnalyticsImpl
import app.ui.AppStateFactory
import app.ui.AssistantIconController
import app.ui.AssistantIconInjector
import app.ui.AssistantOptions
import app.ui.BatchMode
import app.ui.BottomSheetBuilder
import app.ui.Broadcasts
import app.ui.BundledFontSource
import app.ui.ButtonCallback
import app.ui.CaseDispatcher
import app.ui.CornerRadii
import app.ui.CurrentTheme
import app.ui.Destinations
import app.ui.DialogBuilder
import app.ui.DrawableWallpaper
import app.ui.ErrorReporter
import app.ui.FeatureInfoImpl
import app.ui.FetchedWallpaper
import app.ui.FileWallpaper
import app.ui.FontDependencies
import app.ui.FontProvider
import app.ui.FontRepositoryImpl
import app.ui.FontStorage
import app.ui.Hints
import app.ui.HintsImpl
import app.ui.HomeLayout
import app.ui.HomeLayoutImpl
import app.ui.IconEntry
import app.ui.IconPack
import app.ui.IconPackItem
import app.ui.IconPackListAdapter
import app.ui.IconPackManager
import app.ui.IconPackManagerImpl
import app.ui.IconPackSelection
import app.ui.IconPreloader
import app.ui.IconSizeProvider
import app.ui.IconSizeProviderImpl
import app.ui.LoadIconPacksJob
import app.ui.LoadIconSuspendJob
import app.ui.mapDrawables
import app.ui.show
import app.ui.showAnyconsOptions
import app.ui.styleCases
import app.ui.IntroController
import app.ui.LabelsMode
import app.ui.LauncherStateImpl
import app.ui.LayoutChangeListener
import app.ui.OnboardingState
import app.ui.OnboardingStateImpl
import app.ui.PreviewLayoutListener
import app.ui.RemoteFontSource
import app.ui.RoundedCornersCompat
import app.ui.RubberBandEdgeEffectFactory
import app.ui.RubberBandScrollCallback
import app.ui.Screen
import app.ui.ScreenMetrics
import app.ui.SdkVersions
import app.ui.SystemBarsController
import app.ui.SystemBarsControllerImpl
import app.ui.TextColorMode
import app.ui.ThemeBackgroundDrawable
import app.ui.ThemeFontsLoader
import app.ui.ThemeItem
import app.ui.ThemePreviewDependencies
import app.ui.ThemeViewHolder
import app.ui.ThemesRepository
import app.ui.ThemesRepositoryImpl
import app.ui.ThemesCompanion
import app.ui.ThemesScrollListener
import app.ui.UserScope
import app.ui.WallpaperSpec
import app.ui.createDrawable
import app.ui.dimension
import app.ui.fetchWallpaper
import dralalio.launcher.R
import dralalio.launcher.screen.CustomExtendedFab
import dralalio.launcher.text.ClockFontManager
import dralalio.launcher.theming.WallpaperThemeManager
import dralalio.launcher.ui.RubberBandLayout
import dralalio.launcher.ui.RubberBandListLayoutManager
import coil.imageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.io.File
import kotlin.math.roundToInt

/**
 * Activity that let the user choose a theme
 */
class ThemesActivity : ActivityRef() {

    /**
     * The main layout of this Activity
     */
    lateinit var rootView: ConstraintLayout

    /**
     * Keeps one theme centered. Its findSnapView is how clickableZonesView, onDestroy and
     * updateFabVisibility agree on which theme is current.
     */
    lateinit var snapHelper: LinearSnapHelper

    /**
     * The list's adapter. It is created empty in onCreate, filled by loadThemeList, and read by
     * position in updateFabVisibility.
     */
    lateinit var themesAdapter: UserScope

    /**
     * True while a theme is being applied
     */
    var applyingTheme = false

    /**
     * A dummy view used to calculate the theme preview's dimensions
     */
    lateinit var previewDummyView: View

    /**
     * Horizontal list of theme previews, one snapped to the center at a time.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Real display size and corner radii, built once in onCreate. Its width and height set the
     * preview dummy's aspect ratio.
     */
    lateinit var screenMetrics: ScreenMetrics

    /**
     * Receives scroll and overscroll from the list so it can stretch at the edges.
     */
    lateinit var rubberBandLayout: RubberBandLayout

    /**
     * Hides the system bars when the window gains focus and shows them when it loses it.
     */
    lateinit var systemBarsController: SystemBarsController

    /**
     * A reference to the top guideline
     */
    lateinit var guidelineTop: Guideline

    /**
     * Given the list and snap helper in onCreate; its own scroll listener is added to the list.
     */
    lateinit var clickableZonesView: ClickScrollView

    /**
     * A tap applies the centered theme. It is hidden, with autoShow off, while the intro is
     * pending.
     */
    lateinit var applyButton: CustomExtendedFab

    /**
     * A reference to the bottom guideline
     */
    lateinit var guidelineBottom: Guideline

    /**
     * Resolves theme fonts to bundled or remote sources. onDestroy unregisters it from the font
     * repository's observers and clears its pending fonts.
     */
    lateinit var fontsLoader: ThemeFontsLoader

    /**
     * The background tint view
     */
    lateinit var backgroundTintView: View

    /**
     * Offset passed to scrollToPositionWithOffset when the saved position is restored; it starts
     * at 0.
     */
    var snapOffset = 0

    /** The icon pack list while it is open. */
    var iconPackList: IconPackListAdapter? = null

    /**
     * Returned by getCurrentScreen and used as this activity's identity for the base class.
     */
    val screen = Screen.THEMES

    /**
     * Koin's inject() is lazy, so each dependency below is looked up only when first used.
     */
    private val fontDependencies: FontDependencies by inject()
    private val previewDependencies: ThemePreviewDependencies by inject()
    private val homeLayout: HomeLayout by inject()
    private val onboardingState: OnboardingState by inject()
    private val introController: IntroController by inject()
    private val destinations: Destinations by inject()
    private val fontStorage: FontStorage by inject()
    private val iconPackManager: IconPackManager by inject()
    private val iconPreloader: IconPreloader by inject()
    private val fontManager: FontProvider by inject()
    private val activityResults: ActivityResults by inject()
    private val themesRepository: ThemesRepository by inject()
    private val hints: Hints by inject()
    private val currentTheme: CurrentTheme by inject()
    private val analytics: Analytics by inject()

    /**
     * Activity-scoped ViewModel that outlives configuration changes; it carries lastPosition
     * between onDestroy and loadThemeList.
     */
    private val appState: AppStateFactory by viewModels()

    var selectedPosition = -1

    val resultHandle = (activityResults as ActivityResultsImpl).register(2) { }

    val interpolator = AccelerateDecelerateInterpolator()

    /**
     * Given this activity and added to the list's scroll listeners in onCreate.
     */
    val scrollListener = ThemesScrollListener(this)

    override fun getCurrentScreen(): Screen = screen

    override fun getContentRoot(): ViewGroup = rootView

    /**
     * While applyTheme runs, appearance changes are not passed on. The flag is cleared near the
     * end of applyTheme, after the wallpaper, text mode and fonts are set.
     */
    override fun onAppearanceChanged() {
        if (!applyingTheme) {
            super.onAppearanceChanged()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The theme is set before setContentView so the inflated layout uses it. The black variant
        // is chosen when the wallpaper theme state asks for black as the dark theme.
        setTheme(
            if ((getThemeManager() as WallpaperThemeManager).themeState.value.useBlackAsDarkTheme) {
                R.style.DefaultTheme_Black
            } else {
                R.style.DefaultTheme
            }
        )
        theme.applyStyle(
            R.style.ThemeOverlay_Navbar_Transparent, true)
        // Content draws behind the system bars. The insets listener below moves the guidelines so
        // the UI stays clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(
            R.layout.themes_activity)

        // Each lookup uses !!, so a layout missing one of these ids fails here with a
        // NullPointerException, not later.
        rootView = findViewById(R.id.root_view)!!
        systemBarsController = SystemBarsController(window, window.decorView)
        guidelineTop = findViewById(R.id.guideline_top)!!
        guidelineBottom = findViewById(R.id.guideline_bottom)!!
        backgroundTintView = findViewById(R.id.background_tint_view)!!
        previewDummyView = findViewById(R.id.theme_preview_dummy)!!

        clickableZonesView = findViewById(R.id.clickable_zones_view)!!

        rubberBandLayout = findViewById(R.id.rubber_band_layout)!!
        recyclerView = findViewById(R.id.recycler_view)!!

        applyButton = findViewById(R.id.button_apply)!!

        // The display property needs API R; older versions fall back to
        // windowManager.defaultDisplay.
        val display = if (SdkVersions.atLeastR) {
            display
        } else {
            windowManager.defaultDisplay
        }!!

        // getRealSize gives the full physical size in pixels, system bar areas included, e.g. 1080
        // by 2400.
        val realSize = Point()
        display.getRealSize(realSize)

        val screenWidth = realSize.x
        val screenHeight = realSize.y

        // Radii are read only on S and later. A corner that reports nothing counts as 0f, so a
        // display with only top rounding r gives CornerRadii(r, r, 0, 0).
        val cornerRadii: CornerRadii? = if (SdkVersions.atLeastS) {
            val topLeft = RoundedCornersCompat.topLeft(display)?.radius?.toFloat() ?: 0f
            val topRight = RoundedCornersCompat.topRight(display)?.radius?.toFloat() ?: 0f
            val bottomRight = RoundedCornersCompat.bottomRight(display)?.radius?.toFloat() ?: 0f
            val bottomLeft = RoundedCornersCompat.bottomLeft(display)?.radius?.toFloat() ?: 0f

            CornerRadii(topLeft, topRight, bottomRight, bottomLeft)
        } else {
            null
        }

        screenMetrics = ScreenMetrics(screenWidth, screenHeight, cornerRadii)

        // The shared default icon size is replaced, and listeners notified, only when the computed
        // size differs. Recreating the activity with the same size does not call onSizeChanged.
        val iconSizes = get<IconSizeProvider>() as IconSizeProviderImpl
        // Default icon size plus the tablet mode addend
        val defaultAppIconSize = dimension(R.dimen.default_app_icon_size)
        // For example, a default of 48 and an addend of 12 give 60; with an addend of 0 the
        // default is kept.
        val appIconSize = dimension(R.dimen.default_app_icon_size_tablet_mode_addend) + defaultAppIconSize

        if (appIconSize != iconSizes.defaultIconSize) {
            iconSizes.defaultIconSize = appIconSize
            iconSizes.onSizeChanged()
        }

        // The top guideline follows the status bar inset and the bottom one the navigation bar
        // inset. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            guidelineTop.setGuidelineBegin(bars.top)
            guidelineBottom.setGuidelineEnd(bars.bottom)
            insets
        }

        // A fixed size lets the list skip relayout when items change. A cache of 4 keeps nearby
        // previews bound while the user swipes back and forth.
        recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(4)

            // The layout manager reports scroll to the rubber band layout, and the edge effect
            // factory routes overscroll to the same layout, so both drive one stretch effect.
            layoutManager = RubberBandListLayoutManager(context, RubberBandScrollCallback(rubberBandLayout), RecyclerView.HORIZONTAL)

            edgeEffectFactory = RubberBandEdgeEffectFactory(rubberBandLayout)
        }

        // Runs the apply path in lifecycleScope, so it is cancelled if the activity is destroyed
        // midway.
        applyButton.setOnClickListener {
            lifecycleScope.launch { updateFabVisibility() }
        }

        // Opens the icon pack dialog; loading the list is suspending work, so it runs in
        // lifecycleScope.
        findViewById<View>(R.id.button_icon_packs)!!.setOnClickListener {
            lifecycleScope.launch { showIconPacks() }
        }

        backgroundTintView.background = ThemeBackgroundDrawable(this)

        // This one snap helper is shared with clickableZonesView and used later to find the
        // centered theme.
        val selectionManager = LinearSnapHelper()
        snapHelper = selectionManager
        selectionManager.attachToRecyclerView(recyclerView)

        clickableZonesView.recyclerView = recyclerView
        clickableZonesView.snapHelper = snapHelper
        // The list has two scroll listeners: the clickable zones' listener and
        // ThemesScrollListener.
        recyclerView.addOnScrollListener(clickableZonesView.scrollListener)

        recyclerView.addOnScrollListener(scrollListener)

        val fonts = fontDependencies
        val storage = fontStorage
        // Built from the injected font dependencies and storage. It must exist before the adapter,
        // which receives it.
        fontsLoader = ThemeFontsLoader(storage, fonts.context, fonts.fontManager, fonts.fontCache)

        val previews = previewDependencies
        // The adapter gets the lifecycle scope and every preview dependency. It holds no items
        // until loadThemeList submits them.
        themesAdapter = UserScope(
            lifecycleScope, layoutInflater, fontsLoader, previews.preferences, previews.homeLayout,
            previews.iconPackRepository, previews.wallpaperRepository, previews.labelSettings, previews.fontManager,
            previews.clockSettings, previews.iconSizeProvider, previews.appsRepository, previews.colorSettings)
        recyclerView.adapter = themesAdapter

        // If the intro is still pending, the apply button stays hidden and the list loads only
        // from the intro's completion callback.
        if (!(onboardingState as OnboardingStateImpl).introPending) {
            lifecycleScope.launch { loadThemeList() }
        } else {
            applyButton.hide()
            applyButton.autoShow = false
            introController.showIntro(Screen.THEMES) {
                lifecycleScope.launch { loadThemeList() }
            }
        }

        val metrics = screenMetrics
        val width = metrics.width
        val height = metrics.height
        val corners = metrics.cornerRadii

        val layoutParams = previewDummyView.layoutParams as ConstraintLayout.LayoutParams
        // The ratio string is "width:height", e.g. "1080:2400", so the dummy view takes the
        // screen's shape. PreviewLayoutListener gets the real size and corners to scale previews
        // from its laid-out size.
        layoutParams.dimensionRatio = "$width:$height"
        previewDummyView.layoutParams = layoutParams

        previewDummyView.addOnLayoutChangeListener(
            PreviewLayoutListener(this, width, height, corners))

        // Tablets follow the normal orientation rules; phones ignore the rotation sensor.
        if (resources.getBoolean(
                R.bool.is_tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
    }

    /**
     * Saves the snapped theme's adapter position, or -1 when there is no layout manager or no
     * snapped view. loadThemeList restores it only when it isn't -1.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Remember the centered theme so the list position can be restored
        val state = appState
        val rv = recyclerView
        val helper = snapHelper
        val layoutManager = rv.layoutManager
        val centerView = if (layoutManager != null) helper.findSnapView(layoutManager) else null

        state.lastPosition = if (layoutManager != null && centerView != null) {
            layoutManager.getPosition(centerView)
        } else {
            -1
        }

        // Stop receiving fonts updates
        val loader = fontsLoader
        (loader.repository as FontRepositoryImpl).observers.unregister(loader)
        // Pending fonts are dropped after the loader stops observing, so no queued font is handled
        // once the activity is gone.
        loader.pendingFonts.clear()
    }

    /**
     * Gaining focus hides the system bars. Losing it, for instance when a dialog opens, shows them
     * again with show(1).
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            (systemBarsController.impl as SystemBarsControllerImpl).hideSystemBars()
            return
        }
        (systemBarsController.impl as SystemBarsControllerImpl).show(1)
    }

    /**
     * Lists the built-in and installed icon packs, each after its preview icon. A built-in pack
     * shows some of the program's icons as it draws them before it is applied; an installed one
     * is applied at once.
     * The list's Icon assistant button opens the assistant's sheet.
     */
    suspend fun showIconPacks() {
        // The current pack's package name is passed along, or null when no pack is set.
        val items = LoadIconPacksJob(get(), (iconPackManager as IconPackManagerImpl).iconPack?.packageName).invoke(lifecycleScope)
        val list = IconPackListAdapter(this, items)
        // The dismiss listener clears iconPackList only if it still holds this list, so closing an
        // older dialog doesn't drop a newer one's adapter.
        iconPackList = list
        AlertDialog.Builder(this).setTitle(R.string.icon_packs)
            .setAdapter(list) { _, position -> lifecycleScope.launch { pickIconPack(items[position]) } }
            .setNeutralButton(R.string.icon_assistant) { _, _ -> showIconAssistant() }
            .setOnDismissListener { if (iconPackList === list) iconPackList = null }
            .show()
        // Previews are filled in after the dialog is shown. Packs with a config render the
        // unthemed launch icon at their position; others show their installed app's icon from the
        // package manager.
        items.forEachIndexed { position, item ->
            val config = item.config
            if (config != null) {
                LoadIconSuspendJob(iconPackManager, config, this, R.drawable.ic_unthemed_launch, position).invoke(lifecycleScope)
            } else {
                list.setPreview(position, packageManager.getApplicationInfo(item.packageName, 0).loadIcon(packageManager))
            }
        }
    }

    /** The icon assistant's sheet (CaseDispatcher's case 1): what it does, whether autocorrect is on, and its switch. */
    private fun showIconAssistant() {
        val injector = AssistantIconInjector(
            get(), get(), FeatureInfoImpl(this, getText(R.string.icon_assistant)), iconPackManager as IconPackManagerImpl, get(),
        )
        // The sheet builder is filled by the dispatcher's case 1 with the injector and assistant
        // options, then shown.
        BottomSheetBuilder(null, this, null).apply { CaseDispatcher(1, injector, get<AssistantOptions>()).invoke(this) }.show()
    }

    /**
     * A pack without a config skips the confirmation and goes straight to applyIconPack.
     */
    private suspend fun pickIconPack(item: IconPackItem) {
        val config = item.config ?: return applyIconPack(IconPackSelection(item.packageName))
        // The confirmation shows a shortcut icon as the pack draws it (CaseDispatcher's case 0); its OK applies the pack.
        val preview = iconPackManager.mapDrawables(config, listOf(IconEntry(R.drawable.ic_ip_act_vote))).first().drawable
        DialogBuilder(this).apply {
            CaseDispatcher(0, IconPack.create(item.packageName, this@ThemesActivity), preview).invoke(this)
            // The first button's callback is replaced so confirming applies the pack. The callback
            // isn't suspending, so it launches in lifecycleScope.
            buttons[0] = buttons[0].copy(third = ButtonCallback { _, _, _ -> lifecycleScope.launch { applyIconPack(IconPackSelection(item.packageName)) } })
            // A style options button is added only when styleCases finds style cases in the pack's
            // config.
            if (styleCases(config) != null) addButton(getText(R.string.anycons_style_options), true, ButtonCallback { _, _, _ -> showAnyconsOptions(this@ThemesActivity, config) })
        }.show()
    }

    /**
     * Order matters. The pack is set first, then the progress dialog shows, then any earlier
     * preload is cancelled. Each coroutineScope suspends until its work finishes, so preloading
     * ends before the wait for the pack to load.
     */
    private suspend fun applyIconPack(selection: IconPackSelection) {
        val iconPack = IconPack.create(selection.source, this)

        val manager = iconPackManager as IconPackManagerImpl
        manager.setIconPack(iconPack, true)

        // A progress dialog shows while the pack's resources load: "optimizing" when the icon
        // assistant corrects the pack's icons, "changing" otherwise.
        val assistant = get<AssistantIconController>()
        val mode = if (assistant.iconAssistantEnabled) BatchMode.IA_AUTOCORRECT_AND_RESTORE else BatchMode.CHANGE
        val injector = AssistantIconInjector(
            assistant, get(), FeatureInfoImpl(this, getText(R.string.icon_assistant)), manager, get(),
        )
        DialogBuilder(this).apply { CaseDispatcher(2, mode, injector).invoke(this) }.show()

        val preloader = iconPreloader
        // Cancelling the previous job stops an older preload from running against a pack that is
        // no longer current.
        preloader.job?.cancel()
        coroutineScope {
            preloader.job = launch { preloader.preload() }
        }

        coroutineScope {
            (iconPackManager as IconPackManagerImpl).awaitLoaded()
        }
    }

    /**
     * Resolves the font with the flag true. A bundled source clears the clock's remote font id and
     * restarts the app; a remote source is applied with applyRemoteFont. Failures are reported,
     * not thrown, so applyTheme goes on.
     */
    private suspend fun applySecondaryFont(font: ThemeFont) {
        fontsLoader.resolve(font, true)
            .onSuccess { source ->
                when (source) {
                    is BundledFontSource -> {
                        val manager = fontManager as ClockFontManager
                        manager.setClockRemoteFontId(null)
                        manager.restartApp()
                    }
                    is RemoteFontSource -> {
                        (fontManager as ClockFontManager).applyRemoteFont(source.font)
                    }
                }
            }
            .onFailure { ErrorReporter.report(it) }
    }

    /**
     * Resolves the font with the flag false. A bundled source sets its font type, broadcasts
     * "font_changed" and restarts the app; a remote source is set with setRemoteFont. Failures go
     * to ErrorReporter.
     */
    private suspend fun applyFont(font: ThemeFont) {
        fontsLoader.resolve(font, false)
            .onSuccess { source ->
                when (source) {
                    is BundledFontSource -> {
                        val manager = fontManager as ClockFontManager
                        manager.setFontType(source.fontId)
                        Broadcasts.send(manager.context, "font_changed")
                        manager.restartApp()
                    }
                    is RemoteFontSource -> {
                        (fontManager as ClockFontManager).setRemoteFont(source.font)
                    }
                }
            }
            .onFailure { ErrorReporter.report(it) }
    }

    /**
     * Fetches the catalog, builds items on Dispatchers.Default off the main thread, submits them,
     * then restores the saved position.
     */
    suspend fun loadThemeList() {
        val catalog = (themesRepository as ThemesRepositoryImpl).getCatalog()
        val themes = catalog.themes
        val items = withContext(Dispatchers.Default) {
            ThemeItem.createAll(this@ThemesActivity, themes)
        }

        themesAdapter.items.submit(items)

        // Restore the last seen position
        val layoutManager = recyclerView.layoutManager
        val themePosition = appState.lastPosition

        // Scrolls only with a LinearLayoutManager and a saved position; a first visit (-1) starts
        // at the beginning.
        if (layoutManager is LinearLayoutManager && themePosition != -1) {
            layoutManager.scrollToPositionWithOffset(
                themePosition, snapOffset)
        }
    }

    /**
     * Applies the theme currently centered in the list
     */
    private suspend fun updateFabVisibility() {
        // Returns with no effect when nothing is snapped or the holder has no adapter position
        // (-1).
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val centerView = snapHelper.findSnapView(layoutManager) ?: return

        val viewHolder = recyclerView.getChildViewHolder(centerView) as ThemeViewHolder

        val position = viewHolder.bindingAdapterPosition

        if (position == -1) {
            return
        }

        val item = themesAdapter.items.get(position) as ThemeItem

        // An unavailable theme shows hint 6 anchored to the apply button and is not applied.
        if (!item.isAvailable) {
            (hints as HintsImpl).show(applyButton, 6)
            return
        }

        // Block touches while the theme is applied
        recyclerView.setOnTouchListener { _, _ -> true }

        // Scrolls the chosen theme fully into its centered spot before the loading indicator shows
        // on its preview.
        recyclerView.smoothScrollToPosition(position)

        viewHolder.preview.showLoading()

        applyTheme(item)

        viewHolder.preview.hideLoading()

        recyclerView.setOnTouchListener(null)
    }

    /**
     * Applies the properties of the given theme and returns to the home screen
     */
    private suspend fun applyTheme(item: ThemeItem) {
        // Both flags are set first so changes made below are seen as part of one apply.
        currentTheme.applying = true
        applyingTheme = true

        // The wallpaper is applied before any settings; a missing or failed wallpaper just leaves
        // the current one.
        applyWallpaper(item.wallpaper)

        val settings = item.settings
        val topPadding = settings.favoritesTopPadding

        // Only themes with a top padding change it. The value is stored, read back with a default
        // of 1.0, and multiplied by the screen height. A factor of 0.1 on a 2400 pixel screen
        // gives 240 before coerceTopPadding.
        if (topPadding != null) {
            val percentage = topPadding.toFloat()
            val layout = homeLayout as HomeLayoutImpl
            val layoutEditor = layout.preferences.edit()
            layoutEditor.putFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", percentage)
            layoutEditor.apply()
            val factor = layout.preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 1.0f)
            layout.favoritesTopPadding = layout.coerceTopPadding((layout.getScreenHeight() * factor).roundToInt())

            // Listeners are notified from the last one to the first one
            val listeners = layout.changeListeners.listeners
            for (index in listeners.size - 1 downTo 0) {
                (listeners[index] as LayoutChangeListener).onLayoutChanged()
            }
        }

        // All launcher preference writes below go into this one editor and are committed together
        // at the editor.apply() call.
        val editor = getLauncherPreferences().edit()

        editor.putInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE",
            item.colorOverride)

        // DEFAULT leaves the stored label setting as it is; SHOW and HIDE overwrite it.
        when (settings.desktopLabels) {
            // Do not apply override value
            LabelsMode.DEFAULT -> {}
            LabelsMode.SHOW -> { editor.putBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", false) }
            LabelsMode.HIDE -> { editor.putBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", true) }
        }

        val themeManager = getThemeManager()
        // DEFAULT maps to 1 and DARK to 2. The value goes to the wallpaper theme manager's own
        // preferences, then refreshDarkTextMode(false) picks it up.
        val darkTextMode = when (settings.textColorMode) {
            TextColorMode.DEFAULT -> 1
            TextColorMode.DARK -> 2
        }
        val wallpaperManager = themeManager as WallpaperThemeManager
        val textModeEditor = wallpaperManager.preferences.edit()
        textModeEditor.putInt("dralalio.launcher.key.DARK_TEXT_MODE", darkTextMode)
        textModeEditor.apply()
        wallpaperManager.refreshDarkTextMode(false)

        editor.putInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE",
            settings.iconSizePercentage)

        // A theme without an icon shape stores 3.
        editor.putInt("dralalio.launcher.key.ICON_SHAPE",
            settings.iconShape?.id ?: 3)

        editor.apply()

        // The icon pack and both fonts are applied after the preferences are committed. Each step
        // suspends until it is done.
        applyIconPack(item.iconPack)

        applyFont(item.font)

        applySecondaryFont(item.secondaryFont)

        val themeId = item.id
        val theme = currentTheme
        // The applying flag is cleared before the theme id is stored and listeners are notified.
        theme.applying = false
        val themeEditor = theme.store.preferences.edit()
        themeEditor.putString("dralalio.launcher.key.sbg36J6Xtn", themeId)
        themeEditor.apply()
        theme.notifyChanged(false)

        // Logs "theme_applied" with the theme id as item_id.
        val bundle = Bundle()
        bundle.putString("item_id", themeId)
        (analytics as AnalyticsImpl).logEvent("theme_applied", bundle)

        // Cleared before the reload request and navigation, so appearance changes after this reach
        // the base class again.
        applyingTheme = false

        (getLauncherState() as LauncherStateImpl).reloadRequests.emit(true)

        // Goes to the home screen, then finish removes this activity from the back stack.
        getRouter().navigate(destinations.home())

        finish()
    }

    /**
     * Updates wallpaper, depending on the given [WallpaperSpec]
     */
    private suspend fun applyWallpaper(
        wallpaper: WallpaperSpec) {
        // On N and later, 3 is passed as which to setWallpaper; below N it is null.
        val which: Int? = if (SdkVersions.atLeastN) 3 else null

        when (wallpaper) {
            is ThemeWallpaper.WallpaperCollection -> {
                // Any result that is not a FetchedWallpaper leaves the wallpaper unchanged.
                val result = fetchWallpaper(this, wallpaper, 2, true)

                if (result !is FetchedWallpaper) {
                    return
                }

                val cacheKey = result.cacheKey
                // The full image is looked up in Coil's disk cache on the IO dispatcher. With no
                // cache key, no disk cache or no entry, the snapshot is null.
                val snapshot = if (cacheKey == null) {
                    null
                } else {
                    withContext(Dispatchers.IO) {
                        imageLoader.diskCache?.get(cacheKey)
                    }
                }

                // With no cached file, the wallpaper falls back to a drawable made from the
                // fetched preview.
                if (snapshot == null) {
                    val manager = getThemeManager()
                    val drawable = createDrawable(result.preview, resources)
                    (manager as WallpaperThemeManager).setWallpaper(DrawableWallpaper(drawable), which)
                    return
                }

                // use closes the snapshot once the wallpaper has been set from its file.
                snapshot.use {
                    val manager = getThemeManager()
                    val file = it.data.toFile()
                    (manager as WallpaperThemeManager).setWallpaper(FileWallpaper(file), which)
                }
            }
            is ThemeWallpaper.Embedded -> {
                // An embedded wallpaper whose file doesn't exist is skipped without error.
                val file = File(wallpaper.path)

                if (!file.exists()) {
                    return
                }

                val manager = getThemeManager()

                (manager as WallpaperThemeManager).setWallpaper(FileWallpaper(file), which)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Static members come from ThemesCompanion.
     */
    companion object : ThemesCompanion()
}
