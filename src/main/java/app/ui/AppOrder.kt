package app.ui

import android.content.ContentValues
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The home screen's apps in the order that the user gives them: sorted or reverted by
 * [AppSortActions], kept as the apps' ranks, or back to the default order. [onOrderChanged] shows
 * the order again.
 */
class AppOrderViewModel(
    @JvmField val context: Context,
    private val dao: LauncherDao,
    @JvmField val settings: Any,
    @JvmField val iconController: IconController,
    @JvmField val scope: CoroutineScope?,
    private val onOrderChanged: () -> Unit,
) {
    @JvmField val items = ArrayList<CorrectionItem>()
    @JvmField var itemsBackup: ArrayList<CorrectionItem>? = null
    @JvmField var state = 0
    @JvmField val handler = HandlerHolder()

    fun refreshOrder() = onOrderChanged()

    /** Keeps the shown order: each app's rank becomes its place in the list; null ranks give the default order. */
    fun saveOrder(ranked: Boolean) {
        // All rows are written in one performBlocking call, which finishes before the refresh
        // below.
        DatabaseAccess.performBlocking(dao.database, false, true) { connection ->
            items.forEachIndexed { index, item ->
                val values = ContentValues()
                // For example, the third item gets rank 2; when unranked, every rank is cleared.
                if (ranked) values.put("rank", index) else values.putNull("rank")
                // Rows are matched on the item's subId as the apps table's id.
                connection.update("apps", values, "id = ?", arrayOf(item.itemKey.subId.toString()))
            }
        }
        // Refreshes after the write, so the shown order reads the new ranks.
        refreshOrder()
    }
}

/** Sorts the apps and keeps their order. */
class SortAppsBlock(private val viewModel: AppOrderViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sorted in place, so the list and the saved ranks agree.
        viewModel.items.sortWith(CorrectionItem.comparator)
        viewModel.saveOrder(true)
    }
}

/** Gives the apps their default order again: by label, with no ranks. */
class ReorderRevertAction(private val viewModel: AppOrderViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Case-insensitive, so "mail" and "Mail" sort together; saveOrder(false) then clears the
        // ranks.
        viewModel.items.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.label })
        viewModel.saveOrder(false)
    }
}

/** Keeps the order that the user gave the apps. */
open class ReorderMenuAction(private val viewModel: AppOrderViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveOrder(true)
}

class ReorderDefaultAction(viewModel: AppOrderViewModel, completion: Any?) : ReorderMenuAction(viewModel, completion)

/** Work posted to the main thread: kind 24 has [target] start [arg]. */
class PostRunnable(val kind: Int, private val target: HandlerHost, private val arg: Any?) : Runnable {
    override fun run() = target.start(arg)
}

/** What starts the work that a [PostRunnable] hands it. */
fun interface HandlerHost {
    fun start(arg: Any?)
}
