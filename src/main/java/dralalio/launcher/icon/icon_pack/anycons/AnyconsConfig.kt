/*
 * Only a namespace: the outer and nested classes hold no state or methods, just enums naming the
 * style choices of each variant.
 */
package dralalio.launcher.icon.icon_pack.anycons

/** The built-in Anycons icon packs: their variants and the style options that each variant takes. */
class AnyconsConfig {
    /**
     * BASIC is the one variant with no nested options class; each other value has a class of
     * matching name.
     */
    enum class AnyconsVariant { MATERIAL, STICKER, DOTS, OUTLINE, WATERCOLOR, MARBLE, BRIGHT, BASIC, OUTLINE_CHROMA }

    class Material {
        enum class Shade { VIVID, PASTEL }
        enum class Thickness { THIN, BOLD }
    }

    class Sticker {
        enum class ColorPalette { APP_COLORS, WHITE }
    }

    class Dots {
        enum class Shape { DOT, SQUARE }
        enum class ColorPalette { APP_COLORS, WHITE }
    }

    class Outline {
        enum class FillType { NO_FILL, FILL }
        enum class Thickness { THIN, BOLD }
    }

    class Watercolor {
        enum class ColorPalette { APP_COLORS, WHITE }
    }

    /**
     * Marble alone offers no APP_COLORS palette, only WHITE or BLACK.
     */
    class Marble {
        enum class ColorPalette { WHITE, BLACK }
    }

    class Bright {
        enum class ColorPalette { APP_COLORS, WHITE }
    }

    class OutlineChroma {
        enum class Thickness { THIN, BOLD }
        enum class ColorPalette { APP_COLORS, WHITE }
    }
}
