/*
 * Compares the app entries stored in the database with the activities the launcher reports now,
 * and sorts their keys into sets to upsert, remove, disable or hide, which are returned together
 * as AppChanges. The model load is started asynchronously at the beginning. It is awaited only for
 * flag-2 entries that have no current activity, and it is cancelled once the loop ends.
 */
package app.ui

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CheckAppsChangedTask(private val owner: LauncherModel) {

    suspend fun run(coroutineScope: CoroutineScope): AppChanges {
        val packageManager = owner.context.packageManager
        // Started before the database read so that both can run alongside each other; a Deferred
        // keeps its result, so awaiting it again for later entries does not start a new load.
        val appsModel = coroutineScope.async { owner.loadModel(null) }
        val launcherPreferences = owner.preferences
        // Defaults to 0 when nothing is stored yet, and is passed unchanged to every sync call.
        val lastUpdatedDatabaseTime = launcherPreferences.getLong(
            "dralalio.launcher.key.LAST_UPDATED_DB_TIME",
            0
        )
        @Suppress("UNCHECKED_CAST")
        val appInfoList = DatabaseAccess.performBlocking(owner.appDao.database, true, false, QueryBlock(19)) as Array<AppEntry>
        val launcherActivityInfoList = owner.launcherApps.activityList()
        val userCache = owner.repository.userCache()
        val upsertSet = HashSet<AppKey>()
        val removeSet = HashSet<AppKey>()
        val disableSet = HashSet<AppKey>()
        val hideSet = HashSet<AppKey>()
        val launcherActivityInfoSet = HashMap<AppKey, LauncherActivityInfo>(launcherActivityInfoList.size)
        val currentTimeMillis = System.currentTimeMillis()
        // 72 h is 259,200,000 ms; an entry last used 80 h ago has a lastUsed below this cutoff.
        val oldTime = currentTimeMillis - (72 * 60 * 60 * 1000)
        // 14 days is 1,209,600,000 ms, which still fits in an Int before it is subtracted from the
        // Long.
        val veryOldTime = currentTimeMillis - (14 * 24 * 60 * 60 * 1000)
        // Every current activity starts as an upsert candidate; a matching database entry takes
        // its key out again below when sync reports no update.
        for (appActivityInfo in launcherActivityInfoList) {
            val key = AppKey(appActivityInfo.componentName, owner.repository.idOf(appActivityInfo.user))
            upsertSet.add(key)
            launcherActivityInfoSet[key] = appActivityInfo
        }
        // Stays true unless some flag-2 entry awaits a false result from the model load.
        var appsChanged = true
        appInfoList.forEach { appInfo ->
            val packageName = appInfo.packageName
            val key = AppKey(ComponentName(packageName, appInfo.className), appInfo.user)
            val appActivityInfo = launcherActivityInfoSet[key]
            if (appActivityInfo == null) {
                // Entries with flag 2 wait for the async check; a false result skips them
                if ((appInfo.flags and 2) == 2 && !appsModel.await()) {
                    // Such an entry ends up in none of the sets.
                    appsChanged = false
                    return@forEach
                }
                // Flag 0x100 hides entries unused for three days, flag 0x200 removes entries
                // unused for two weeks, all others are disabled
                val flags = appInfo.flags
                // 0x100 is tested first, so an entry with both bits set can only be hidden, never
                // removed; a flagged entry still inside its window goes into no set.
                when {
                    (flags and 0x100) == 0x100 -> {
                        if (oldTime > appInfo.lastUsed) {
                            hideSet.add(key)
                        }
                    }
                    (flags and 0x200) == 0x200 -> {
                        if (veryOldTime > appInfo.lastUsed) {
                            removeSet.add(key)
                        }
                    }
                    else -> {
                        disableSet.add(key)
                    }
                }
            } else {
                val newPi = PackageInfoHelper.getPackageInfo(packageManager, packageName)
                // Without package info the key stays in upsertSet.
                if (newPi != null) {
                    val updated = LauncherModel.sync(appActivityInfo, appInfo, newPi, appActivityInfo.user, userCache, lastUpdatedDatabaseTime, false)
                    if (!updated) {
                        upsertSet.remove(key)
                    }
                }
            }
        }
        // Stops the load if no entry awaited it; after an await it has already completed.
        appsModel.cancel()
        AppLog.debug("CheckAppsChangedTask: upsert=$upsertSet disable=$disableSet hide=$hideSet remove=$removeSet")
        return AppChanges(upsertSet, removeSet, disableSet, hideSet, appsChanged)
    }
}
