/*
 * Checks the list that LoadIconPacksJob builds. The test installs one package and registers its
 * activity for the theme intent. It then stores a Dots pack as the pack in use and runs the job
 * with that stored key. Finally it checks the list's length, the in-use entry at index 2 and the
 * installed pack's label at the end.
 */
package app.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.SharedPreferences
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconPacksTest {
    @Test
    fun theListHoldsTheBuiltInPacksWithTheOneInUseThenTheInstalledPacks() {
        val context = RuntimeEnvironment.getApplication()
        val pack = PackageInfo().apply {
            packageName = "org.example.iconpack"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.iconpack"; nonLocalizedLabel = "Zen icons" }
        }
        shadowOf(context.packageManager).installPackage(pack)
        val activity = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pack.packageName; name = "Main" } }
        // The shadow package manager answers a query for this action only with activities
        // registered here, so this is what makes the installed package resolve for the theme
        // action.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), activity)
        val inUse = DotsConfig(AnyconsConfig.Dots.Shape.SQUARE, AnyconsConfig.Dots.ColorPalette.WHITE)
        get<SharedPreferences>(SharedPreferences::class.java).edit().putString("dralalio.launcher.key.ICON_PACK", inUse.key).commit()

        val current = get<SharedPreferences>(SharedPreferences::class.java).getString("dralalio.launcher.key.ICON_PACK", null)
        val items = runBlocking { LoadIconPacksJob(get(AppHolder::class.java), current).invoke(this) }

        // The expected 10 counts the built-in entries plus the single installed pack.
        assertEquals(10, items.size)
        assertEquals(IconPackItem(inUse.key, "Anycons Dots", inUse), items[2])
        assertEquals("Zen icons", items.last().label)
    }
}
