package app.ui

import android.util.TypedValue

class TextSwapAnimator(
    private val header: WallpaperApplyTransition,
    private val firstText: String,
    private val secondText: String,
    private val swapOnly: Boolean,
    private val binder: TextBinder,
    private val slideUp: Boolean
) {
    suspend fun swap() {
        // The cast is unchecked, so a header that is not a HeaderViews throws
        // ClassCastException here; after it the smart cast gives access to the views.
        header as HeaderViews
        // Both texts already shown means nothing to animate, so a repeated call is a no-op.
        if (header.titleView.text == firstText
                && header.subtitleView.text == secondText) {
            return
        }

        if (swapOnly) {
            header.titleView.text = firstText
            header.titleView.isSelected = true
            header.subtitleView.text = secondText
            return
        }

        // 10sp converted to pixels, so the slide distance follows the user's font scale.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10f,
            header.root.resources.displayMetrics
        )
        val delta = if (slideUp) px else -px

        ViewAnimations.animateOut(
            header.subtitleView, delta, 0f, 12
        ).apply {
            // The subtitle runs at 80% of the default duration and is not awaited, so it finishes
            // before the title.
            duration = (duration * 0.8f).toLong()
        }

        // Wait until the title has left before swapping the texts
        Animators.awaitEnd(
            ViewAnimations.animateOut(header.titleView, delta, 0f, 12)
        )

        header.titleView.text = firstText
        header.titleView.isSelected = true
        header.subtitleView.text = secondText
        // Both views slide in from the same offset they left by, so the direction matches the
        // exit.
        ViewAnimations.animateIn(
            delta, 0f, 4, header.titleView, true
        )
        ViewAnimations.animateIn(
            delta, 0f, 12, header.subtitleView, false
        ).apply {
            duration = (duration * 0.8f).toLong()
        }
    }
}
