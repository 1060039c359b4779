package app.ui

/** Plays haptic effects on views. */
interface EffectPlayer : Haptics, Vibration
