/*
 * Exercises the home screen's app list against packages installed through installApp and
 * uninstallApp, which set both Robolectric's package manager and its LauncherApps shadow. Results
 * arrive asynchronously, so the tests poll: sleep 10 ms, idle the main looper, read again, some
 * with a 5-second deadline. Shared state comes from Koin: the apps table of Database,
 * LauncherModel with its icon cache, the SharedPreferences, and IconPackManagerImpl. The settings
 * menu is reached with tapFab and tapRow, and dialogs are read through their TextViews.
 */
package dralalio.launcher.ui

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.UserInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.IconDrawable
import app.ui.IconPack
import app.ui.IconPackManagerImpl
import app.ui.ItemKey
import app.ui.LauncherModel
import app.ui.named
import app.ui.tapFab
import app.ui.tapRow
import app.ui.texts
import com.google.common.collect.Multimap
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Installs an app with one launchable activity, as the host would list it for [user]. */
fun installApp(packageName: String, label: String, user: UserHandle = Process.myUserHandle()) {
    val context: Context = RuntimeEnvironment.getApplication()
    // The activity is named packageName followed by ".Main", and the label is set on both the
    // activity and its application info.
    val activity = ActivityInfo().apply {
        name = "$packageName.Main"
        this.packageName = packageName
        nonLocalizedLabel = label
        applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
        }
    }
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = activity.applicationInfo
        activities = arrayOf(activity)
    })
    // LauncherActivityInfo is built by reflection through its (Context,
    // LauncherActivityInfoInternal) constructor; the incremental state marks the package as not
    // loading, with progress 1.
    val info = ReflectionHelpers.callConstructor(
        LauncherActivityInfo::class.java,
        ClassParameter.from(Context::class.java, context),
        ClassParameter.from(
            LauncherActivityInfoInternal::class.java,
            LauncherActivityInfoInternal(activity, IncrementalStatesInfo(false, 1f, 0), user),
        ),
    )
    // Adds the entry under user, so one package installed for two users yields two launchable
    // entries.
    shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(user, info)
}

