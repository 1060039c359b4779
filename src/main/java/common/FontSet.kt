package common

/** The fonts that the program's texts use, rebuilt by ClockFontManager when the font changes. */
class FontSet(
    val primary: TypefaceScale,
    val secondary: TypefaceScale,
    val body: TypefaceScale,
    val bold: TypefaceScale,
    val uppercase: TypefaceScale,
    @JvmField val clockFont: TypefaceScale,
    val light: TypefaceScale? = null,
)
