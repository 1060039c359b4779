package dralalio.launcher.purchase.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.AnimationRunner
import app.ui.BillingStore
import app.ui.ClickHandler
import app.ui.ErrorSink
import app.ui.ItemBinding
import app.ui.OfferLoadCoroutine
import app.ui.OfferPager
import app.ui.OfferPair
import app.ui.OfferTab
import app.ui.OffersViewModel
import app.ui.ProLicenseType
import app.ui.ProOffers
import app.ui.RestoreOwner
import app.ui.RestorePurchasesTask
import dralalio.launcher.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The pro purchase screen: its offer tabs, each licence's offers loaded from the server (OfferLoadCoroutine) and
 * the restore button. Buying goes to the server's checkout; nothing here makes the user pro.
 */
class PurchaseProActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_activity)
        val runner = AnimationRunner()
        val binding = ItemBinding(runner)
        val pager = OfferPager(findViewById(R.id.offer_pages))
        val yearlyTab = findViewById<TextView>(R.id.yearly_tab)!!
        val lifetimeTab = findViewById<TextView>(R.id.lifetime_tab)!!
        yearlyTab.setOnClickListener(ClickHandler(binding, yearlyTab, OfferPair(OfferTab(pager)), 0))
        lifetimeTab.setOnClickListener(ClickHandler(binding, lifetimeTab, OfferPair(OfferTab(pager)), 1))
        runner.animate(yearlyTab, false)

        val store: BillingStore = get()
        val offers = OffersViewModel(this, get(), store)
        lifecycleScope.launch { OfferLoadCoroutine(offers, ArrayList(ProLicenseType.values().map { it.productId })).run() }
        val restore = RestoreOwner(this, store, ErrorSink(this))
        findViewById<TextView>(R.id.restore_purchases_button)!!.setOnClickListener {
            lifecycleScope.launch { RestorePurchasesTask(restore).run() }
        }
    }

    /** Shows each licence's offers on its page, or that none could be loaded. */
    fun showOffers(offers: ProOffers?) {
        findViewById<TextView>(R.id.offers_status)!!.setText(if (offers == null) R.string.purchase_offers_unavailable else R.string.purchase_offers_title)
        showOffer(findViewById(R.id.yearly_offer)!!, offers?.yearly)
        showOffer(findViewById(R.id.lifetime_offer)!!, offers?.lifetime)
    }

    private fun showOffer(view: TextView, offer: OfferPair?) {
        val option = offer?.primary
        view.text = listOfNotNull(option, offer?.secondary).joinToString("\n") { it.text }
        view.setOnClickListener(option?.let { { _ -> it.onPurchaseRequested(it.type) } })
    }
}
