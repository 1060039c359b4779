package app.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaseDispatcherTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun iconPackConfirmationShowsTheShortcutPreviewWithOkAndCancel() {
        val preview = ColorDrawable(0xFF3366CC.toInt())
        val dialog = DialogBuilder(home).apply { CaseDispatcher(0, IconPack(home.packageName, home), preview).invoke(this) }.show()

        val texts = dialog.window!!.decorView.texts().map { it.text.toString() }
        assertEquals(listOf("Apply icon pack?", "Cancel", "OK"), texts.filter { it in listOf("Apply icon pack?", "OK", "Cancel") })
        assertSame(preview, dialog.findViewById<ImageView>(R.id.shortcut_preview)!!.drawable)
    }

    @Test
    fun openUrlOpensThePageInTheBrowser() {
        CaseDispatcher(10, DialogBuilder(home), "https://help.app.example/article/1").invoke(null)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://help.app.example/article/1", started.dataString)
    }

    @Test
    fun categoryNamesComeFromTheSetFlagsAndUnknownFlagsAddNone() {
        assertEquals(listOf("game", "news", "keyboard"), CategoryUtils().namesOf(1L or 2L or 8L or 8388608L))
        assertEquals(listOf("photography", "photography"), CategoryUtils().namesOf(128L or 256L))
    }
}
