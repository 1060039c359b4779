package dralalio.launcher.text

import dralalio.launcher.R

/** The clock's look: its font ([fontResId], none for the font set's own) and size factor. */
enum class ClockStyle(val serialized: Int, val fontResId: Int?, val scalingFactor: Float) {
    /**
     * The serialized numbers are stored, so they must stay as they are; fontResId null keeps the
     * font set's own font.
     */
    DEFAULT(0, null, 1.0f),
    LIGHT(1, R.font.josefin_sans_light, 1.1f),
    BOLD(2, R.font.josefin_sans_bold, 0.9f);

    companion object {
        /**
         * Equals DEFAULT's serialized value; the two change together.
         */
        const val DEFAULT_SERIALIZED = 0
    }
}
