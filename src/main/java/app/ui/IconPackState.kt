/*
 * Describes each built-in Anycons pack as a sealed subclass holding its variant and chosen style
 * enums, and turns it into a string key and back. key joins the variant and options with colons
 * after the prefix, so a Material pack with shade VIVID and thickness BOLD gives
 * "anycons:MATERIAL:VIVID:BOLD" when the enums keep their default toString. getCurrentIconPack
 * parses such a key with valueOf, so each subclass's options order must match the order its branch
 * reads names.
 */
package app.ui

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.AnyconsVariant

/** A built-in Anycons icon pack: its variant and the style options chosen for it. */
sealed class IconPackState(@JvmField val variant: AnyconsVariant) {
    /** The chosen options, in the order that the key lists them. */
    abstract val options: List<Enum<*>>

    /** No built-in pack is locked here; a locked one would not be offered. */
    open val isLocked: Boolean get() = false

    /** The name under which the pack is kept as the icon pack in use. */
    val key: String get() = (listOf(variant) + options).joinToString(":", IconPackKey.PREFIX)

    companion object {
        /** The pack that [key] names, as [key] made it. */
        @JvmStatic
        fun getCurrentIconPack(key: String): IconPackState {
            // A key without the prefix is split as it stands. Too few parts throw
            // IndexOutOfBoundsException, and an unknown name makes valueOf throw
            // IllegalArgumentException, so only keys built by key parse reliably.
            val names = key.removePrefix(IconPackKey.PREFIX).split(":")
            // The when has no else branch, so each new variant needs a branch here or this stops
            // compiling.
            return when (AnyconsVariant.valueOf(names[0])) {
                AnyconsVariant.MATERIAL -> MaterialConfig(AnyconsConfig.Material.Shade.valueOf(names[1]), AnyconsConfig.Material.Thickness.valueOf(names[2]))
                AnyconsVariant.STICKER -> StickerConfig(AnyconsConfig.Sticker.ColorPalette.valueOf(names[1]))
                AnyconsVariant.DOTS -> DotsConfig(AnyconsConfig.Dots.Shape.valueOf(names[1]), AnyconsConfig.Dots.ColorPalette.valueOf(names[2]))
                // Fill type is read first, then thickness, as OutlineConfig.options lists them.
                AnyconsVariant.OUTLINE -> OutlineConfig(AnyconsConfig.Outline.FillType.valueOf(names[1]), AnyconsConfig.Outline.Thickness.valueOf(names[2]))
                AnyconsVariant.WATERCOLOR -> WatercolorConfig(AnyconsConfig.Watercolor.ColorPalette.valueOf(names[1]))
                AnyconsVariant.MARBLE -> MarbleConfig(AnyconsConfig.Marble.ColorPalette.valueOf(names[1]))
                AnyconsVariant.BRIGHT -> BrightConfig(AnyconsConfig.Bright.ColorPalette.valueOf(names[1]))
                AnyconsVariant.BASIC -> BasicConfig()
                // Thickness is read before palette because OutlineChromaConfig.options lists them
                // in that order.
                AnyconsVariant.OUTLINE_CHROMA -> OutlineChromaConfig(AnyconsConfig.OutlineChroma.Thickness.valueOf(names[1]), AnyconsConfig.OutlineChroma.ColorPalette.valueOf(names[2]))
            }
        }
    }
}

data class MaterialConfig(@JvmField val shade: AnyconsConfig.Material.Shade, @JvmField val thickness: AnyconsConfig.Material.Thickness) :
    IconPackState(AnyconsVariant.MATERIAL) {
    /**
     * Builds a fresh list on each read. Data class equality uses the constructor fields, not this
     * list.
     */
    override val options get() = listOf(shade, thickness)
}

data class StickerConfig(@JvmField val colorPalette: AnyconsConfig.Sticker.ColorPalette) : IconPackState(AnyconsVariant.STICKER) {
    override val options get() = listOf(colorPalette)
}

data class DotsConfig(@JvmField val shape: AnyconsConfig.Dots.Shape, @JvmField val colorPalette: AnyconsConfig.Dots.ColorPalette) :
    IconPackState(AnyconsVariant.DOTS) {
    override val options get() = listOf(shape, colorPalette)
}

data class OutlineConfig(@JvmField val fillType: AnyconsConfig.Outline.FillType, @JvmField val thickness: AnyconsConfig.Outline.Thickness) :
    IconPackState(AnyconsVariant.OUTLINE) {
    override val options get() = listOf(fillType, thickness)
}

data class WatercolorConfig(@JvmField val colorPalette: AnyconsConfig.Watercolor.ColorPalette) : IconPackState(AnyconsVariant.WATERCOLOR) {
    override val options get() = listOf(colorPalette)
}

data class MarbleConfig(@JvmField val colorPalette: AnyconsConfig.Marble.ColorPalette) : IconPackState(AnyconsVariant.MARBLE) {
    override val options get() = listOf(colorPalette)
}

data class BrightConfig(@JvmField val colorPalette: AnyconsConfig.Bright.ColorPalette) : IconPackState(AnyconsVariant.BRIGHT) {
    override val options get() = listOf(colorPalette)
}

/**
 * Has no fields, so it is a plain class whose equals treats every instance as equal and hashes by
 * variant.
 */
class BasicConfig : IconPackState(AnyconsVariant.BASIC) {
    override val options get() = emptyList<Enum<*>>()
    override fun equals(other: Any?) = other is BasicConfig
    override fun hashCode() = variant.hashCode()
}

data class OutlineChromaConfig(
    @JvmField val thickness: AnyconsConfig.OutlineChroma.Thickness,
    @JvmField val colorPalette: AnyconsConfig.OutlineChroma.ColorPalette,
) : IconPackState(AnyconsVariant.OUTLINE_CHROMA) {
    override val options get() = listOf(thickness, colorPalette)
}
