package common

import android.graphics.Typeface

/** A typeface with the factor that the program's text sizes are multiplied by. */
class TypefaceScale(@JvmField val typeface: Typeface?, @JvmField val scale: Float)
