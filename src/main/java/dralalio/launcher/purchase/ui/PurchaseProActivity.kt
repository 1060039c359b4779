package dralalio.launcher.purchase.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.AnimationRunner
import app.ui.BillingStore
import app.ui.AppSettingsHolder
import app.ui.AssistantSettings
import app.ui.ClickHandler
import app.ui.EffectPlayer
import app.ui.IntentLauncher
import app.ui.PurchaseData
import app.ui.PurchaseFlow
import app.ui.HapticPlayer
import app.ui.UnlockedPurchaseView
import app.ui.ConnectionErrorAction
import app.ui.ConnectionHolder
import app.ui.ErrorReporter
import app.ui.InviteAcceptTask
import app.ui.InviteContext
import app.ui.InviteEndpoint
import app.ui.Promotion
import app.ui.PromotionFetchTask
import app.ui.PromotionScreen
import app.ui.PromotionSource
import app.ui.SessionSource
import dralalio.launcher.invite.InviteAcceptException
import dralalio.launcher.util.exception.HttpException
import dralalio.launcher.util.exception.ServerConnectionException
import kotlinx.coroutines.CoroutineScope
import app.ui.ErrorSink
import app.ui.ItemBinding
import app.ui.OfferLoadCoroutine
import app.ui.OfferPager
import app.ui.OfferPair
import app.ui.OfferTab
import app.ui.OffersViewModel
import app.ui.BottomSheetBuilder
import app.ui.CaseDispatcher
import app.ui.CaseFunction
import app.ui.ActionHost
import app.ui.InviteManager
import app.ui.GiftViewModel
import app.ui.show
import app.ui.ProLicenseType
import app.ui.ProOffers
import app.ui.RestoreOwner
import app.ui.RestorePurchasesTask
import dralalio.launcher.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The pro purchase screen: its offer tabs, each licence's offers loaded from the server (OfferLoadCoroutine), the
 * server's running promotion (PromotionFetchTask), the restore button and the invite code's redeeming; for a pro
 * user, the unlocked state (UnlockedPurchaseView) over them. Buying goes to the server's checkout; nothing here makes the user pro.
 */
