/*
 * Builds feature sheets with BottomSheetBuilder and the DialogHelpers tile helpers, then checks
 * them through the TextViews they render. The sheet's state comes from the pro holder shared
 * through Koin: non-pro users get an upgrade button, and pro users get Keep enabled and Disable.
 * The toggle's choices are recorded in states. Other tests cover the learn-more link span,
 * radio-like checkbox tiles and a primary button's handler. The two top-level helpers flatten a
 * dialog's view tree and pick a text by its exact content.
 */
package app.ui

import common.AssistantState
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every TextView of a shown dialog, in order. */
fun View.texts(): List<TextView> = when (this) {
    is TextView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Returns the first TextView whose text equals the given string, and throws NoSuchElementException
 * when none matches.
 */
fun List<TextView>.named(text: String) = first { it.text.toString() == text }

@RunWith(RobolectricTestRunner::class)
class FeatureSheetTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    /**
     * This is the same holder the app reads, so updating it here switches the sheet between pro
     * and non-pro.
     */
    private val pro = GlobalContext.get().get<AssistantSettings>() as AppSettingsHolder
    /**
     * Collects every value the sheet's toggle passes to the UiStateSetter, in click order.
     */
    private val states = ArrayList<Any?>()

    /**
     * Builds and shows a fresh sheet on each call, with the same title, tile, conditional toggle
     * and learn-more line.
     */
    private fun showSheet(): List<TextView> {
        val sheet = BottomSheetBuilder(null, home, null)
        sheet.setTitle("Icon assistant", null)
        DialogHelpers.addTileWithDefaults(sheet, null, "Auto-apply", "Applies fixed icons", null, null, false, 0)
        sheet.addConditionalToggle(pro, FeatureInfoImpl(home, "Icon assistant"), true, object : UiStateSetter {
            override fun invoke(enabled: Any?, continuation: Any?): Any? = states.add(enabled)
        }, null)
        sheet.addLearnMoreLine("Fixes odd icons.", "https://help.homescreen.example/icon-assistant")
        return sheet.show().window!!.decorView.texts()
    }

    @Test
    fun notProShowsTheUpgradeButtonThatOpensThePurchaseScreen() {
        val texts = showSheet()
        // The first three texts are the sheet title, then the tile's title and subtitle.
        assertEquals(listOf("Icon assistant", "Auto-apply", "Applies fixed icons"), texts.take(3).map { it.text.toString() })
        assertEquals("Fixes odd icons. ?\u202fLearn more", texts.last().text.toString())
        // Without pro, there is no Keep enabled choice.
        assertFalse(texts.any { it.text.toString() == home.getString(R.string.button_keep_enabled) })

        // The upgrade button's text is the upgrade label and the feature name on two lines.
        texts.named("Upgrade to Pro\nIcon assistant").performClick()
        assertEquals(FeatureEnableAction.PURCHASE_SCREEN, shadowOf(home).nextStartedActivity.component!!.className)
        // Opening the purchase screen must not report any state change.
        assertEquals(emptyList<Any?>(), states)
    }

    @Test
    fun proShowsKeepEnabledAndDisable() {
        pro.update(AssistantState(true))
        // Each click is made on its own newly shown sheet, and the clicks record true then false.
        showSheet().named("Keep enabled").performClick()
        showSheet().named("Disable").performClick()
        assertEquals(listOf(true, false), states)
    }

    @Test
    fun learnMoreOpensTheLink() {
        val message = showSheet().last()
        val text = message.text as android.text.Spanned
        // The learn-more line carries exactly one clickable span, and clicking it opens the link.
        text.getSpans(0, text.length, ActionClickSpan::class.java).single().onClick(message)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://help.homescreen.example/icon-assistant", started.dataString)
    }

    @Test
    fun radioTilesSelectOneAtATime() {
        val sheet = BottomSheetBuilder(null, home, null)
        DialogHelpers.addCheckboxTile(sheet, null, "Day", null, null, null, null, false, true, null, null, 0)
        DialogHelpers.addCheckboxTile(sheet, null, "Night", null, null, null, null, false, false, null, null, 0)
        val texts = sheet.show().window!!.decorView.texts()
        (texts.named("Night").parent.parent as View).performClick()
        assertEquals(listOf(false, true), sheet.items.map { (it as TileItem).selected })
    }

    @Test
    fun buttonActionRunsItsHandler() {
        var runs = 0
        val sheet = BottomSheetBuilder(null, home, null)
        // The handler must run exactly once for one click.
        sheet.addPrimaryButton("Save", null, ViewActionLambda({ runs++ }, null, 0))
        sheet.show().window!!.decorView.texts().named("Save").performClick()
        assertEquals(1, runs)
    }
}
