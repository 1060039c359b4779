/*
 * Exercises CaseFunction, a single callable picked by an int selector, across the roles it fills.
 * These are click and long-press handlers, a comparator, settings actions and folds over a
 * coroutine context. Each test builds the function with a selector, invokes it on small hosts or
 * anonymous subclasses, and checks the side effect or return value. A fresh HomeActivity and a
 * plain View supply the context and the view argument. The last test also checks that the settings
 * controllers resolve from the Koin graph the activity starts.
 */
package app.ui

import android.content.SharedPreferences
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CaseFunctionTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val view = View(home)

    @Test
    fun theSettingsRowsOpenTheHelpArticlesOfTheCalculatorAndOfDigitalWellbeing() {
        val settings = home.tapFab()
        // Maps each settings row label to the help article slug that its link should end with.
        val articles = mapOf(
            "Help: the integrated calculator" to "173-integrated-calculator",
            "Help: what digital wellbeing changes" to "177-digital-wellbeing-initiative-what-changes",
            "Help: digital wellbeing results" to "178-digital-wellbeing-results",
        )
        // The same settings screen is reused, so every row must stay tappable after earlier rows
        // have started activities.
        for ((row, article) in articles) {
            settings.tapRow(row)
            assertEquals("https://help.homescreen.example/article/$article", shadowOf(home).nextStartedActivity.dataString)
        }
    }

    @Test
    fun theClockPreferenceTellsThatAWidgetDisablesIt() {
        CaseFunction(7).invoke(ActionHost(home), view)
        assertEquals(home.getString(R.string.pref_show_clock_summary_disabled_by_widget), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun iconDialogItemsAreRemovedAndAnswerLongPresses() {
        val removed = mutableListOf<Int>()
        // The anonymous item records its id on removal and answers long presses with true, so each
        // call's effect can be observed.
        val item = object : IconDialogItem(1) {
            override fun onLongClick(view: View) = true
            override fun onRemove() { removed += id }
            override fun createViewHolder(holder: IconDialogHolder) = Unit
        }
        CaseFunction(3).invoke(view, item)
        CaseFunction(19).invoke(view, ToggleHost(item))
        // Both the direct call and the call through ToggleHost remove the item, so id 1 is
        // recorded twice.
        assertEquals(listOf(1, 1), removed)
        assertEquals(true, CaseFunction(4).invoke(view, item))
    }

    @Test
    fun clicksAndLongPressesReachTheirListenersAndPrioritiesSortHighestFirst() {
        val clicked = mutableListOf<Any?>()
        CaseFunction(0).invoke(view, ListenerHost { clicked += it })
        // A host with a null listener must be tolerated and must record nothing.
        CaseFunction(18).invoke(view, ListenerHost(null))
        assertEquals(listOf<Any?>(view), clicked)
        val holder = object : PredicateHolder() { override fun resolve() = this }
        // While the holder's predicate is unset, the call answers false. Once the predicate
        // matches this view, it answers true.
        assertEquals(false, CaseFunction(5).invoke(view, holder))
        holder.predicate = { it === view }
        assertEquals(true, CaseFunction(5).invoke(view, holder))
        // Used as a comparator, priorities 2 and 5 sort to 5 then 2, so a higher priority sorts
        // first.
        val sorted = listOf(Priority(2), Priority(5)).sortedWith { a, b -> CaseFunction(17).invoke(a, b) as Int }
        assertEquals(listOf(5, 2), sorted.map { it.priority })
    }

    @Test
    fun foldsOverACoroutineContextCountFindAndSetThreadState() {
        val name = ThreadLocal<String>()
        val element = name.asContextElement("inner")
        val context = CoroutineName("c") + element
        // The context holds two elements. Starting from 1 and ending at 2 means exactly one of
        // them is counted.
        assertEquals(2, context.fold(1, CaseFunction(8)))
        // The search fold returns the ThreadLocal element itself, not the name.
        assertSame(element, context.fold(null, CaseFunction(9)))
        val state = context.fold(FoldState(context, 1), CaseFunction(10)) as FoldState
        assertEquals(1, state.size)
        // After the fold, the test thread's ThreadLocal holds the element's value "inner".
        assertEquals("inner", name.get())
        // Starting from 0 and ending at 2 means this fold counts both elements.
        assertEquals(2, context.fold(0, CaseFunction(1)))
    }

    @Test
    fun theSettingsControllersAreDefinedInKoinAndTheBatterySettingIsStored() {
        val koin = GlobalContext.get()
        // The same instance on two lookups shows the clock controller is a single shared
        // definition.
        assertSame(koin.get<ClockSettingsController>(), koin.get<ClockSettingsController>())
        koin.get<SettingsController>()
        koin.get<DigitalWellbeingController>()
        koin.get<ServerSettingsController>()
        // Invoking the toggle with true must persist the battery setting in the shared
        // preferences.
        PreferenceToggleAction(koin.get<BatteryConfig>(), null, 6).invoke(ContextScope(home, home.contentView, null), true, null)
        assertEquals(true, koin.get<SharedPreferences>().getBoolean("dralalio.launcher.key.SHOW_BATTERY", false))
    }
}
