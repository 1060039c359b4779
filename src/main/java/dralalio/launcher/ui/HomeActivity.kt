package dralalio.launcher.ui

import android.content.Intent
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.app.role.RoleManager
import android.os.Build
import android.app.AlertDialog
import android.os.Bundle
import android.os.Process
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.os.UserManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppSource
import app.ui.ClickInfo
import app.ui.ComponentKey
import app.ui.AnimationHost
import app.ui.AgendaModel
import app.ui.ApiHelpers
import app.ui.CalendarClockItem
import app.ui.CalendarClockViewHolder
import app.ui.CalendarSettingsHolder
import app.ui.ClickActionResolver
import app.ui.ClockFormatter
import app.ui.ClockSettings
import app.ui.EventProvider
import app.ui.FontProvider
import app.ui.KustomVariableSender
import app.ui.CoinFlipAnimation
import app.ui.EffectPlayer
import app.ui.HapticPlayer
import app.ui.AppOrderViewModel
import app.ui.AppSettingsHolder
import app.ui.AppSortActions
import app.ui.ClockHolder
import app.ui.DialogHost
import app.ui.CorrectionItem
import app.ui.CaseDispatcher
import app.ui.DialogBuilder
import app.ui.ItemKey
import app.ui.RenameController
import app.ui.ErrorSink
import app.ui.IconCache
import app.ui.IconPackKey
import app.ui.IconPackManager
import app.ui.IconPackManagerImpl
import app.ui.IconPackState
import app.ui.IconResolver
import app.ui.VoteRepository
import app.ui.VotingTipCoroutine
import app.ui.VotingTipDialog
import app.ui.saveIconPack
import dralalio.launcher.icon.anycon_voting.AppVoteRecord
import app.ui.launchIntent
import app.ui.verifyAndRetry
import app.ui.ChannelScope
import app.ui.StateScope
import app.ui.StyleProvider
import app.ui.WeatherLocationDeps
import app.ui.WeatherLocationLoader
import app.ui.WeatherPreferences
import app.ui.CalendarEvent
import app.ui.CalendarUtils
import app.ui.DateRange
import app.ui.TileViewHolder
import app.ui.WeatherDayTile
import app.ui.WeatherTileListener
import app.ui.whenStateCoroutine
import dralalio.launcher.R
import app.ui.HomeSearchCallback
import app.ui.HomeThemeAnimation
import app.ui.HomeLayout
import app.ui.HomeLayoutImpl
import app.ui.HomeViewModel
import app.ui.HostCounter
import app.ui.IntentQueryService
import app.ui.ItemHost
import app.ui.LauncherModel
import app.ui.PinnedShortcutItem
import app.ui.CommandType
import app.ui.SecretCommand
import app.ui.ThemedResources
import app.ui.ThemeHolder
import app.ui.TipLambda
import app.ui.LauncherWidgetHost
import app.ui.LauncherStateImpl
import app.ui.LayoutChangeListener
import app.ui.LayoutContext
import app.ui.PreferencesScreen
import app.ui.NotificationScope
import app.ui.PlayerState
import app.ui.PlayerTile
import app.ui.ViewHandler
import app.ui.show
import app.ui.ReviewPrompter
import app.ui.RatePromptFlagSaver
import app.ui.FeatureFlags
import app.ui.SkipOption
import app.ui.UpdatePrompt
import app.ui.FlowHost
import app.ui.FlowLauncher
import app.ui.TermsMigrationAction
import android.content.SharedPreferences
import app.ui.ProfileSource
import app.ui.QuietModeState
import app.ui.QuietModeUpdater
import dralalio.launcher.theming.WallpaperThemeManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ninja.sesame.lib.bridge.v1.SesameFrontend
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

/** The launcher's home screen. */
class HomeActivity : AppCompatActivity(), LayoutContext, ItemHost, WeatherTileListener, AnimationHost, LayoutChangeListener {