class PurchaseProActivity : AppCompatActivity() {
    private var unlocked: UnlockedPurchaseView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_activity)
        val runner = AnimationRunner()
        val binding = ItemBinding(runner)
        val pager = OfferPager(findViewById(R.id.offer_pages))
        val yearlyTab = findViewById<TextView>(R.id.yearly_tab)!!
        val lifetimeTab = findViewById<TextView>(R.id.lifetime_tab)!!
        // Both tabs share the binding and the pager; the last argument tells them apart: 0 for
        // yearly, 1 for lifetime.
        yearlyTab.setOnClickListener(ClickHandler(binding, yearlyTab, OfferPair(OfferTab(pager)), 0))
        lifetimeTab.setOnClickListener(ClickHandler(binding, lifetimeTab, OfferPair(OfferTab(pager)), 1))
        runner.animate(yearlyTab, false)

        // A pro user sees the unlocked state over the offers.
        if ((get<AssistantSettings>() as AppSettingsHolder).status.active) {
            // The cast works because the module binds AppSettingsHolder as AssistantSettings. For
            // a non-pro user, unlocked stays null and the lifecycle calls below do nothing.
            unlocked = UnlockedPurchaseView(this, IntentLauncher(), PurchaseFlow(), get<EffectPlayer>() as HapticPlayer)
        }

        val store: BillingStore = get()
        val offers = OffersViewModel(this, get(), store)
        // The product ids of every licence type, in declaration order.
        lifecycleScope.launch { OfferLoadCoroutine(offers, ArrayList(ProLicenseType.values().map { it.productId })).run() }
        val restore = RestoreOwner(this, store, ErrorSink(this))
        findViewById<TextView>(R.id.restore_purchases_button)!!.setOnClickListener {
            // Each tap launches another restore job in lifecycleScope, which is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { RestorePurchasesTask(restore).run() }
        }
        val invites = InviteContext(this, get(), get())
        val inviteCode = findViewById<EditText>(R.id.invite_code_input)!!
        findViewById<TextView>(R.id.redeem_invite_button)!!.setOnClickListener {
            // The code is trimmed; an empty code is still sent.
            lifecycleScope.launch { redeemInvite(invites, inviteCode.text.toString().trim()) }
        }
        // Invite a friend: the rewards sheet (CaseDispatcher's case 3). The program keeps no licence type, so the
        // inviter's reward is the one without pro.
        findViewById<TextView>(R.id.invite_friend_button)!!.setOnClickListener {
            BottomSheetBuilder(null, this, null).apply { CaseDispatcher(3, InviteManager(this@PurchaseProActivity, get(), lifecycleScope), null).invoke(this) }.show()
        }
        // Gift pro: the button's job asks to confirm the gift (CaseDispatcher's cases 19 and 20), which is then stored (21).
        val gifts = GiftViewModel(this, lifecycleScope, get())
        findViewById<TextView>(R.id.gift_pro_button)!!.setOnClickListener { CaseDispatcher(19, gifts, SessionSource()).invoke(it) }
        val promotions = PromotionScreen(this, PromotionSource(get()), get())
        lifecycleScope.launch {
            try {
                // Only a failure to reach the server is caught and reported here.
                PromotionFetchTask(promotions).run()
            } catch (e: ServerConnectionException) {
                ErrorReporter.report(e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        unlocked?.onStart()
    }

    override fun onRestart() {
        super.onRestart()
        // The purchases may have changed meanwhile.
        unlocked?.onDataChanged(PurchaseData((get<AssistantSettings>() as AppSettingsHolder).status.active))
    }

    override fun onDestroy() {
        // The unlocked view is torn down before the activity's own teardown.
        unlocked?.onDestroy()
        super.onDestroy()
    }

    /** Redeems an invite code and tells whether it was accepted; a failure to reach the server is reported as such. */
    private suspend fun redeemInvite(invites: InviteContext, code: String) {
        val message = try {
            InviteAcceptTask(invites, code, SessionSource(), InviteEndpoint.REDEEM).run()
            R.string.invite_accepted
        } catch (e: InviteAcceptException) {
            val cause = e.cause
            // Only a connection failure that is not an HTTP error gets the connection dialog. An
            // HTTP error, still type 5, gets the generic message.
            if (e.type == 5 && cause is ServerConnectionException && cause !is HttpException) {
                lifecycleScope.launch(block = ConnectionErrorAction(ConnectionHolder(ErrorSink(this)), cause, null) as suspend CoroutineScope.() -> Unit)
                // Returns so that no toast follows the dialog.
                return
            }
            // getValue throws for a type outside 1–5.
            INVITE_ERRORS.getValue(e.type)
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showPromotion(promotion: Promotion?) {
        val banner = findViewById<TextView>(R.id.promotion_banner)!!
        banner.text = promotion?.text
        // A null promotion clears the text and hides the banner.
        banner.visibility = if (promotion == null) View.GONE else View.VISIBLE
    }

    /**
     * Shows each licence's offers on its page, or that none could be loaded; where the server could not be reached,
     * a tap on that line opens the help article about it ([CaseFunction] 6).
     */
    fun showOffers(offers: ProOffers?, serverUnavailable: Boolean) {
        val status = findViewById<TextView>(R.id.offers_status)!!
        // "Unreachable" is shown only when no offers arrived at all.
        val unreachable = offers == null && serverUnavailable
        status.setText(if (unreachable) R.string.purchase_offers_server_unreachable else if (offers == null) R.string.purchase_offers_unavailable else R.string.purchase_offers_title)
        // In any other state the click listener is removed, so no old help link remains.
        status.setOnClickListener(if (unreachable) View.OnClickListener { CaseFunction(6).invoke(ActionHost(this), it) } else null)
        showOffer(findViewById(R.id.yearly_offer)!!, offers?.yearly)
        showOffer(findViewById(R.id.lifetime_offer)!!, offers?.lifetime)
    }

    private companion object {
        /**
         * The keys are InviteAcceptException's types 1–5.
         */
        val INVITE_ERRORS = mapOf(
            1 to R.string.invite_error_already_accepted,
            2 to R.string.invite_error_own_code,
            3 to R.string.invite_error_not_found,
            4 to R.string.invite_error_blocked,
            5 to R.string.invite_error_failed,
        )
    }

    private fun showOffer(view: TextView, offer: OfferPair?) {
        val option = offer?.primary
        // The primary option comes first, then the secondary, one per line. A missing option is
        // skipped, and no offer gives an empty text.
        view.text = listOfNotNull(option, offer?.secondary).joinToString("\n") { it.text }
        // Only the primary option starts a purchase. With no primary option the listener is
        // cleared.
        view.setOnClickListener(option?.let { { _ -> it.onPurchaseRequested(it.type) } })
    }
}