/** Uninstalls [packageName] as the host would: its package, its launchable activities, LauncherApps' callbacks and the broadcast. */
fun uninstallApp(packageName: String) {
    val context: Context = RuntimeEnvironment.getApplication()
    shadowOf(context.packageManager).removePackage(packageName)
    // ShadowLauncherApps keeps its entries in the static activityList multimap, edited here by
    // reflection; every entry of the package is dropped, for all users.
    ReflectionHelpers.getStaticField<Multimap<UserHandle, LauncherActivityInfo>>(ShadowLauncherApps::class.java, "activityList")
        .entries().removeIf { it.value.componentName.packageName == packageName }
    // The callbacks and the broadcast come after the state is cleared, so a listener that queries
    // again on them already finds the app gone.
    shadowOf(context.getSystemService(LauncherApps::class.java)).notifyPackageRemoved(packageName)
    context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$packageName")))
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeAppsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun homeListShowsTheAppsInOrderAndATapLaunchesOne() {
        installApp("org.example.zebra", "Zebra")
        installApp("org.example.atlas", "Atlas")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The apps come after the clock and agenda header and the calendar tile.
        while (activity.listView.childCount < 4) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val first = activity.listView.getChildAt(2) as TextView
        // Atlas comes first although Zebra was installed first, so the rows are ordered by label.
        assertEquals(listOf("Atlas", "Zebra"), (2..3).map { (activity.listView.getChildAt(it) as TextView).text.toString() })

        first.performClick()
        assertEquals(ComponentName("org.example.atlas", "org.example.atlas.Main"), shadowOf(activity).nextStartedActivity.component)

        // The launch is written to the app's row: its time of use and its profile's flag (1, the primary user).
        val db = get<Database>(Database::class.java).readableDatabase
        // Reads lastUsed and flags of the app's row; moveToFirst's result is ignored, so the row
        // must already exist.
        fun row() = db.rawQuery("SELECT lastUsed, flags FROM apps WHERE packageName = ?", arrayOf("org.example.atlas"))
            .use { it.moveToFirst(); it.getLong(0) to it.getInt(1) }
        val deadline = System.currentTimeMillis() + 5000
        // The write follows the launch asynchronously, so lastUsed is polled for up to 5 s until
        // it leaves 0.
        while (row().first == 0L && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(row().first > 0)
        assertEquals(1, row().second)
    }

    @Test
    fun theListKeepsInStepWithAppsRemovedAndInstalledWhileTheHomeScreenIsAway() {
        installApp("org.example.atlas", "Atlas")
        installApp("org.example.zebra", "Zebra")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        fun shown(): List<String> {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            // Each read first sleeps and idles the looper, so a loop built on shown() lets the
            // list make progress between checks.
            return controller.get().listAdapter.items.filterIsInstance<AppClickInfo>().map { it.item.label }
        }
        while (shown() != listOf("Atlas", "Zebra")) continue

        controller.pause().stop()
        uninstallApp("org.example.zebra")
        installApp("org.example.mail", "Mail")
        // Brought back with a home intent, the restarted activity must pick up both changes within
        // 5 s.
        controller.restart().newIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).resume()
        val deadline = System.currentTimeMillis() + 5000
        while (shown() != listOf("Atlas", "Mail") && System.currentTimeMillis() < deadline) continue
        // Repeated after the deadline so that a timeout fails showing the expected and actual
        // lists.
        assertEquals(listOf("Atlas", "Mail"), shown())
    }

    @Test
    @Config(shadows = [BadgingPackageManager::class])
    fun anAppOfTheWorkProfileGetsTheHostsWorkBadge() {
        val users = context.getSystemService(UserManager::class.java)!!
        // User 10 is added both as a user profile and as a managed profile of user 0.
        val work = UserHandle.of(10)
        shadowOf(users).addUserProfile(work)
        shadowOf(users).addProfile(0, 10, "work", UserInfo.FLAG_MANAGED_PROFILE)
        installApp("org.example.mail", "Mail")
        // The same package under the work user gives a second launchable entry with its own label.
        installApp("org.example.mail", "Work mail", work)
        // A work app that the icon pack in use draws gets the badge on the pack's icon.
        get<IconPackManagerImpl>(IconPackManagerImpl::class.java).setIconPack(IconPack(context.packageName, context), false)
        installApp("org.example.ic_ip_act_bell", "Work bell", work)
        // Sorted by label, the rows are Mail, Work bell, Work mail: the personal Mail is unbadged,
        // Work bell's badge wraps the pack's IconDrawable at layer 0, and Work mail is badged too.
        val icons = shownAppIcons(3)
        assertFalse(icons[0] is BadgedIcon)
        assertTrue((icons[1] as BadgedIcon).getDrawable(0) is IconDrawable)
        assertTrue(icons[2] is BadgedIcon)
    }

    @Test
    fun anAppThatTheIconPackInUseDrawsShowsThePacksIconInTheIconShape() {
        get<IconPackManagerImpl>(IconPackManagerImpl::class.java).setIconPack(IconPack(context.packageName, context), false)
        installApp("org.example.ic_ip_act_bell", "Bell")
        installApp("org.example.zebra", "Zebra")
        val icons = shownAppIcons(2)
        // Bell sorts before Zebra, so index 0 is the pack-drawn app and index 1 keeps a non-pack
        // icon.
        assertTrue(icons[0] is IconDrawable)
        assertFalse(icons[1] is IconDrawable)
    }

    /**
     * The strings of every TextView in the dialog's window.
     */
    private fun android.app.Dialog.rows() = window!!.decorView.texts().map { it.text.toString() }

    /** Starts the home screen, waits for [count] app rows and loads each row's icon as the row does. */
    private fun shownAppIcons(count: Int): List<Drawable> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Polls with no deadline until count app rows are in the adapter.
        while (activity.listAdapter.items.filterIsInstance<AppClickInfo>().size < count) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // Icons are loaded in adapter order, so indexes match the list's label order.
        return activity.listAdapter.items.filterIsInstance<AppClickInfo>().map { runBlocking { it.getItem().loadIcon(context) } }
    }

    /** The host's work badge, which Robolectric's package manager leaves out. */
    class BadgedIcon(icon: Drawable) : LayerDrawable(arrayOf(icon, ColorDrawable(Color.BLUE)))

    /**
     * Used only by the test that names it in its Config: the icon comes back unchanged for the
     * test's own user and is wrapped in BadgedIcon for any other user.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class BadgingPackageManager : ShadowApplicationPackageManager() {
        @Implementation
        override fun getUserBadgedIcon(icon: Drawable, user: UserHandle): Drawable =
            if (user == Process.myUserHandle()) icon else BadgedIcon(icon)
    }

    @Test
    fun checkKeepsTheDatabaseInStepWithTheInstalledApps() {
        installApp("org.example.kept", "Kept")
        val owner = get<LauncherModel>(LauncherModel::class.java)
        // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, thirty days before now.
        val old = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000
        val db = get<Database>(Database::class.java).writableDatabase
        // Rows of apps that are gone: one to disable, one unused for long with flag 0x100 to hide, one with 0x200 to remove.
        for ((name, flags) in listOf("gone" to 0, "hidden" to 0x100, "removed" to 0x200)) {
            // None of the three packages is installed; every row uses user 0 and the old lastUsed.
            db.execSQL(
                "INSERT INTO apps (packageName, className, user, label, flags, lastUsed) VALUES (?, ?, 0, ?, ?, ?)",
                arrayOf("org.example.$name", "org.example.$name.Main", name, flags, old),
            )
        }

        // refresh checks the table against the installed apps, then loadItems lists what would be
        // shown.
        val items = runBlocking { owner.refresh(); owner.loadItems() }

        assertEquals(listOf("Kept"), items.map { it.label })
        // SQLite's default binary collation sorts upper case first, so "Kept" comes before "gone";
        // the "removed" row is absent, "gone" is disabled and "hidden" is hidden.
        db.rawQuery("SELECT label, hidden, disabled FROM apps ORDER BY label", null).use {
            val rows = generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getInt(1)} ${it.getInt(2)}" else null }.toList()
            assertEquals(listOf("Kept 0 0", "gone 0 1", "hidden 1 0"), rows)
        }
    }

    @Test
    fun theSettingsRowRebuildsTheRowsOfTheLaunchableAppsAnew() {
        installApp("org.example.kept", "Kept")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        while (activity.listAdapter.items.none { it is AppClickInfo }) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val owner = get<LauncherModel>(LauncherModel::class.java)
        val db = get<Database>(Database::class.java).writableDatabase
        // Renaming every row lets the test see when the rebuild has replaced it.
        db.execSQL("UPDATE apps SET label = 'Old'")
        val oldId = db.rawQuery("SELECT id FROM apps", null).use { it.moveToFirst(); it.getInt(0) }
        // Seeds the icon cache under the old id so the rebuild can be seen to drop it.
        owner.iconCache.icons[ItemKey(1, oldId)] = ColorDrawable(Color.RED)

        activity.tapFab().tapRow("Rebuild app list")
        fun rows() = db.rawQuery("SELECT label, id FROM apps", null).use {
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getInt(1) else null }.toList()
        }
        val deadline = System.currentTimeMillis() + 5000
        // single() also requires the rebuild to leave exactly one row, for the one installed app.
        while (rows().single().first == "Old" && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("Kept", rows().single().first)
        // A new id shows the row was written anew rather than updated in place.
        assertTrue(rows().single().second != oldId)
        assertFalse(owner.iconCache.icons.containsKey(ItemKey(1, oldId)))
    }

    @Test
    fun aLongPressRenamesAnAppAndTheNameOutlastsARefresh() {
        installApp("org.example.atlas", "Atlas")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fun shown() = activity.listAdapter.items.filterIsInstance<AppClickInfo>().map { it.item.label }
        while (shown().isEmpty()) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // The long press on the row labelled Atlas opens the rename dialog, with its EditText at
        // R.id.edit_text.
        activity.listView.texts().named("Atlas").performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText("Maps")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        while (shown() != listOf("Maps")) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        // A later check of the installed apps keeps the name it was given.
        assertEquals(listOf("Maps"), get<LauncherModel>(LauncherModel::class.java).let { runBlocking { it.refresh(); it.loadItems() } }.map { it.label })
    }

    @Test
    fun aFailedCheckOfTheAppsIsReportedAndTheRatePromptFlagWaitsForOneThatWorked() {
        installApp("org.example.kept", "Kept")
        installApp("org.example.atlas", "Atlas")
        val db = get<Database>(Database::class.java).writableDatabase
        // Kept's row exists beforehand, so only Atlas needs an insert, which the trigger below
        // aborts.
        db.execSQL("INSERT INTO apps (packageName, className, user, label, flags, lastUsed) VALUES (?, ?, 0, ?, 0, 0)",
            arrayOf("org.example.kept", "org.example.kept.Main", "Kept"))
        // The new app's row can't be written: the check fails with PrException (code 1).
        db.execSQL("CREATE TRIGGER refuse BEFORE INSERT ON apps BEGIN SELECT RAISE(ABORT, 'refused'); END")
        val prefs = get<SharedPreferences>(SharedPreferences::class.java)
        fun shown(activity: HomeActivity): List<String> {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            return activity.listAdapter.items.filterIsInstance<AppClickInfo>().map { it.item.label }
        }

        val failed = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        // The failed check leaves the list at the rows already stored, which is Kept alone.
        while (shown(failed) != listOf("Kept") && System.currentTimeMillis() < deadline) continue
        assertEquals(listOf("Kept"), shown(failed))
        // The failure is logged under the ErrorReporter tag, and the preference key stays unset.
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").any { it.msg == "Failed with code 1" })
        assertFalse(prefs.contains("dralalio.launcher.key.BPixDkGG9H"))

        db.execSQL("DROP TRIGGER refuse")
        // With the trigger gone, a fresh home screen completes the check and shows both apps, and
        // only then is the key stored as true; the loop below has no deadline.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        while (shown(home) != listOf("Atlas", "Kept")) continue
        assertTrue(prefs.getBoolean("dralalio.launcher.key.BPixDkGG9H", false))
    }

    @Test
    fun widgetHostListensWhileTheHomeScreenIsStarted() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val host = controller.get().widgetHost
        assertTrue(shadowOf(host).isListening)
        assertEquals(1, host.hostCounter.count)

        // Once the looper has run, stopping the activity stops the host listening and brings its
        // counter back to 0.
        controller.stop()
        ShadowLooper.idleMainLooper()
        assertFalse(shadowOf(host).isListening)
        assertEquals(0, host.hostCounter.count)
    }

    @Test
    fun workProfileIsPausedAndResumed() {
        val users = context.getSystemService(UserManager::class.java)!!
        val work = UserHandle.of(10)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Without a work profile the row is not offered.
        assertFalse(activity.tapFab().rows().contains("Pause work profile"))
        shadowOf(users).addUserProfile(work)
        shadowOf(users).addProfile(0, 10, "work", UserInfo.FLAG_MANAGED_PROFILE)
        // Granted so the launcher may toggle the work profile's quiet mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MODIFY_QUIET_MODE")

        // The first pass pauses by tapping "Enable" in the dialog, and the second resumes through
        // "Disable". Each pass polls up to 300 × 10 ms, about 3 s, for quiet mode to match.
        for (paused in listOf(true, false)) {
            activity.tapFab().tapRow("Pause work profile")
            ShadowDialog.getLatestDialog().window!!.decorView.texts().named(if (paused) "Enable" else "Disable").performClick()
            for (i in 0 until 300) {
                if (users.isQuietModeEnabled(work) == paused) break
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
            assertEquals(paused, users.isQuietModeEnabled(work))
        }
    }

    @Test
    fun appsAreSortedRevertedAndKeptWithAMessageWhenSortedAlready() {
        installApp("org.example.zebra", "Zebra")
        installApp("org.example.atlas", "Atlas")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Both apps must be in appOrder.items, the order that Sort and Revert act on, before the
        // menu is used.
        while (activity.appOrder.items.size < 2) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        fun shown() = activity.listAdapter.items.filterIsInstance<AppClickInfo>().map { it.item.label }

        // The revert row is offered only while a sort's backup exists: not on a fresh screen, nor after a revert.
        val settings = activity.tapFab()
        assertFalse(settings.rows().contains("Revert app order"))
        settings.tapRow("Sort apps")
        // Atlas, Zebra is already in order, so Sort only shows the apps_already_sorted toast.
        assertEquals(context.getString(R.string.apps_already_sorted), ShadowToast.getTextOfLatestToast())
        // Reversing in place to Zebra, Atlas gives the next Sort something to change.
        activity.appOrder.items.reverse()
        settings.tapRow("Sort apps")
        assertEquals(listOf("Atlas", "Zebra"), shown())
        activity.tapFab().tapRow("Revert app order")
        // Revert restores the order from before the sort, Zebra then Atlas.
        assertEquals(listOf("Zebra", "Atlas"), shown())
        assertFalse(activity.tapFab().rows().contains("Revert app order"))

        // Kept as given, the order is the apps' ranks in the database.
        activity.orderApps(5)
        // Lets the posted write finish before the ranks are read; they follow the reverted order,
        // Zebra then Atlas.
        ShadowLooper.idleMainLooper()
        val db = get<Database>(Database::class.java).readableDatabase
        db.rawQuery("SELECT label FROM apps ORDER BY rank", null).use {
            assertEquals(listOf("Zebra", "Atlas"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
    }
}