    lateinit var contentView: FrameLayout
        private set
    lateinit var listView: RecyclerView
        private set
    /** The home screen's list: its items (`listAdapter.items`) and the views of each view type. */
    val listAdapter = ClickInfoAdapter(this)
    lateinit var syncIndicator: SyncIndicator
        private set
    /** The floating button; tapped, it opens the settings; flicked, it flips like a coin. */
    lateinit var fab: FloatingActionButton
        private set
    /** Hosts the home screen's widgets; it listens while the home screen is started. */
    lateinit var widgetHost: LauncherWidgetHost
        private set
    /**
     * Kept across configuration changes, so its flows outlive a recreate.
     */
    private val viewModel: HomeViewModel by viewModels()
    /** The apps' order as the user sorts, reverts or keeps it; the list shows it. */
    val appOrder by lazy {
        // Built on first use. The callback shows the order again whenever it changes.
        AppOrderViewModel(this, get<LauncherModel>().appDao, get<AppSettingsHolder>(), homeController(), lifecycleScope) { showAppOrder() }
    }

    /**
     * Resolved from Koin at each call.
     */
    fun homeController(): IntentQueryService = get()

    fun themeManager(): WallpaperThemeManager = get()

    fun homeViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = FrameLayout(this)
        listView = RecyclerView(this)
        listView.layoutManager = LinearLayoutManager(this)
        // Every view type is registered before the adapter is set; an item without a factory
        // throws when its holder is created.
        listAdapter.viewHolderFactories[AppClickInfo.VIEW_TYPE] = AppClickInfo::createViewHolder
        listAdapter.viewHolderFactories[WeatherDayTile.VIEW_TYPE] = TileViewHolder::create
        // Each holder gets a lazy FontProvider, resolved only when first read.
        listAdapter.viewHolderFactories[CalendarClockItem.VIEW_TYPE] = { CalendarClockViewHolder.create(it, inject<FontProvider>()) }
        listAdapter.viewHolderFactories[PlayerTile.VIEW_TYPE] = PlayerTile::createViewHolder
        listAdapter.viewHolderFactories[HostWidgetItem.VIEW_TYPE] = HostWidgetItem::createViewHolder
        listView.adapter = listAdapter
        contentView.addView(listView)
        // The list starts below the space that a theme keeps above it, at the start and on each change.
        (get<HomeLayout>() as HomeLayoutImpl).changeListeners.listeners.add(this)
        onLayoutChanged()
        syncIndicator = SyncIndicator(this)
        // A FrameLayout draws later children on top: the indicator over the list, and the button
        // over both.
        contentView.addView(syncIndicator)
        fab = FloatingActionButton(this)
        showFabIcon()
        contentView.addView(fab, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        val flicks = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // Without true on down, the detector reports no tap and no fling for the gesture.
            override fun onDown(e: MotionEvent) = true

            /** A tap on the floating button opens the settings. */
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                openSettings()
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                flipCoin(velocityY)
                return true
            }
        })
        // Taps and flings come only from the detector; the button has no click listener.
        fab.setOnTouchListener { _, event -> flicks.onTouchEvent(event) }
        setContentView(contentView)
        // Created before onStart, which starts its listening.
        widgetHost = LauncherWidgetHost(this, HostCounter(), lifecycleScope)

        val themeManager = themeManager()
        // Seeded from the current configuration's night mode.
        themeManager.cachedDarkMode.set(
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        // A theme change reaches the home screen through the view model's requests.
        themeManager.listeners.items.add(viewModel)
        // A theme changed while the home screen was away sparkles once it is back in view.
        lifecycleScope.launch {
            // Collected only while the home screen is started; it stops when stopped and starts
            // again on return.
            StateScope(lifecycle, Lifecycle.State.STARTED).whenStateCoroutine { viewModel.sparkleRequested.collect(HomeThemeAnimation(this@HomeActivity, 0)) }
        }
        // Collected for the whole life of the activity: each true shows the tip.
        lifecycleScope.launch { viewModel.sparkleRequested.collect { if (it) showThemeTip() } }
        lifecycleScope.launch { viewModel.syncing.collect(HomeThemeAnimation(this@HomeActivity, 1)) }
        lifecycleScope.launch { viewModel.recreateRequested.collect(HomeThemeAnimation(this@HomeActivity, 2)) }
        // A theme applied on the Themes screen asks the home screen to reload.
        lifecycleScope.launch { get<LauncherStateImpl>().reloadRequests.collect { viewModel.recreateRequested.value = it } }
        showWeatherTile()
        // Kept in a field because the preferences keep only weak references to their listeners;
        // onDestroy unregisters it.
        get<SharedPreferences>().registerOnSharedPreferenceChangeListener(shownSettings)
        lifecycleScope.launch { get<NotificationScope>().players.collect(::showPlayers) }
        // Runs at every creation, so a recreated home screen asks again while the role is not
        // held.
        requestHomeRole()
        lifecycleScope.launch { get<ReviewPrompter>().requestReview(this@HomeActivity) }
        // Terms newer than those accepted are shown to accept.
        if (get<SharedPreferences>().getInt(FlowLauncher.TERMS_ACCEPTED_VERSION_KEY, 0) < FlowLauncher.TERMS_VERSION) {
            TermsMigrationAction(FlowHost(this, get())).run()
        }
        promptUpdate()
        // The launching intent; later ones arrive through onNewIntent.
        openLink(intent)
    }

    /**
     * Asks an outdated version to update (CaseDispatcher's case 4): the remote configuration names the newest
     * version code ("latest_version_code"); the prompt's "don't show again" keeps it away.
     */
    private fun promptUpdate() {
        // A missing or non-numeric flag shows no prompt.
        val latest = get<FeatureFlags>().getFlag("latest_version_code") as? Number ?: return
        val skip = SkipOption(get(), "dralalio.launcher.key.UPDATE_PROMPT_SKIPPED")
        // No prompt when this version is the newest or newer, or when the user chose not to see it
        // again.
        if (latest.toLong() <= packageManager.getPackageInfo(packageName, 0).longVersionCode || skip.preferences.getBoolean(skip.key, false)) return
        DialogBuilder(this).apply { CaseDispatcher(4, skip, UpdatePrompt(this@HomeActivity)).invoke(this) }.show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is handled directly; getIntent still returns the first one.
        openLink(intent)
    }

    /**
     * A long press on an app, while a built-in pack is in use, votes on the app's icon in it (a vote
     * again replaces the app's vote); the votes not sent yet are sent from the same dialog, until the
     * voting tip is done with.
     */
    fun voteOnIcon(app: CorrectionItem): Boolean {
        // Null while no icon pack is in use.
        val key = (get<IconPackManager>() as IconPackManagerImpl).iconPack?.packageName
        if (key == null || !IconPackKey.isValid(key)) return false
        val votes = get<VoteRepository>()
        val resolver = IconResolver(this, votes, get())
        // Each answer starts its own save.
        val vote = { liked: Boolean ->
            val record = AppVoteRecord(app.itemKey.packedId(), app.componentKey.componentName.packageName, liked)
            lifecycleScope.launch { saveIconPack(IconCache(), resolver, record, IconPackState.getCurrentIconPack(key)) }
        }
        // After the tip is dealt with, the send button is no longer offered.
        val tipDone = votes.votingPrefs.getBoolean("dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", false)
        val dialog = AlertDialog.Builder(this).setTitle(app.label).setMessage(R.string.anycon_voting_question)
            .setPositiveButton(R.string.anycon_voting_like) { _, _ -> vote(true) }
            .setNegativeButton(R.string.anycon_voting_dislike) { _, _ -> vote(false) }
            .apply { if (!tipDone && votes.pendingVotes().isNotEmpty()) setNeutralButton(R.string.anycon_voting_send, null) }
            .show()
        // Sending leaves the dialog open until the votes are sent or refused.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
            lifecycleScope.launch {
                // Pending votes are read again at the moment of the tap.
                VotingTipCoroutine(VotingTipDialog(resolver, votes.pendingVotes(), votes, votes.votingPrefs, dialog, ErrorSink(this@HomeActivity)))
            }
        }
        // True whenever a valid pack is in use, so renaming is not reached.
        return true
    }

    /** A long press on an app that is not voted on renames it (CaseDispatcher 6); once the dialog closes, the list shows the name. */
    fun renameApp(app: CorrectionItem): Boolean {
        val dialog = DialogBuilder(this)
        CaseDispatcher(6, RenameController(app, get<LauncherModel>().appDao), null).invoke(dialog)
        // The rename is stored before this runs; the list then reloads from the database.
        dialog.callback = { _, _ -> lifecycleScope.launch { showApps() } }
        dialog.show()
        return true
    }

    /** Writes the launcher database anew from the launchable apps (CaseDispatcher 7); the replaced rows' cached icons go. */
    suspend fun rebuildApps() {
        val owner = get<LauncherModel>()
        // Runs on IO; the list is shown again on the caller's dispatcher.
        withContext(Dispatchers.IO) { owner.rebuild { owner.iconCache.icons.remove(ItemKey(1, it.id)) } }
        showApps()
    }

    /** A link of the program's server that verifies the account's email opens the verification; a command link asks to run it. */
    private fun openLink(intent: Intent?) {
        // A path "/a.b.c" asks to run keyword "a" with arguments "b" and "c".
        if (intent?.data?.host == "command") return askToRunCommand(intent.data!!.path.orEmpty())
        // Any other host does nothing; a missing query parameter leaves its field empty.
        val link = intent?.data?.takeIf { it.host == "verify-email" } ?: return
        verifyEmail(link.getQueryParameter("email").orEmpty(), link.getQueryParameter("code").orEmpty())
    }

    /**
     * Verifies the account's email with the link's code; a refusal is told in the dialog, which stays
     * open to try again.
     */
    fun verifyEmail(email: String, code: String): DialogHost {
        val host = DialogHost(this, R.layout.email_verification_dialog)
        val content = host.dialog.content
        val scope = ChannelScope(this, content, host.dialog)
        val emailInput = content.findViewById<EditText>(R.id.email_input)!!.apply { setText(email) }
        val codeInput = content.findViewById<EditText>(R.id.code_input)!!.apply { setText(code) }
        // Runs until the message channel closes, showing each message as it comes.
        lifecycleScope.launch { for (message in host.messages) content.findViewById<TextView>(R.id.message_text)!!.text = message.text }
        content.findViewById<android.view.View>(R.id.verify_button)!!.setOnClickListener {
            lifecycleScope.launch { verifyAndRetry(host, scope, emailInput.text.toString(), codeInput.text.toString()) }
        }
        content.findViewById<android.view.View>(R.id.open_mail_button)!!.setOnClickListener { view ->
            val mail = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            lifecycleScope.launch { launchIntent(host, scope, view, mail) }
        }
        host.dialog.show()
        return host
    }

    /** A secret command, "/" then its keyword and each argument after a dot, is shown to be run; an unknown keyword shows nothing. */
    fun askToRunCommand(text: String) {
        // An empty path splits into one empty keyword.
        val parts = text.removePrefix("/").split('.')
        val type = CommandType.values().firstOrNull { it.keyword == parts[0] } ?: return
        DialogBuilder(this).apply { CaseDispatcher(23, SecretCommand(type, parts.drop(1)), ThemedResources(this@HomeActivity)).invoke(this) }.show()
    }

    /**
     * Once the theme has changed, a tip tells that themes are changed at any time and opens them (CaseDispatcher 14);
     * it is shown until it is dismissed or the Themes screen is opened from it.
     */
    private fun showThemeTip() {
        val tip = themeManager().themeHolder
        // Either stored mark keeps the tip away.
        if (tip.preferences.getBoolean(TipLambda.DISMISSED_KEY, false) || tip.preferences.getLong(ThemeHolder.FLAGS_KEY, 0L) and 262144L != 0L) return
        DialogBuilder(this).apply { CaseDispatcher(14, tip, contentView).invoke(this) }.show()
    }

    override fun onResume() {
        super.onResume()
        // Attached while resumed, and detached in onPause.
        homeController().attach(this)
        // Rebuilt at each resume, so the time and the next event are current.
        showClock()
        // Back on the home screen: the apps' use since the last time is recorded.
        lifecycleScope.launch(Dispatchers.IO) { get<AppSource>().recordUsage() }
        // Shown (again), the list is brought in step with the apps installed or removed meanwhile.
        lifecycleScope.launch { showApps() }
    }

    override fun onPause() {
        // Detached before super, matching the attach after super in onResume.
        homeController().detach(this)
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        homeController().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Brings the launcher database in step with the installed apps and shows its apps after the list's other items;
     * a check that failed is reported and the apps the database holds show (RatePromptFlagSaver sets its flag after one that worked);
     * the pinned widgets and shortcuts show with them.
     */
    suspend fun showApps() {
        val owner = get<LauncherModel>()
        // The flag saver and both loads run on IO; the list changes back on the main thread.
        val (apps, pinned) = withContext(Dispatchers.IO) { RatePromptFlagSaver(owner).save(); owner.loadItems() to owner.loadShortcuts() }
        // Replaced wholesale, so apps removed meanwhile disappear.
        appOrder.items.clear()
        appOrder.items.addAll(apps)
        showAppOrder()
        showPinnedItems(pinned)
    }

    private fun showAppOrder() {
        // Only apps go; pinned shortcuts are also AppClickInfo items and stay.
        listAdapter.items.removeAll { it is AppClickInfo && !it.item.isShortcut }
        // Appended at the end, after every other item.
        appOrder.items.mapTo(listAdapter.items) { AppClickInfo(it, this) }
        listAdapter.notifyDataSetChanged()
    }

    /** The pinned shortcuts shown, by their items' keys: a tap on one starts it ([startActivity]). */
    private var shortcuts = mapOf<ComponentKey, ShortcutInfo>()

    /** Shows the widgets of the home screen's host (their views kept by the host) and the [pinned] shortcuts before the apps. */
    private fun showPinnedItems(pinned: List<PinnedShortcutItem>) {
        // Replaced each time, so a shortcut no longer pinned stops starting.
        shortcuts = pinned.associate { it.componentKey to it.shortcut }
        // A view the host already holds is reused, so a widget never gets a second view.
        val widgets = widgetHost.appWidgetIds.map { id ->
            val view = widgetHost.views[id] as? AppWidgetHostView ?: widgetHost.createView(this, id, AppWidgetManager.getInstance(this).getAppWidgetInfo(id))
            HostWidgetItem(view)
        }
        // Widgets and shortcuts go together and come back fresh from [pinned].
        listAdapter.items.removeAll { it is HostWidgetItem || it is AppClickInfo && it.item.isShortcut }
        addBeforeApps(widgets + pinned.map { AppClickInfo(it, this) })
    }

    /** Adds [items] to the list before its apps (after its other items while there are none) and shows the list. */
    private fun addBeforeApps(items: List<ClickInfo>) {
        val apps = listAdapter.items.indexOfFirst { it is AppClickInfo }
        // The first AppClickInfo item. For [showPlayers] that may be a pinned shortcut, so players
        // land before shortcuts. With [clock, weather, app] the items go in at 2.
        listAdapter.items.addAll(if (apps < 0) listAdapter.items.size else apps, items)
        listAdapter.notifyDataSetChanged()
    }

    /** Shows the media sessions' players, as the notification listener last refreshed them, before the apps; a player keeps its tile. */
    private fun showPlayers(players: List<PlayerState>) {
        // An equal PlayerState keeps its existing tile; with duplicate players, the last tile
        // wins.
        val tiles = listAdapter.items.filterIsInstance<PlayerTile>().associateBy { it.player }
        listAdapter.items.removeAll { it is PlayerTile }
        addBeforeApps(players.map { tiles[it] ?: PlayerTile(it) })
    }

    /** Sorts (0) or reverts (1) the apps' order, or keeps it: sorted (2), by label (3), as given (5), for pro only (4). */
    fun orderApps(action: Int) {
        AppSortActions(appOrder, action).invoke(null, listView, null, null)
    }

    /** Pauses the device's other profiles (the work profile), or resumes them, then shows the apps again. */
    fun setWorkProfilePaused(paused: Boolean) {
        val profiles = ProfileSource(getSystemService(UserManager::class.java)!!)
        val target = if (paused) QuietModeState.ACTIVE else QuietModeState.PAUSED
        @Suppress("UNCHECKED_CAST")
        val update = QuietModeUpdater(profiles, target, paused, null) as (suspend CoroutineScope.() -> Any?)
        lifecycleScope.launch {
            // The profile change runs on IO; the apps are then shown on the main thread.
            withContext(Dispatchers.IO, update)
            showApps()
        }
    }

    /** Opens an app's main activity for its user, or starts a pinned shortcut. */
    override fun startActivity(key: ComponentKey, intent: Intent?, sourceBounds: Rect?, options: Bundle?) {
        // A key of a pinned shortcut starts the shortcut, never an activity.
        shortcuts[key]?.let { return getSystemService(LauncherApps::class.java)!!.startShortcut(it, sourceBounds, options) }
        val user = key.userHandle
        // A null user means this process's own user.
        if (user == null || user == Process.myUserHandle()) {
            val launch = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            launch.component = key.componentName
            launch.sourceBounds = sourceBounds
            // NEW_TASK starts the app in its own task rather than in the launcher's.
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED), options)
        } else {
            // Apps of other profiles are started through LauncherApps.
            getSystemService(LauncherApps::class.java)!!.startMainActivity(key.componentName, user, sourceBounds, options)
        }
    }

    /** Asks to become the default home app, where the system has the role and another app holds it. */
    private fun requestHomeRole() {
        // RoleManager exists from API 29.
        if (Build.VERSION.SDK_INT < 29) return
        val roles = getSystemService(RoleManager::class.java)
        if (ApiHelpers.isHomeRoleAvailable(roles) && !ApiHelpers.isHomeRoleHeld(roles)) {
            // The answer arrives in onActivityResult and is passed on to the home controller.
            startActivityForResult(ApiHelpers.createHomeRoleIntent(roles), REQUEST_HOME_ROLE)
        }
    }

    /** Sets up the weather's location: detects it and loads its weather, in a dialog. */
    fun setUpWeatherLocation(forceRefresh: Boolean) {
        val host = DialogHost(this, R.layout.weather_location_dialog)
        // The loader holds the activity weakly, so it does not keep it alive.
        val loader = WeatherLocationLoader(forceRefresh, get<WeatherLocationDeps>(), WeakReference(this), StyleProvider(this),
            get<WeatherPreferences>().isMetric)
        lifecycleScope.launch {
            loader.invoke(host, host.dialog.content)
            // Runs after the loader is done, so the tile shows the new location's weather.
            showWeatherTile()
        }
    }

    /** Shows today's events and weather in the calendar tile, at the top of the list. */
    fun showWeatherTile() {
        val day = java.util.Calendar.getInstance()
        // The range runs from midnight today to midnight tomorrow. Adding a day rolls over the
        // year end, from 31 December to 1 January.
        CalendarUtils.startOfDay(day)
        val start = day.timeInMillis
        day.add(java.util.Calendar.DAY_OF_YEAR, 1)
        val events = CalendarEvent.today(this, DateRange(start, day.timeInMillis))
        listAdapter.items.removeAll { it is WeatherDayTile }
        // While the weather is off, the tile shows today's events only.
        val weather = get<WeatherPreferences>().weather.takeIf { get<SharedPreferences>().getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) }
        // Inserted at 0. [showClock] also inserts at 0, so whichever runs last is on top; after
        // onResume that is the clock.
        listAdapter.items.add(0, WeatherDayTile(events, weather, this))
        listAdapter.notifyDataSetChanged()
    }

    /** Shows the clock and agenda header at the top of the list, with the time now and the next event. */
    fun showClock() {
        val calendarSettings = get<CalendarSettingsHolder>()
        val events = EventProvider(this)
        val agenda = AgendaModel(this, events, calendarSettings.settings)
        listAdapter.items.removeAll { it is CalendarClockItem }
        // A third of the screen height: 2400 px gives 800. The enabled state must hold a Boolean,
        // or this cast throws.
        listAdapter.items.add(0, CalendarClockItem(true, calendarSettings.enabledState.value as Boolean, Build.VERSION.SDK_INT >= 35,
            resources.displayMetrics.heightPixels / 3, this, this, agenda, ClockFormatter(this), ClockSettings(), events,
            lazy { KustomVariableSender(this) }, ClickActionResolver(agenda)))
        listAdapter.notifyDataSetChanged()
    }

    /** Shows the floating button's icon of the stored type (FAB_ICON_TYPE): 1 the app's icon, 2 the second one. */
    private fun showFabIcon() = fab.setImageResource(
        if (get<SharedPreferences>().getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1) == 2) R.drawable.ic_fab_icon_type_2 else R.drawable.ic_ip_app_dralalio_launcher)

    /** The settings that the home screen shows, shown again once they are switched. */
    private val shownSettings = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "dralalio.launcher.key.WEATHER_ENABLED" -> showWeatherTile()
            "dralalio.launcher.key.SHOW_BATTERY" -> showClock()
            "dralalio.launcher.key.FAB_ICON_TYPE" -> showFabIcon()
            "dralalio.launcher.key.ICON_SIZE_PERCENTAGE", "dralalio.launcher.key.HIDE_DESKTOP_LABELS" -> listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Also called in onCreate, after [listView] exists.
     */
    override fun onLayoutChanged() = listView.updatePadding(top = (get<HomeLayout>() as HomeLayoutImpl).favoritesTopPadding)

    /** A tap on the weather tile sets up the weather's location again. */
    override fun onTileClicked(tile: WeatherDayTile) = setUpWeatherLocation(false)

    /** Flips the floating button like a coin, flicked at [velocity] px/s; its flip counter counts it. */
    fun flipCoin(velocity: Float) {
        val theme = themeManager()
        lifecycleScope.launch {
            val lost = CoinFlipAnimation(fab, theme, theme.themePalette, velocity, get<EffectPlayer>() as HapticPlayer,
                get(), get(), true, this@HomeActivity).run(this)
            // The button is enabled again here only when the run returns true.
            if (lost) onFlipEnd()
        }
    }

    /** While the coin is in the air, the button takes no other flick. */
    override fun onFlipStart() {
        fab.isEnabled = false
    }

    override fun onFlipEnd() {
        fab.isEnabled = true
    }

    /** Opens the settings screen. */
    fun openSettings() = PreferencesScreen(this, get(), ViewHandler()).show(this)

    /** Turns the home-search integration on; the bridge answers [HomeSearchCallback]. */
    fun turnOnHomeSearch() {
        // The callback holds the view model weakly.
        SesameFrontend.setIntegrationState(this, true, HomeSearchCallback(true, get<ClockHolder>(), WeakReference(viewModel)))
    }

    override fun onStart() {
        super.onStart()
        // Listening only while started; onStop turns it off.
        widgetHost.setListening(true)
    }

    override fun onStop() {
        // Stopped before super, the reverse of onStart's order.
        widgetHost.setListening(false)
        super.onStop()
    }

    override fun onDestroy() {
        // Removes what onCreate added, so the managers and preferences do not keep this activity.
        themeManager().listeners.items.remove(viewModel)
        (get<HomeLayout>() as HomeLayoutImpl).changeListeners.listeners.remove(this)
        get<SharedPreferences>().unregisterOnSharedPreferenceChangeListener(shownSettings)
        super.onDestroy()
    }

    companion object {
        /**
         * The request code of the home role request; its result goes to the home controller.
         */
        const val REQUEST_HOME_ROLE = 1
    }
}
