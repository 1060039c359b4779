package app.ui

import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.edit

/** Follows a slider preference's seek bar: shows each value as it moves and stores the one it stops at. */
class SeekBarChangeHandler(
    private val preference: SeekBarPreferenceWidget,
    private val holder: PreferenceHolder,
    private val seekBar: SeekBar,
    private val valueText: TextView,
) {
    /**
     * Progress counts steps from minimum. With minimum 50 and step 5, progress 10 gives 100.
     */
    private fun valueAt(progress: Int) = preference.minimum + progress * preference.stepSize

    fun onProgressChanged(progress: Int) {
        valueText.text = preference.valueFormatter(valueAt(progress)) as CharSequence?
    }

    fun onStop() {
        // The value is written only when tracking stops, not at each step. Without shared
        // preferences nothing is stored.
        preference.value = valueAt(seekBar.progress)
        preference.sharedPreferences?.edit { putInt(preference.key, preference.value) }
    }
}

/** Hands a seek bar's changes to its SeekBarChangeHandler. */
class SeekBarChangeAdapter(private val handler: SeekBarChangeHandler) : SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is ignored, so progress set in code updates the text too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = handler.onProgressChanged(progress)

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) = handler.onStop()
}
