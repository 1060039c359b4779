/*
 * Applies one Anycons option choice to an editable icon-style config when a toggle reports true.
 * The handler's caseId picks which config type and field to change. A changed selection replaces
 * the holder's config with a copy that differs only in that field, then refreshes the ContextScope
 * passed to invoke. The two Dots cases then rebuild the host holder's value from a theme source.
 * Every other case plays a haptic effect on the View and launches a coroutine job on the scope. A
 * false flag, or a selection equal to the current value, changes nothing.
 */
package app.ui;

import android.view.View;

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig;
import dralalio.launcher.theming.WallpaperThemeManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * One instance is bound to a single option value. The Object-typed host and scopeProvider are cast
 * differently by case: OptionHolder and IconPackManager for cases 0 and 1, BottomSheetBuilder and
 * ScopeProvider otherwise. The runtime types passed in must therefore match caseId, or invoke
 * throws ClassCastException.
 */
public final class IconStyleToggleHandler implements ActionInvoker {
    /**
     * Value 0 is dots shape, 1 dots palette, 2 material shade, 3 material thickness, 4 chroma
     * palette, 5 chroma thickness and 6 outline fill type. Any other value, including negatives,
     * falls to the default branch for outline thickness.
     */
    public final int caseId;
    /**
     * Held as a plain Enum and cast at use to the enum class that caseId expects, so a mismatched
     * pair fails only when invoke runs with a true flag.
     */
    public final Enum selection;
    public final Object scopeProvider;
    /**
     * Read and overwritten in place by invoke. It must already hold the config type matching
     * caseId, since the cast happens before any comparison.
     */
    public final OptionHolder configHolder;
    public final Object host;

    /**
     * The parameter order differs from the field order: scopeProvider comes fourth and caseId
     * last, so call sites must follow this signature.
     */
    public IconStyleToggleHandler(Enum selection, OptionHolder configHolder, Object host, Object scopeProvider, int caseId) {
        this.caseId = caseId;
        this.selection = selection;
        this.configHolder = configHolder;
        this.host = host;
        this.scopeProvider = scopeProvider;
    }

