package app.ui

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.VelocityTracker
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

/** Tilts [card] as the device tilts, by the game rotation sensor; [release] lets it follow, onDestroy stops it. */
class TiltAnimator(activity: Activity, card: View, private val haptics: HapticPlayer) : SensorEventListener {
    /**
     * Set only when registration succeeds, so release never registers the listener twice.
     */
    var isListening = false
    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    val rotationXAnimator = SpringAnimation(card, DynamicAnimation.ROTATION_X, 0f)
    val rotationYAnimator = SpringAnimation(card, DynamicAnimation.ROTATION_Y, 0f)

    /**
     * Does nothing when already listening, or on a device without a game rotation sensor.
     */
    fun release() {
        if (isListening) return
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) ?: return
        // registerListener gives false on failure, which leaves a later release free to try again.
        isListening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The rotation vector's x and y parts, at most 15 degrees of tilt each way.
        rotationXAnimator.animateToFinalPosition(event.values[0].coerceIn(-1f, 1f) * 15f)
        // Clamping before scaling keeps each target within ±15 degrees; for example, a value of
        // -0.4 targets -6 degrees.
        rotationYAnimator.animateToFinalPosition(event.values[1].coerceIn(-1f, 1f) * 15f)
    }

    /**
     * Accuracy changes are ignored; only the values drive the tilt.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
