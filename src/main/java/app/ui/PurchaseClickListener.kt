package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.purchase.ui.PurchaseProActivity
import kotlinx.coroutines.launch

/**
 * The unlocked purchase screen's buttons: 9 manage the purchase (the server's page for it, in the browser),
 * 10 discover the features (back to the program).
 */
class PurchaseClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 9 needs an UnlockedPurchaseView target; every other kind, not only 10, finishes
            // a PurchaseProActivity.
            9 -> {
                val view = target as UnlockedPurchaseView
                // server_url must end with a slash, since the path is appended directly.
                val url = view.context.getString(R.string.server_url) + "purchase/manage"
                IntentLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)), view.context, v)
            }
            else -> (target as PurchaseProActivity).finish()
        }
    }
}

/** 7: once the unlocked screen's guideline is attached, its layout is in place, and its entrance runs. */
class GuidelineCallback(private val kind: Int, private val view: UnlockedPurchaseView) : (View) -> Unit {
    override fun invoke(guideline: View) {
        // Runs in the view's scope, so cancelling that scope stops the entrance; onAttach finishes
        // before the animation starts.
        view.scope.launch {
            view.onAttach()
            view.runEntranceAnimation()
        }
    }
}

/** 2: the card's gradient shows as its radius starts to grow. */
class GradientAnimatorListener(private val kind: Int, private val view: UnlockedPurchaseView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Set at once rather than faded in.
        view.cardGradientView.alpha = 1f
    }
}
