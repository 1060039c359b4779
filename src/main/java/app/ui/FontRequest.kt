package app.ui

import android.graphics.Typeface

/** A font family by [name], or [typeface] when given. */
class FontRequest(val name: String, val typeface: Typeface?)
