/*
 * Shows the screen for an already unlocked purchase. A card springs up from a cover and keeps a
 * gentle motion running, then the member-since text, the buttons and a thank-you line appear one
 * after another, each step with a haptic pulse. runEntranceAnimation and animateOut are suspend
 * functions that wait on animations and delays, so their steps run strictly in order. memberSince
 * and manageVisible are read only when the entrance sequence reaches them. animateOut reverses the
 * sequence, removes contentView and cancels scope, so nothing should be launched on scope after it
 * returns.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnAttach
import dralalio.launcher.R
import dralalio.launcher.purchase.ui.PurchaseProActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnlockedPurchaseView(
    activity: PurchaseProActivity,
    val pendingAnimation: IntentLauncher,
    val purchaseFlow: PurchaseFlow,
    val haptics: HapticPlayer
) : PurchaseView(activity, R.layout.purchase_activity_unlocked),
    PurchaseLifecycle {

    /**
     * True only while glowAnimator runs. startTiltAnimation sets it, and onDestroy and animateOut
     * clear it before cancelling, so the cancel happens once.
     */
    var highlightRunning = false
    /**
     * When null, both member-since views stay hidden on entry and animateOut skips fading them.
     */
    var memberSince: String? = null

    /**
     * Decides whether discoverButton is shown. The manage button is faded in regardless.
     */
    var manageVisible = false

    /**
     * The !! calls throw during construction if the layout lacks any of these ids.
     */
    val cardView: View = contentView.findViewById<View>(R.id.card_view)!!
    val primaryBackgroundView: View = contentView.findViewById<View>(R.id.background_primary_view)!!
    val secondaryBackgroundView: View = contentView.findViewById<View>(R.id.background_secondary_view)!!
    val cardCover: View = contentView.findViewById<View>(R.id.card_cover)!!
    val manageButton: TextView = contentView.findViewById<TextView>(R.id.manage_purchase_button)!!
    val bottomGuideline: View = contentView.findViewById<View>(R.id.guideline_bottom)!!
    val discoverButton: TextView = contentView.findViewById<TextView>(R.id.discover_features_button)!!
    val memberSincePrefixView: TextView = contentView.findViewById<TextView>(R.id.member_since_prefix_text_view)!!
    val memberSinceDateView: TextView = contentView.findViewById<TextView>(R.id.member_since_date_text_view)!!
    val thankYouView: TextView = contentView.findViewById<TextView>(R.id.thank_you_text_view)!!
    val cardGradientView: View = contentView.findViewById<View>(R.id.card_background_gradient_view)!!

    val tiltAnimator = TiltAnimator(activity, cardView, haptics)

    /**
     * Springs the card's translationY back to 0 during the entrance, after the card has been
     * offset onto the cover.
     */
    val purchaseHost = AnimationRunner(cardView, AnimationRunner.TRANSLATION_Y).apply {
        Animations.applyRotation(this, 50.0f, 0.85f, 4)
    }
    /**
     * Drives the same translationY property; startTiltAnimation sets its distance and starts it.
     */
    val glowAnimator = AnimationRunner(cardView, AnimationRunner.TRANSLATION_Y).apply {
        Animations.applyRotation(this, 2.0f, 0.0f, 4)
    }

    init {
        // The cover starts fully transparent and is faded in by runEntranceAnimation.
        cardCover.alpha = 0f
        cardCover.elevation = activity.resources.getDimension(R.dimen.elevation_pro_background)
        bottomGuideline.doOnAttach(GuidelineCallback(7, this))
        manageButton.alpha = 0f
        manageButton.setOnClickListener(PurchaseClickListener(9, this))
        discoverButton.setOnClickListener(PurchaseClickListener(10, activity))
        // The purchase time (the lowest "price" that loadPrices gives) becomes the member-since date and tells
        // whether the manage button shows.
        scope.launch { dateFormatCoroutine() }
    }

    /**
     * Launches the coroutine again so the member-since fields follow new purchase data.
     */
    override fun onDataChanged(data: PurchaseData) {
        scope.launch { dateFormatCoroutine() }
    }

    /**
     * The tilt teardown runs only while isListening, which is cleared first, so a second onDestroy
     * leaves the sensor and velocity tracker alone.
     */
    override fun onDestroy() {
        if (tiltAnimator.isListening) {
            tiltAnimator.isListening = false
            tiltAnimator.sensorManager.unregisterListener(tiltAnimator)
            tiltAnimator.velocityTracker.recycle()
            tiltAnimator.rotationXAnimator.cancel()
            tiltAnimator.rotationYAnimator.cancel()
        }
        if (highlightRunning) {
            highlightRunning = false
            glowAnimator.cancel()
        }
        // The vibrator may be null, so the call is skipped in that case.
        haptics.vibrator?.cancel()
    }

    override suspend fun onAttach() {
        tiltAnimator.release()
        // Scaling camera distance by width keeps rotation perspective proportional to the card,
        // for example a 400 px card gets a distance of 3200.
        cardView.cameraDistance = cardView.width * 8.0f
        super.onAttach()
    }

    /**
     * startTiltAnimation does nothing if the glow is already running, so repeated starts are
     * harmless.
     */
    override fun onStart() {
        tiltAnimator.release()
        startTiltAnimation()
    }

    override fun onStop() {}

    override fun onResume() {}

    override fun onPause() {}

    override suspend fun runEntranceAnimation() {
        // The primary background is hidden only after the secondary one is fully opaque, so no
        // empty frame shows between them.
        Animations.awaitAnimation(
            secondaryBackgroundView.animate().alpha(1.0f).setInterpolator(Easings.default).setDuration(300)
        )
        primaryBackgroundView.alpha = 0.0f
        Animations.awaitAnimation(ViewAnimations.fadeIn(cardCover, false))

        // Moves the card onto the cover's position. For example, with the cover at y 120 and the
        // card at 600 the offset is -480, and the spring then brings it back to 0.
        cardView.translationY = cardCover.y - cardView.y
        // Lifts the cover, texts and buttons by the card's elevation so they sit at the card's
        // z-level.
        val elevation = cardView.elevation
        cardCover.translationZ = elevation
        memberSincePrefixView.translationZ = elevation
        memberSinceDateView.translationZ = elevation
        thankYouView.translationZ = elevation
        manageButton.translationZ = elevation
        discoverButton.translationZ = elevation
        cardView.visibility = View.VISIBLE
        haptics.vibrate(2, EffectCallback(13)).play(cardView)
        purchaseHost.start(0.0f)
        Animations.awaitSpring(purchaseHost)

        startTiltAnimation()
        // The radius grows from half the card's height to half the gradient view's diagonal, for
        // example from 100 to 250 for a 200 px card and a 300 by 400 view.
        val startRadius = (cardView.height / 2).toFloat()
        val endRadius = Math.hypot(
            cardGradientView.height.toDouble(),
            cardGradientView.width.toDouble()
        ).toFloat() / 2.0f
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        // A transparent centre fades to the secondary background colour, so a growing radius
        // widens the clear area.
        drawable.colors = intArrayOf(
            0,
            ThemeUtils.`getThemeColor$default`(cardGradientView.context, R.attr.backgroundColorSecondary, null, 6)
        )
        cardGradientView.background = drawable
        val radiusAnimator = ValueAnimator.ofFloat(startRadius, endRadius)
        radiusAnimator.duration = 800L
        radiusAnimator.interpolator = Interpolators.standard
        radiusAnimator.addListener(GradientAnimatorListener(2, this))
        radiusAnimator.addUpdateListener(ProgressListener(drawable, radiusAnimator, 1))
        radiusAnimator.start()
        haptics.vibrate(3, EffectCallback(14)).play(cardView)

        // Pauses are skipped while the animation duration scale is zero
        if (ViewAnimations.durationScale != 0.0f) delay(400L)

        cardGradientView.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(800)

        if (ViewAnimations.durationScale != 0.0f) delay(200L)

        // One vibration object is reused for every reveal pulse below.
        val vibration = haptics.vibrate(2, EffectCallback(15))
        // Taking a snapshot keeps the later fade-in consistent with the visibility set here, even
        // if the field changes during the delays.
        val showDiscover = manageVisible
        discoverButton.visibility = if (showDiscover) View.VISIBLE else View.GONE
        val date = memberSince
        if (date == null) {
            memberSincePrefixView.visibility = View.GONE
            memberSinceDateView.visibility = View.GONE
        } else {
            memberSinceDateView.text = date

            if (ViewAnimations.durationScale != 0.0f) delay(200L)

            vibration.play(cardView)
            ViewAnimations.fadeIn(memberSincePrefixView, false)

            if (ViewAnimations.durationScale != 0.0f) delay(200L)

            vibration.play(cardView)
            ViewAnimations.fadeIn(memberSinceDateView, false)
        }

        if (ViewAnimations.durationScale != 0.0f) delay(200L)

        vibration.play(cardView)
        if (showDiscover) {
            ViewAnimations.fadeIn(discoverButton, false)
        }

        if (ViewAnimations.durationScale != 0.0f) delay(200L)

        vibration.play(cardView)
        ViewAnimations.fadeIn(manageButton, false)

        if (ViewAnimations.durationScale != 0.0f) delay(1200L)

        vibration.play(cardView)
        haptics.vibrate(2, EffectCallback(16)).play(cardView)
        ViewAnimations.fadeIn(thankYouView, false)
    }

    /**
     * Stops the glow first so it cannot move the card while the card slides back.
     */
    override suspend fun animateOut() {
        if (highlightRunning) {
            highlightRunning = false
            glowAnimator.cancel()
        }

        secondaryBackgroundView.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(250)
        primaryBackgroundView.animate().alpha(1.0f).setInterpolator(Easings.default).setDuration(300)
        // View.y already includes translationY, so adding it back gives cover.y minus the card's
        // layout top. The card returns to the cover however far the spring moved it.
        val translationY = cardView.translationY
        val targetY = cardCover.y - cardView.y + translationY
        haptics.vibrate(2, EffectCallback(17)).play(cardView)
        Animations.awaitAnimation(cardView.animate().translationY(targetY).setInterpolator(Easings.linear))

        // The card is hidden only after the slide finishes, then the texts fade out in reverse
        // order.
        cardView.visibility = View.GONE

        if (memberSince != null) {
            memberSincePrefixView.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(250)
            if (ViewAnimations.durationScale != 0.0f) delay(100L)

            memberSinceDateView.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(250)
            if (ViewAnimations.durationScale != 0.0f) delay(100L)
        }

        thankYouView.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(250)
        if (ViewAnimations.durationScale != 0.0f) delay(100L)

        // Only a shown button is faded, matching the choice made on entry.
        if (discoverButton.visibility == View.VISIBLE) {
            discoverButton.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(250)
        }

        if (ViewAnimations.durationScale != 0.0f) delay(100L)

        manageButton.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(250)
        Animations.awaitAnimation(
            cardCover.animate().alpha(0.0f).setInterpolator(Easings.linear).setDuration(250)
        )

        // The view is removed before scope is cancelled, because the cancellation also stops any
        // running member-since coroutine.
        container.removeView(contentView)

        scope.cancel()
    }

    /**
     * Runs glowAnimator once, with a distance of 20 dp, for example 55 px at density 2.75. When
     * the duration scale is zero it never starts, and highlightRunning stays false.
     */
    fun startTiltAnimation() {
        if (!highlightRunning && ViewAnimations.durationScale != 0.0f) {
            highlightRunning = true
            val distPx = context.resources.displayMetrics.density * 20.0f
            glowAnimator.distance = distPx
            glowAnimator.start(0.0f)
        }
    }

    companion object {
        @JvmStatic
        suspend fun findLowestPrice(view: UnlockedPurchaseView): Long? {
            val items = view.purchaseFlow.loadPrices().getOrNull() ?: return null
            return items.minByOrNull { it.price }?.price
        }
    }
}
