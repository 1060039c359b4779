/*
 * Binds a theme item into a card whose size and corner radius come from the caller; child views
 * are found lazily, so bind needs the layout with these ids already inflated into this frame. The
 * outline provider reads cornerRadius, which bind updates before invalidating the outline, and
 * children are clipped to that rounded shape.
 */
package dralalio.launcher.themes

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.io.File
import app.ui.PreviewScrollState
import app.ui.ScrollInfo
import app.ui.ScrollbarController
import app.ui.SectionEntry
import app.ui.ThemeItem
import dralalio.launcher.R

/** One theme's preview: its wallpaper and name in a screen-shaped frame, with the app list's scrollbar. */
class ThemePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val wallpaperView by lazy { findViewById<ImageView>(R.id.preview_wallpaper)!! }
    private val nameView by lazy { findViewById<TextView>(R.id.preview_name)!! }
    private val loadingView by lazy { findViewById<ProgressBar>(R.id.preview_loading)!! }
    /**
     * Built once, on first use, with the recommended bottom padding as its first two scroll values
     * and zeros for the rest.
     */
    private val scrollbar by lazy {
        val view = findViewById<ThemePreviewScrollbarView>(R.id.preview_scrollbar)!!
        val inset = resources.getDimension(R.dimen.scrollbar_recommended_bottom_padding)
        ScrollbarController(view, PreviewScrollState(ScrollInfo(inset, inset, 0f, 0f)))
    }
    private var cornerRadius = 0f

    init {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    fun bind(item: ThemeItem, sections: List<SectionEntry>, width: Int, height: Int, radius: Float) {
        // Setting layoutParams back, not just editing them, makes the view request a new layout at
        // the given size.
        layoutParams = layoutParams.apply {
            this.width = width
            this.height = height
        }
        cornerRadius = radius
        invalidateOutline()
        nameView.text = item.name
        val wallpaper = item.wallpaper
        // Only an embedded wallpaper is read, decoded from its file on the calling thread; any
        // other kind clears the image so none from an earlier bind remains.
        if (wallpaper is ThemeWallpaper.Embedded) {
            wallpaperView.setImageBitmap(File(wallpaper.path).inputStream().use { BitmapFactory.decodeStream(it) })
        } else {
            wallpaperView.setImageDrawable(null)
        }
        scrollbar.items = sections
        scrollbar.scrollbarVisible = sections.isNotEmpty()
        scrollbar.refreshScrollbar()
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }
}
