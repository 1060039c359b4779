package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dralalio.launcher.R
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** The preview of an Anycons option sheet: the program's icons as the pack of [previewHolder]'s update draws them. */
class ScopeProvider(
    private val iconPacks: IconPackManager,
    private val configHolder: OptionHolder,
    private val previewHolder: OptionHolder,
) : SheetListener {
    /** Takes the options as chosen now into the preview. */
    fun update() {
        // Throws unless iconPacks.request is a WallpaperThemeManager.
        val theme = iconPacks.request as WallpaperThemeManager
        // Built from configHolder, so the preview shows the options chosen so far with the current
        // theme and palette.
        previewHolder.config = IconPackUpdate(configHolder.config as IconPackState, DialogHelpers.resolveTheme(theme), theme.themePalette)
    }

    suspend fun draw(content: View) {
        // The layout must hold the preview row; the !! throws otherwise.
        val row = content.findViewById<ViewGroup>(R.id.anycons_preview)!!
        // Child i shows PREVIEW_ICONS[i], so the row needs at least three ImageView children.
        PREVIEW_ICONS.forEachIndexed { index, iconId ->
            (row.getChildAt(index) as ImageView).setImageDrawable(iconPacks.loadDrawable(previewHolder.config as IconPackUpdate, iconId) {})
        }
    }

    override fun bind(content: View, scope: ContextScope) {
        // A refresh relaunches the redraw in the sheet's scope.
        scope.refresher = Runnable { scope.scope.launch { draw(content) } }
        // Update runs first, because draw casts previewHolder.config to IconPackUpdate.
        update()
        scope.refresh()
    }

    companion object {
        val PREVIEW_ICONS = intArrayOf(R.drawable.ic_ip_act_vote, R.drawable.ic_ip_cat_contacts, R.drawable.ic_ip_act_plus_circle)
    }
}

/** Redraws an option sheet's preview with the options as chosen now. */
open class PreviewJob(private val preview: ScopeProvider, private val scope: ContextScope) : suspend (CoroutineScope) -> Unit {
    /**
     * Update must come before draw, because draw casts the preview's config to IconPackUpdate.
     */
    override suspend fun invoke(job: CoroutineScope) {
        preview.update()
        preview.draw(scope.rootView)
    }
}

class MaterialShadeJob(preview: ScopeProvider, scope: ContextScope) : PreviewJob(preview, scope)
class ThicknessJob(preview: ScopeProvider, scope: ContextScope) : PreviewJob(preview, scope)
class ChromaPaletteJob(preview: ScopeProvider, scope: ContextScope) : PreviewJob(preview, scope)
class ChromaThicknessJob(preview: ScopeProvider, scope: ContextScope) : PreviewJob(preview, scope)
class OutlineFillJob(preview: ScopeProvider, scope: ContextScope) : PreviewJob(preview, scope)
class OutlineThicknessJob(preview: ScopeProvider, scope: ContextScope) : PreviewJob(preview, scope)

/**
 * Puts the built-in pack [state] in use, then shows its style options: a tile for each value of each
 * option (IconStyleToggleHandler's cases), each applied as it is chosen, and the preview of the pack's
 * icons. A pack without such options is only put in use (null).
 */
fun showAnyconsOptions(activity: ComponentActivity, state: IconPackState): BottomSheetDialog? {
    val iconPacks = activity.get<IconPackManager>()
    val loader = object : QuestionLoader {
        // Answers only for this state's variant and gives null for any other.
        override fun invoke(variant: Any?) = state.takeIf { it.variant == variant }
    }
    /**
     * Launched before the options check, so a pack without options is still put in use.
     */
    activity.lifecycleScope.launch { applyAnyconVariant(iconPacks, loader, state.variant, activity) }
    /**
     * A pack without options returns null and shows no sheet.
     */
    val cases = styleCases(state) ?: return null
    val configHolder = OptionHolder().apply { config = state }
    val previewHolder = OptionHolder()
    val preview = ScopeProvider(iconPacks, configHolder, previewHolder)
    val builder = BottomSheetBuilder(null, activity, activity.get<EffectPlayer>() as HapticPlayer)
    /**
     * Indexed by the variant's ordinal, so the array must follow the enum's order.
     */
    builder.setTitle(activity.resources.getStringArray(R.array.anycons_variants)[state.variant.ordinal], null)
    /**
     * cases[index] needs styleCases to give one case for each option, in the same order.
     */
    state.options.forEachIndexed { index, option ->
        val mode = ToggleMode(true)
        // declaringJavaClass gives the enum type even for a constant with its own body, so every
        // value is listed.
        for (value in option.declaringJavaClass.enumConstants) {
            // The dots options write the preview's update themselves; the others have it redrawn by a job.
            val handler = if (state is DotsConfig) {
                IconStyleToggleHandler(value, configHolder, previewHolder, iconPacks, cases[index])
            } else {
                IconStyleToggleHandler(value, configHolder, builder, preview, cases[index])
            }
            val choose = object : ButtonCallback {
                override fun invoke(scope: Any?, view: Any?, completion: Any?): Any {
                    // The toggle handler runs first, then the value is applied to the pack in use.
                    handler.invoke(scope, view, true)
                    (scope as ContextScope).scope.launch { applyOption(iconPacks, configHolder, value, activity) }
                    return Unit
                }
            }
            // For example, LIGHT_SHADE becomes "Light shade".
            val label = value.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
            // Passing value == option marks the tile of the value in use as selected.
            DialogHelpers.addTile(builder, 2, null, label, null, null, null, choose, null, false, true, value == option, mode, null, 0)
        }
    }
    builder.addSheet(R.layout.anycons_preview, preview)
    return builder.show()
}

/** IconStyleToggleHandler's case of each of the options of [state], in order; null for a pack without such options. */
fun styleCases(state: IconPackState) = when (state) {
    is DotsConfig -> intArrayOf(0, 1)
    is MaterialConfig -> intArrayOf(2, 3)
    is OutlineChromaConfig -> intArrayOf(5, 4)
    is OutlineConfig -> intArrayOf(6, 7)
    else -> null
}

/** Applies [value], an option of the pack in [holder], to the pack in use. */
private suspend fun applyOption(iconPacks: IconPackManager, holder: OptionHolder, value: Enum<*>, activity: ComponentActivity) = when (value) {
    is AnyconsConfig.Dots.Shape -> applyDotsShape(iconPacks, holder, value, activity)
    is AnyconsConfig.Dots.ColorPalette -> applyDotsColorPalette(iconPacks, holder, value, activity)
    is AnyconsConfig.Material.Shade -> applyMaterialShade(iconPacks, holder, value, activity)
    is AnyconsConfig.Material.Thickness -> applyMaterialThickness(iconPacks, holder, value, activity)
    is AnyconsConfig.OutlineChroma.ColorPalette -> applyOutlineChromaPalette(iconPacks, holder, value, activity)
    is AnyconsConfig.OutlineChroma.Thickness -> applyOutlineChromaThickness(iconPacks, holder, value, activity)
    is AnyconsConfig.Outline.FillType -> applyOutlineFillType(iconPacks, holder, value, activity)
    else -> applyOutlineThickness(iconPacks, holder, value as AnyconsConfig.Outline.Thickness, activity)
}
