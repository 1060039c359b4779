/*
 * recyclerView and snapHelper must be assigned, and scrollListener added to that list, before the
 * first touch; otherwise the lateinit fields throw or scrolling stays false. Each touch goes to
 * the tap detector first, then unchanged to the list, so drags still scroll it.
 */
package dralalio.launcher.themes

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lies over the theme list and hands it every touch; a tap on the left or right third scrolls to
 * the previous or next theme, unless the list is still moving.
 */
class ClickScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    lateinit var recyclerView: RecyclerView
    lateinit var snapHelper: LinearSnapHelper
    private var scrolling = false

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Dragging and settling both count as moving, so a tap during a fling is ignored.
            scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        }
    }

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val layoutManager = recyclerView.layoutManager ?: return false
            val center = snapHelper.findSnapView(layoutManager) ?: return false
            // For a width of 900, x below 300 steps back, above 600 steps forward, and a middle
            // tap is not handled.
            val step = when {
                e.x < width / 3f -> -1
                e.x > width * 2 / 3f -> 1
                else -> return false
            }
            if (scrolling) return false
            val target = layoutManager.getPosition(center) + step
            // Stops at the ends: on position 0 a left tap gives -1 and nothing scrolls.
            if (target !in 0 until layoutManager.itemCount) return false
            recyclerView.smoothScrollToPosition(target)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        taps.onTouchEvent(event)
        recyclerView.dispatchTouchEvent(event)
        return true
    }
}
