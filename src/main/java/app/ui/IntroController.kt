package app.ui

import android.content.Context
import android.widget.Toast
import dralalio.launcher.R

/** Shows a screen's intro once, then runs what waits for it. */
class IntroController(private val context: Context, private val onboardingState: OnboardingState) {

    fun showIntro(screen: Screen, onFinished: () -> Unit) {
        val text = when (screen) {
            Screen.THEMES -> R.string.intro_themes
            // The wallpaper collection has no intro.
            Screen.WALLPAPER_COLLECTION -> return onFinished()
        }
        // The intro is marked done right after its toast, so each screen's intro shows only once.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        (onboardingState as OnboardingStateImpl).introPending = false
        onFinished()
    }
}
