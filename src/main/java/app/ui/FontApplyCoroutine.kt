/*
 * Loads the configured font and, only when loading succeeds, sets its typeface and a pixel text
 * size on the target view.
 */
package app.ui

import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope

class FontApplyCoroutine(
    private val receiver: FontHost,
    private val fontType: FontSettings,
    private val displayChanges: FontTarget
) : Any() {

    suspend fun run(scope: CoroutineScope) {
        receiver.scope.loadFont(
            fontType.fontType, true
        ).onSuccess { font ->
            val size = receiver.host.getMainFontScale() * font.size
            displayChanges.view.typeface = font.typeface()
            // The pixel size is main scale times font size times base size, so 1.5 × 2 × 12 gives
            // 36 px.
            displayChanges.view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, displayChanges.baseSize * size
            )
        }
    }
}
