package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dralalio.launcher.purchase.ui.PurchaseProActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What the purchase screen tells the state it shows. */
interface PurchaseLifecycle {
    fun onDataChanged(data: PurchaseData)
    fun onDestroy()
    suspend fun onAttach()
    fun onStart()
    fun onStop()
    fun onResume()
    fun onPause()
    suspend fun runEntranceAnimation()
    suspend fun animateOut()
}

/** The user's purchases changed: whether pro is active now. */
class PurchaseData(val active: Boolean)

/** One state of the purchase screen: its layout, laid over the screen's content, and the scope of its animations. */
abstract class PurchaseView(activity: PurchaseProActivity, layout: Int) {
    val context = activity
    val container: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
    /**
     * Inflating against container without attaching gives the layout its LayoutParams; addView
     * then puts it above the existing content.
     */
    val contentView: View = LayoutInflater.from(activity).inflate(layout, container, false).also { container.addView(it) }
    /**
     * Main dispatcher lets animations touch views; SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Does nothing unless a state overrides it.
     */
    open suspend fun onAttach() {}
}

/** The user's pro purchases in the app store; the billing stand-in has none, so no purchase time is known. */
class PurchaseFlow {
    class PurchaseItem(val price: Long)

    /**
     * Always succeeds with an empty list.
     */
    suspend fun loadPrices(): Result<List<PurchaseItem>> = Result.success(emptyList())
}
