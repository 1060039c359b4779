/*
 * Tests the themes screen: a snapping RecyclerView of previews, "Meadow" at position 0 and
 * "Midnight" at 1, an apply button and an icon-pack picker. Applying the centred theme writes its
 * settings to the shared preferences from Koin, sets the wallpaper, starts the home activity and
 * finishes the screen, while home screens already running hear of the change through
 * HomeLayoutImpl's listeners. Tests wait with waitUntil for loading that happens asynchronously,
 * and Koin is stopped after each test.
 */
package dralalio.launcher.themes

import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.HomeLayout
import app.ui.HomeLayoutImpl
import app.ui.IconPackListAdapter
import app.ui.IconPackManager
import app.ui.IconPackManagerImpl
import app.ui.ScaledDrawable
import app.ui.ThemeViewHolder
import app.ui.texts
import app.ui.waitUntil
import dralalio.launcher.ui.AppClickInfo
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ThemesActivityTest {
    /**
     * A getter, so each use looks Koin up again instead of keeping a reference from before Koin
     * was stopped.
     */
    private val preferences get() = GlobalContext.get().get<SharedPreferences>()

    @After
    fun stop() = stopKoin()

    /**
     * Builds the screen through resume and waits until at least one preview is laid out.
     */
    private fun open(): ActivityController<ThemesActivity> {
        val controller = Robolectric.buildActivity(ThemesActivity::class.java).setup()
        waitUntil { controller.get().recyclerView.childCount > 0 }
        return controller
    }

    /**
     * The snap helper's snap view is the preview in the centre; its holder's name view tells which
     * theme it is.
     */
    private fun centredName(activity: ThemesActivity): String {
        val center = activity.snapHelper.findSnapView(activity.recyclerView.layoutManager!!)!!
        return (activity.recyclerView.getChildViewHolder(center) as ThemeViewHolder).preview
            .findViewById<TextView>(dralalio.launcher.R.id.preview_name)!!.text.toString()
    }

    /**
     * Scrolling with snapOffset puts the item where the snap helper takes it as centred; only
     * positions 0 and 1 have names here.
     */
    private fun showCentred(activity: ThemesActivity, position: Int) {
        (activity.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, activity.snapOffset)
        waitUntil { centredName(activity) == if (position == 0) "Meadow" else "Midnight" }
    }

    @Test
    fun opensWithThePreviewsAndKeepsThePositionAcrossARecreate() {
        val controller = open()
        val activity = controller.get()
        assertEquals(2, activity.themesAdapter.itemCount)
        assertEquals("Meadow", centredName(activity))
        val preview = activity.recyclerView.getChildAt(0) as ViewGroup
        // Each preview is as wide as the dummy view in the activity's layout.
        assertEquals(activity.findViewById<View>(dralalio.launcher.R.id.theme_preview_dummy)!!.width, preview.width)
        val scrollbar = preview.findViewById<ThemePreviewScrollbarView>(dralalio.launcher.R.id.preview_scrollbar)!!
        assertTrue(scrollbar.scrollbar!!.isScrollbarVisible)

        showCentred(activity, 1)
        // Recreating must keep Midnight in the centre.
        controller.recreate()
        val recreated = controller.get()
        waitUntil { recreated.recyclerView.childCount > 0 && centredName(recreated) == "Midnight" }
    }

    @Test
    fun applyingAnAvailableThemeStoresItAndGoesHome() {
        val activity = open().get()

        activity.applyButton.performClick()
        waitUntil { activity.isFinishing }

        // The icon pack's progress dialog showed while the pack loaded and closed once it was loaded.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.window!!.decorView.texts().any { it.text.toString() == "Changing icon pack…" })
        assertFalse(progress.isShowing)

        assertEquals("meadow", preferences.getString("dralalio.launcher.key.sbg36J6Xtn", null))
        assertTrue(preferences.getBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", false))
        assertEquals(90, preferences.getInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", 0))
        assertEquals(1, preferences.getInt("dralalio.launcher.key.ICON_SHAPE", 0))
        assertEquals(2, preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 0))
        // A fraction of the screen height, as the home screen test below checks.
        assertEquals(0.25f, preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 0f), 0f)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The embedded wallpaper was set for both screens.
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
        // The lock screen's wallpaper carries the theme's embedded colour in its first pixel.
        assertEquals(0xFF6AA84F.toInt(), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)!!.getPixel(0, 0))
    }

    @Test
    fun anAppliedThemesTopPaddingIconSizeAndHiddenLabelsShowOnTheHomeScreen() {
        installApp("org.example.atlas", "Atlas")
        Robolectric.buildActivity(HomeActivity::class.java).setup().destroy()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The first child currently laid out whose holder is an app row, or null if none is.
        fun row(home: HomeActivity) = (0 until home.listView.childCount).map { home.listView.getChildAt(it) }
            .firstOrNull { home.listView.getChildViewHolder(it).itemViewType == AppClickInfo.VIEW_TYPE } as TextView?
        waitUntil { row(home)?.compoundDrawablesRelative?.get(0) != null }
        assertTrue(row(home)!!.text.endsWith("tlas"))
        assertEquals(0, home.listView.paddingTop)

        val activity = open().get()
        activity.applyButton.performClick()
        waitUntil { activity.isFinishing }

        // The home screen hears of the change at once: its list starts below a quarter of the screen.
        val padding = (home.resources.displayMetrics.heightPixels * 0.25f).roundToInt()
        assertEquals(padding, home.listView.paddingTop)
        // The theme reloads the home screen; only the new one hears of changes, and it starts with the theme's look.
        val listeners = (GlobalContext.get().get<HomeLayout>() as HomeLayoutImpl).changeListeners.listeners
        // Waits until the reloaded home screen has replaced the old one as the only listener.
        waitUntil { listeners.singleOrNull().let { it is HomeActivity && it !== home } }
        val reloaded = listeners.single() as HomeActivity
        assertEquals(padding, reloaded.listView.paddingTop)
        val iconSize = home.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        // The icon is 90% of the platform icon size with integer division, so 48 pixels give 43.
        waitUntil { row(reloaded)?.compoundDrawablesRelative?.get(0)?.bounds?.width() == iconSize * 90 / 100 }
        // Hidden labels leave the row's text empty.
        assertEquals("", row(reloaded)!!.text.toString())
    }

    @Test
    fun anUnavailableThemeShowsAHintInstead() {
        val activity = open().get()
        // Midnight needs Pro, which an unpaid user lacks.
        showCentred(activity, 1)

        activity.applyButton.performClick()
        waitUntil { findText(activity.window.decorView, "This theme comes with Pro") }

        assertFalse(activity.isFinishing)
        // Nothing was stored, so the theme key has no value.
        assertNull(preferences.getString("dralalio.launcher.key.sbg36J6Xtn", null))
    }

    @Test
    fun aPendingIntroComesBeforeTheList() {
        // With the flag set, the screen shows its intro toast and clears the flag.
        preferences.edit().putBoolean("dralalio.launcher.key.THEMES_INTRO_PENDING", true).apply()

        val activity = open().get()

        assertEquals("Swipe through the themes and apply the one in the middle", ShadowToast.getTextOfLatestToast())
        assertFalse(preferences.getBoolean("dralalio.launcher.key.THEMES_INTRO_PENDING", true))
        assertEquals(2, activity.themesAdapter.itemCount)
        // With the intro shown, the apply button does not show itself on its own.
        assertFalse(activity.applyButton.autoShow)
    }

    @Test
    fun theIconPackListShowsEachPackWithItsPreviewAndAppliesThePickedOne() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val pack = PackageInfo().apply {
            packageName = "org.example.iconpack"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.iconpack"; nonLocalizedLabel = "Zen icons" }
        }
        shadowOf(context.packageManager).installPackage(pack)
        val launcher = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pack.packageName; name = "Main" } }
        // The pack is found through the intent that resolves to its activity.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), launcher)
        val activity = open().get()

        activity.findViewById<View>(dralalio.launcher.R.id.button_icon_packs)!!.performClick()
        // Waits until the dialog's list exists and every row has its start drawable.
        waitUntil { activity.iconPackList?.let { list -> (0 until list.count).all { row(list, it) != null } } == true }
        val list = activity.iconPackList!!
        // The installed pack is the last of ten entries, at index 9.
        assertEquals(10, list.count)
        assertTrue(row(list, 0) is ScaledDrawable)
        assertEquals("Zen icons", list.getItem(9)!!.label)

        // Choosing a pack opens a preview dialog before anything is applied.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitUntil { previewDialog() != null }
        assertTrue(previewDialog()!!.drawable is ScaledDrawable)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val packs = GlobalContext.get().get<IconPackManager>() as IconPackManagerImpl
        waitUntil { packs.iconPack?.packageName == list.getItem(0)!!.packageName }
        // The program starts again with the pack applied.
        context.onCreate()
        assertEquals(list.getItem(0)!!.packageName, (GlobalContext.get().get<IconPackManager>() as IconPackManagerImpl).iconPack?.packageName)
    }

    private fun row(list: IconPackListAdapter, position: Int) =
        (list.getView(position, null, android.widget.FrameLayout(list.context)) as TextView).compoundDrawablesRelative[0]

    private fun previewDialog(): ImageView? =
        ShadowDialog.getLatestDialog()?.findViewById(dralalio.launcher.R.id.shortcut_preview)

    /**
     * Walks the whole view tree, visible or not, and is true if any text view's text equals the
     * text given.
     */
    private fun findText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }
}
