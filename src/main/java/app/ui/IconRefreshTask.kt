/*
 * Writes the pending apps through the app DAO in a single suspending database block, and rethrows
 * any SQLException as a PrException with code 1.
 */
package app.ui

import android.database.SQLException
import dralalio.launcher.util.exception.PrException

class IconRefreshTask(
    private val launcherModel: LauncherModel,
    private val pendingApps: ArrayList<*>
) {
    suspend fun run() {
        try {
            val dao = launcherModel.appDao
            DatabaseAccess.performSuspending(
                DaoBlock(15, dao, pendingApps),
                dao.database,
                false,
                true
            )
        } catch (e: SQLException) {
            throw PrException(1, e)
        }
    }
}
