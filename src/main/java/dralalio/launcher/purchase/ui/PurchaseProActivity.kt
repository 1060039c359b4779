package dralalio.launcher.purchase.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.AnimationRunner
import app.ui.ClickHandler
import app.ui.ItemBinding
import app.ui.OfferPager
import app.ui.OfferPair
import app.ui.OfferTab
import dralalio.launcher.R

/** The pro purchase screen, as far as its offer tabs: a tap on a tab shows that tab's page. */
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
    }
}
