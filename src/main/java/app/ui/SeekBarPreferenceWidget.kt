/*
 * Integer preference picked with a seek bar in steps of stepSize between minimum and maximum, with
 * a text label for the current value. loadValue checks the bounds and reads the stored int. bind
 * then reshapes the holder's background views, inflates or reuses the seek bar, turns value into a
 * step count and attaches a SeekBarChangeHandler. The seek bar is cached in the space view's tag
 * and the label in the seek bar's tag, so a rebind reuses both instead of inflating again.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dralalio.launcher.R
import de.Maxr1998.modernpreferences.views.ModernSeekBar

/**
 * Widget with customizable min, max, step size and default value.
 * The actual widget is just a `ModernSeekBar`.
 */
class SeekBarPreferenceWidget(data: String) : NamedHandle(data) {
    var minimum = 0
    var maximum = 0
    var defaultValue: Int? = null
    var stepSize = 1
    var value = 0

    lateinit var preferenceStore: PreferenceStore
    lateinit var valueFormatter: QuestionLoader

    /**
     * Loads the stored value, falling back to the default value or the minimum.
     *
     * @throws IllegalStateException if minimum > maximum
     * @throws IllegalStateException if the default value is not between minimum and maximum
     */
    override fun loadValue() {
        check(minimum <= maximum) { "Minimum value can't be greater than maximum!" }
        if (defaultValue != null) check(defaultValue!! <= maximum && defaultValue!! >= minimum) {
            "Default value must be in between min and max!"
        }
        // Without a default the fallback is minimum. With no sharedPreferences the fallback itself
        // becomes value.
        val defValue = defaultValue ?: minimum
        value = sharedPreferences?.getInt(key, defValue) ?: defValue
    }

    override val layoutResource: Int
        get() = R.layout.map_preference_widget_seekbar_stub

    override fun bind(holder: PreferenceHolder) {
        super.bind(holder)
        (holder.itemView as ViewGroup).apply {
            background = null
            clipChildren = false
        }
        val bgTilt = holder.tiltView
        val tiltParams = bgTilt.layoutParams as ConstraintLayout.LayoutParams
        tiltParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // 40dp converted to pixels: at density 2.0 this is 80 px.
        tiltParams.bottomMargin = (40 * holder.itemView.resources.displayMetrics.density).toInt()
        bgTilt.layoutParams = tiltParams

        val bgBottom = holder.bottomView
        val bottomParams = bgBottom.layoutParams as ConstraintLayout.LayoutParams
        bottomParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        bgBottom.layoutParams = bottomParams
        holder.glowView?.let {
            val glowParams = it.layoutParams as ConstraintLayout.LayoutParams
            glowParams.bottomMargin = 0
            it.layoutParams = glowParams
        }

        val space = holder.spaceView as Space
        // On the first bind the seek bar layout is inflated into the item view. Later binds take
        // it from the space tag set below.
        val seekBar = (space.tag as? ModernSeekBar) ?: LayoutInflater.from(space.context).inflate(
            R.layout.map_preference_widget_seekbar, holder.itemView as ViewGroup
        ).requireViewById(android.R.id.progress)
        // On the first bind the seek bar tag is empty, so the label is looked up in the item view.
        val valueText = seekBar.tag as? TextView ?: holder.itemView.requireViewById(R.id.progress_text)
        seekBar.isEnabled = enabled
        // Progress counts steps: min 10, max 50, step 5 gives max 8.
        seekBar.max = (maximum - minimum) / stepSize
        // min 10, step 5 and value 32 give progress 4, because integer division drops the
        // remainder.
        seekBar.progress = (value - minimum) / stepSize
        seekBar.hasTickMarks = false
        // With no default, seekBar.default is not set here.
        if (defaultValue != null) seekBar.default = (defaultValue!! - minimum) / stepSize
        val changeListener = SeekBarChangeHandler(this, holder, seekBar, valueText)
        seekBar.setOnSeekBarChangeListener(SeekBarChangeAdapter(changeListener))
        // Caching must follow inflation so the next bind finds this seek bar.
        space.tag = seekBar

        valueText.isEnabled = enabled
        // The formatter result is cast to CharSequence before it is shown.
        valueText.text = valueFormatter(value) as CharSequence?
        seekBar.tag = valueText
    }
}
