package app.ui

/** How an icon is masked: the [background] colour inside the icon shape, and the glyph's [tintColor] (0: no tint). */
class IconMask(@JvmField val background: Int, @JvmField val tintColor: Int)
