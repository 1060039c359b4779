package app.ui

import dralalio.launcher.theming.ColorPalette

/** An Anycons pack to draw icons with: its [config], the [theme] and [palette] that they follow, day (1) or night (2) [state]. */
class IconPackUpdate @JvmOverloads constructor(
    val config: IconPackState,
    val theme: ThemeSpec,
    val palette: ColorPalette,
    val state: Int = 1,
)
