/*
 * Builds the list of icon-pack choices: a fixed set of built-in generated styles, followed by the
 * installed icon packs. Installed packs are found by resolving activities for each action string
 * in a resource array. Each of their packages is then loaded on the IO dispatcher, and packs that
 * load as null are dropped. If a valid package name is given, its current icon-pack state replaces
 * the built-in default of the same class, so those settings show in the list.
 */
package app.ui

import android.content.Intent
import dralalio.launcher.R
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Bright.ColorPalette as BrightColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Dots.ColorPalette as DotsColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Dots.Shape as DotsShape
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Marble.ColorPalette as MarbleColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Material.Shade
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Material.Thickness as MaterialThickness
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Outline.FillType
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Outline.Thickness as OutlineThickness
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.OutlineChroma.ColorPalette as OutlineChromaColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.OutlineChroma.Thickness as OutlineChromaThickness
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Sticker.ColorPalette as StickerColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Watercolor.ColorPalette as WatercolorColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadIconPacksJob(
  val appHolder: AppHolder,
  val packageName: String?,
) : suspend (CoroutineScope) -> List<IconPackItem> {

  override suspend fun invoke(scope: CoroutineScope): List<IconPackItem> {
    val packageManager = appHolder.context.packageManager
    val comparator = IconPackComparator()
    // A linked set keeps discovery order and holds a pack only once, for example when one package
    // answers several actions, provided the items compare equal.
    val iconPacks = linkedSetOf<IconPackItem>()
    // Activities of installed icon packs, found through the known launcher actions
    val launchers = appHolder.context.resources.getStringArray(
      R.array.icon_pack_launchers
    ).map { iconPackPackage ->
      val intent = Intent(iconPackPackage)
      queryIntentActivitiesCompat(
        packageManager,
        intent,
        4
      )
    }.flatten()

    for (launcher in launchers) {
      val launcherPackage = launcher.activityInfo.packageName
      // Packages are loaded one after another, not in parallel, and a null result is skipped.
      val iconPack = withContext(
        Dispatchers.IO,
        IconPackLoadTask(appHolder, launcherPackage, packageManager)
      )
      if (iconPack != null) {
        iconPacks.add(iconPack)
      }
    }

    // A null or invalid package name leaves the state null, so every built-in entry below keeps
    // its default configuration.
    val iconPacksState = if (packageName != null && IconPackKey.isValid(packageName)) {
      IconPackState.getCurrentIconPack(packageName)
    } else {
      null
    }

    val anyconsItems = buildList<IconPackState> {
      add(MaterialConfig(Shade.VIVID, MaterialThickness.BOLD))
      add(StickerConfig(StickerColorPalette.APP_COLORS))
      add(DotsConfig(DotsShape.DOT, DotsColorPalette.APP_COLORS))
      add(OutlineConfig(FillType.NO_FILL, OutlineThickness.THIN))
      add(WatercolorConfig(WatercolorColorPalette.APP_COLORS))
      add(MarbleConfig(MarbleColorPalette.WHITE))
      add(BrightConfig(BrightColorPalette.APP_COLORS))
      add(BasicConfig())
      add(
        OutlineChromaConfig(
          OutlineChromaThickness.BOLD,
          OutlineChromaColorPalette.APP_COLORS
        )
      )
    }.filter {
      // Locked defaults are removed before substitution, so a current state whose class matches a
      // locked default never appears.
      !it.isLocked
    }.map { config ->
      // The current configuration replaces the default of the same kind
      IconPackItem.create(
        iconPacksState?.takeIf { it::class == config::class } ?: config,
        appHolder.context
      )
    }
    // Built-in styles always come first, in the fixed order above; only the installed packs are
    // sorted by the comparator.
    return anyconsItems + iconPacks.sortedWith(comparator)
  }
}