    /**
     * The three arguments are a ContextScope, a View and a Boolean flag, in that order. The two
     * casts in each case run before the flag is examined, so wrong argument types throw even when
     * the flag is false.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each caseId handles one Anycons option; a changed selection updates the config and refreshes the preview
        switch (this.caseId) {
            case 0:
                ContextScope ctx = (ContextScope) obj;
                View v = (View) obj2;
                // The third argument is unboxed directly, so a null there throws; a false value
                // does nothing and still returns Unit.INSTANCE.
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder = this.configHolder;
                    DotsConfig dotsConfig = (DotsConfig) configHolder.config;
                    // Enum constants are singletons, so the identity comparison acts as value
                    // equality. For example, picking the shape that is already active skips the
                    // copy, the refresh and the host update.
                    if (dotsConfig.shape != ((AnyconsConfig.Dots.Shape) this.selection)) {
                        // The current colorPalette is kept and only the shape is replaced.
                        configHolder.config = dotsConfig.copy((AnyconsConfig.Dots.Shape) this.selection, dotsConfig.colorPalette);
                        // Refresh runs only after the new config is stored, so anything it reads
                        // sees the updated shape.
                        ctx.refresh();
                        OptionHolder hostHolder = (OptionHolder) this.host;
                        // The value is read back from the holder, so it is the copy just stored.
                        // That copy must also be an IconPackState for this cast to succeed.
                        IconPackState state = (IconPackState) configHolder.config;
                        // A single request object feeds both the theme resolution and the palette
                        // lookup. It must be a WallpaperThemeManager, because the palette is
                        // fetched through that cast.
                        ThemeSource themeProvider = ((IconPackManager) this.scopeProvider).getRequest();
                        // Dots options replace the host holder's value with a fresh IconPackUpdate
                        // rather than playing a haptic effect and running a background job as the
                        // other cases do.
                        hostHolder.config = new IconPackUpdate(state, DialogHelpers.resolveTheme(themeProvider), ((WallpaperThemeManager) themeProvider).getThemePalette());
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ContextScope ctx2 = (ContextScope) obj;
                View v2 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder2 = this.configHolder;
                    DotsConfig dotsConfig2 = (DotsConfig) configHolder2.config;
                    // Mirrors case 0 with the palette as the compared and replaced field, ending
                    // in the same IconPackUpdate rebuild of the host holder.
                    if (dotsConfig2.colorPalette != ((AnyconsConfig.Dots.ColorPalette) this.selection)) {
                        // The current shape is kept and only the colour palette changes.
                        configHolder2.config = dotsConfig2.copy(dotsConfig2.shape, (AnyconsConfig.Dots.ColorPalette) this.selection);
                        ctx2.refresh();
                        OptionHolder hostHolder2 = (OptionHolder) this.host;
                        IconPackState state2 = (IconPackState) configHolder2.config;
                        ThemeSource themeProvider2 = ((IconPackManager) this.scopeProvider).getRequest();
                        hostHolder2.config = new IconPackUpdate(state2, DialogHelpers.resolveTheme(themeProvider2), ((WallpaperThemeManager) themeProvider2).getThemePalette());
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ContextScope ctx3 = (ContextScope) obj;
                View v3 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder3 = this.configHolder;
                    MaterialConfig materialConfig = (MaterialConfig) configHolder3.config;
                    // Material cases stop at the shade or thickness comparison. Unlike the Dots
                    // cases, they never touch an OptionHolder on the host.
                    if (materialConfig.shade != ((AnyconsConfig.Material.Shade) this.selection)) {
                        // The current thickness is kept; only the shade is replaced.
                        configHolder3.config = materialConfig.copy((AnyconsConfig.Material.Shade) this.selection, materialConfig.thickness);
                        // The refresh runs before the haptic effect and the job start, so both see the
                        // already-updated config.
                        ctx3.refresh();
                        ((BottomSheetBuilder) this.host).haptics.vibrate(1, new EffectCallback(7)).play(v3);
                        // The job receives the scope provider and the same ContextScope, so it
                        // works from the config stored a few lines above.
                        MaterialShadeJob job3 = new MaterialShadeJob((ScopeProvider) this.scopeProvider, ctx3);
                        // EmptyCoroutineContext adds nothing, so the job runs with the scope's own
                        // context, and CoroutineStart.DEFAULT schedules it at once. invoke returns
                        // without waiting, the returned Job is dropped, and cancellation follows
                        // the scope.
                        BuildersKt.launch(ctx3.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job3);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                ContextScope ctx4 = (ContextScope) obj;
                View v4 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder4 = this.configHolder;
                    MaterialConfig materialConfig2 = (MaterialConfig) configHolder4.config;
                    // Only the thickness is compared, so a thickness choice never resets a shade
                    // picked earlier through case 2.
                    if (materialConfig2.thickness != ((AnyconsConfig.Material.Thickness) this.selection)) {
                        // The current shade is kept; only the thickness is replaced.
                        configHolder4.config = materialConfig2.copy(materialConfig2.shade, (AnyconsConfig.Material.Thickness) this.selection);
                        ctx4.refresh();
                        ((BottomSheetBuilder) this.host).haptics.vibrate(1, new EffectCallback(4)).play(v4);
                        // Each case has its own job class and its own EffectCallback argument.
                        // Copying a case means changing the cast types, the copy arguments, the
                        // callback number and the job together.
                        ThicknessJob job4 = new ThicknessJob((ScopeProvider) this.scopeProvider, ctx4);
                        BuildersKt.launch(ctx4.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job4);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ContextScope ctx5 = (ContextScope) obj;
                View v5 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder5 = this.configHolder;
                    OutlineChromaConfig outlineChromaConfig = (OutlineChromaConfig) configHolder5.config;
                    // Outline chroma cases share OutlineChromaConfig, whose copy takes thickness
                    // first and palette second.
                    if (outlineChromaConfig.colorPalette != ((AnyconsConfig.OutlineChroma.ColorPalette) this.selection)) {
                        // The current thickness is kept; only the colour palette changes.
                        configHolder5.config = outlineChromaConfig.copy(outlineChromaConfig.thickness, (AnyconsConfig.OutlineChroma.ColorPalette) this.selection);
                        ctx5.refresh();
                        ((BottomSheetBuilder) this.host).haptics.vibrate(1, new EffectCallback(8)).play(v5);
                        // Started the same way as the other jobs, after the haptic effect has been
                        // played on this case's View.
                        ChromaPaletteJob job5 = new ChromaPaletteJob((ScopeProvider) this.scopeProvider, ctx5);
                        BuildersKt.launch(ctx5.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job5);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                ContextScope ctx6 = (ContextScope) obj;
                View v6 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder6 = this.configHolder;
                    OutlineChromaConfig outlineChromaConfig2 = (OutlineChromaConfig) configHolder6.config;
                    // A repeated tap on the current thickness leaves the config untouched and
                    // triggers no haptic or job.
                    if (outlineChromaConfig2.thickness != ((AnyconsConfig.OutlineChroma.Thickness) this.selection)) {
                        // For OutlineChromaConfig the thickness is the first copy parameter; the
                        // current colour palette is kept.
                        configHolder6.config = outlineChromaConfig2.copy((AnyconsConfig.OutlineChroma.Thickness) this.selection, outlineChromaConfig2.colorPalette);
                        ctx6.refresh();
                        ((BottomSheetBuilder) this.host).haptics.vibrate(1, new EffectCallback(5)).play(v6);
                        // Launched only after the refresh and haptic, matching the ordering used
                        // by cases 2 to 6.
                        ChromaThicknessJob job6 = new ChromaThicknessJob((ScopeProvider) this.scopeProvider, ctx6);
                        BuildersKt.launch(ctx6.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job6);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                ContextScope ctx7 = (ContextScope) obj;
                View v7 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder7 = this.configHolder;
                    OutlineConfig outlineConfig = (OutlineConfig) configHolder7.config;
                    // For OutlineConfig the fill type is the first copy argument and the thickness
                    // the second.
                    if (outlineConfig.fillType != ((AnyconsConfig.Outline.FillType) this.selection)) {
                        // The current thickness is kept; only the fill type changes.
                        configHolder7.config = outlineConfig.copy((AnyconsConfig.Outline.FillType) this.selection, outlineConfig.thickness);
                        ctx7.refresh();
                        ((BottomSheetBuilder) this.host).haptics.vibrate(1, new EffectCallback(9)).play(v7);
                        // The fill type job runs asynchronously, so the returned Unit.INSTANCE
                        // does not mean the job has finished.
                        OutlineFillJob job7 = new OutlineFillJob((ScopeProvider) this.scopeProvider, ctx7);
                        BuildersKt.launch(ctx7.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job7);
                    }
                }
                return Unit.INSTANCE;
            // Catches caseId 7 and any unlisted value, treating them all as an outline thickness
            // choice.
            default:
                ContextScope ctx8 = (ContextScope) obj;
                View v8 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    OptionHolder configHolder8 = this.configHolder;
                    OutlineConfig outlineConfig2 = (OutlineConfig) configHolder8.config;
                    // Compares against the outline thickness enum, which is a different class from
                    // the chroma and material thickness enums.
                    if (outlineConfig2.thickness != ((AnyconsConfig.Outline.Thickness) this.selection)) {
                        // The current fill type is kept; only the thickness is replaced.
                        configHolder8.config = outlineConfig2.copy(outlineConfig2.fillType, (AnyconsConfig.Outline.Thickness) this.selection);
                        ctx8.refresh();
                        ((BottomSheetBuilder) this.host).haptics.vibrate(1, new EffectCallback(6)).play(v8);
                        // Same launch pattern as the other non-Dots cases. Only the job class
                        // differs.
                        OutlineThicknessJob job8 = new OutlineThicknessJob((ScopeProvider) this.scopeProvider, ctx8);
                        BuildersKt.launch(ctx8.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job8);
                    }
                }
                // Every branch returns Unit.INSTANCE, whether or not anything changed.
                return Unit.INSTANCE;
        }
    }
}
