package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.UserHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/** The launcher's apps: keeps the launcher database in step with the installed apps and gives the list's items. */
class LauncherModel(
    val context: Context,
    val preferences: SharedPreferences,
    val appDao: LauncherDao,
    val launcherApps: LauncherAppSource,
    val repository: UserProfiles,
) : LabelProvider, IconFactory, UserRepository, DataRepository {

    val iconCache = IconCache()

    override val iconRenderer = IconFactoryImpl(context)
    override val iconSize: Int get() = iconRenderer.iconSize
    val loaderCache = LoaderCache()

    /** The preferences, as the one-time flag after a refresh (RatePromptFlagSaver) names [preferences]. */
    override val prefs: SharedPreferences get() = preferences

    /** What the apps' icons are loaded and badged with. */
    val iconUser = IconUserScope(DispatcherHolder(CoroutineScope(SupervisorJob() + Dispatchers.IO)), IconFactoryHolder(iconRenderer))

    override val appContext: Context get() = context

    override suspend fun update() {
        refresh()
    }

    override fun bindItem(item: ItemIconHolder) {
        // The cached icon of the item is dropped. The cast throws for any holder that is not a
        // CorrectionItem.
        iconCache.icons.remove((item as CorrectionItem).itemKey)
    }

    /** Whether the apps of [user] (of every profile when null) can be listed now: unlocked, quiet mode off. */
    fun loadModel(user: UserHandle?): Boolean =
        (if (user == null) repository.profiles() else listOf(user)).all {
            // A single locked or quiet profile makes the answer false. An empty profile list gives
            // true.
            repository.userManager.isUserUnlocked(it) && !repository.userManager.isQuietModeEnabled(it)
        }

    /** Brings the database in step with the installed apps; [loadItems] then gives the apps of the list. */
    override suspend fun refresh() {
        // The check runs in this call's scope, so refresh goes on only after it and all its child
        // coroutines have finished.
        applyChanges(coroutineScope { CheckAppsChangedTask(this@LauncherModel).run(this) })
    }

    suspend fun applyChanges(changes: AppChanges) {
        // When two activities share a key, associate keeps the label of the last one.
        val labels = launcherApps.activityList()
            .associate { AppKey(it.componentName, repository.idOf(it.user)) to it.label.toString() }
        // The apps to add or write again go in through IconRefreshTask, with their labels.
        IconRefreshTask(this, changes.upsert.mapTo(ArrayList()) { it to labels.getValue(it) }).run()
        // These marks come after the upserts because upsert sets hidden and disabled back to 0,
        // which would undo an earlier mark.
        DatabaseAccess.performBlocking(appDao.database, false, true) { connection ->
            changes.remove.forEach { appDao.remove(connection, it) }
            changes.disable.forEach { appDao.mark(connection, it, "disabled") }
            changes.hide.forEach { appDao.mark(connection, it, "hidden") }
        }
        // A check that had to skip apps keeps the last time, so that they are checked again.
        if (changes.appsChanged) {
            preferences.edit().putLong(LAST_UPDATED_DB_TIME, System.currentTimeMillis()).apply()
        }
    }

    /**
     * Writes the launcher database anew from the launchable apps of every user profile (CaseDispatcher's case 7);
     * [callback] hears of each row that was there before. Gives whether the rows were written.
     */
    fun rebuild(callback: LoadCallback): Boolean {
        // Case 7 sets this through the reference. It stays false unless the case reports the rows
        // as written.
        val written = Ref.BooleanRef()
        CaseDispatcher(7, this, written).invoke(callback)
        return written.element
    }

    /** The shown apps of the launcher database, in their sort order. */
    fun loadItems(): List<CorrectionItem> {
        @Suppress("UNCHECKED_CAST")
        val entries = DatabaseAccess.performBlocking(appDao.database, true, false, QueryBlock(19)) as Array<AppEntry>
        val params = ItemParams(context, iconCache, appDao.database, this, this, repository, repository)
        // Hidden and disabled rows are dropped. The order comes only from
        // CorrectionItem.comparator, not from the query.
        return entries.filter { !it.hidden && !it.disabled }
            .map { LauncherAppItem(it, repository.userOf(it.user), params) }
            .sortedWith(CorrectionItem.comparator)
    }

    /** The shortcuts pinned on the home screen, of each profile whose apps can be listed; none while the launcher may not read shortcuts. */
    fun loadShortcuts(): List<PinnedShortcutItem> {
        val apps = launcherApps.launcherApps
        // LauncherApps.getShortcuts throws a SecurityException without this permission, so there
        // is an early return.
        if (!apps.hasShortcutHostPermission()) return emptyList()
        val query = LauncherApps.ShortcutQuery().setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED)
        val params = ItemParams(context, iconCache, appDao.database, this, this, repository, repository)
        // Profiles that are locked or in quiet mode are skipped. orEmpty turns a null shortcut
        // list into none.
        return repository.profiles().filter(::loadModel).flatMap { apps.getShortcuts(query, it).orEmpty() }.map { PinnedShortcutItem(it, params) }
    }

    companion object {
        /**
         * The preference key under which applyChanges stores the time of its last write.
         */
        const val LAST_UPDATED_DB_TIME = "dralalio.launcher.key.LAST_UPDATED_DB_TIME"

        /** Whether the app's row must be written again: the app was updated since the last write, or its row is out of step. */
        @JvmStatic
        fun sync(
            info: LauncherActivityInfo, entry: AppEntry, packageInfo: PackageInfo, user: UserHandle,
            userCache: Map<Long, UserHandle>, lastUpdatedDatabaseTime: Long, force: Boolean,
        ): Boolean = force || packageInfo.lastUpdateTime > lastUpdatedDatabaseTime || entry.hidden || entry.disabled ||
            entry.label != info.label.toString() || userCache[entry.user] != user
    }
}
