package app.ui;

import android.view.View;

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Dots$ColorPalette;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Dots$Shape;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Material$Shade;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Material$Thickness;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Outline$FillType;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$Outline$Thickness;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$OutlineChroma$ColorPalette;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig$OutlineChroma$Thickness;
import dralalio.launcher.theming.WallpaperThemeManager;

/**
 * One callback type shared by eight Anycons option controls; caseId picks the option and fixes
 * which concrete types configHolder.config, host and scopeProvider must have for that case.
 */
public final class IconStyleToggleHandler implements ActionInvoker {
    public final int caseId;
    public final Enum selection;
    public final Object scopeProvider;
    public final BatteryHolder configHolder;
    public final Object host;

    /**
     * Fields are only stored here; the casts in invoke decide what each argument must be, so a
     * mismatched caseId and config type fails there with ClassCastException, not here.
     */
    public IconStyleToggleHandler(Enum selection, BatteryHolder configHolder, Object host, Object scopeProvider, int caseId) {
        this.caseId = caseId;
        this.selection = selection;
        this.configHolder = configHolder;
        this.host = host;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each caseId handles one Anycons option; a changed selection updates the config and refreshes the preview
        switch (this.caseId) {
            case 0:
                ContextScope ctx = (ContextScope) obj;
                View v = (View) obj2;
                // The third argument is unboxed directly, so a null there throws; a false value
                // does nothing and still returns UnitResult.INSTANCE.
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder = this.configHolder;
                    DotsConfig dotsConfig = (DotsConfig) configHolder.config;
                    // Enum values are compared by identity, so re-choosing the current value skips
                    // the copy, the refresh and the preview work.
                    if (dotsConfig.shape != ((AnyconsConfig$Dots$Shape) this.selection)) {
                        // The trailing 2 is the copy$default mask for the second parameter, so the
                        // null there keeps the current colorPalette and only the shape is
                        // replaced.
                        configHolder.config = DotsConfig.copy$default(dotsConfig, (AnyconsConfig$Dots$Shape) this.selection, null, 2);
                        ctx.refresh();
                        BatteryHolder hostHolder = (BatteryHolder) this.host;
                        // Reads the config back after the write, so the update is built from the
                        // new shape, not the old dotsConfig.
                        IconPackState state = (IconPackState) configHolder.config;
                        // The same request object is used both to resolve the theme and, cast to
                        // WallpaperThemeManager, to supply the palette, so it must be of that
                        // type.
                        ThemeProvider themeProvider = ((ConfigSource) this.scopeProvider).request;
                        // Dots options replace the host holder's value with a fresh IconPackUpdate
                        // rather than running an animation and a background job as the other cases
                        // do.
                        hostHolder.config = new IconPackUpdate(state, DialogHelpers.resolveTheme(themeProvider), ((WallpaperThemeManager) themeProvider).getThemePalette().palette, null, 0, 8);
                    }
                }
                return UnitResult.INSTANCE;
            case 1:
                ContextScope ctx2 = (ContextScope) obj;
                View v2 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder2 = this.configHolder;
                    DotsConfig dotsConfig2 = (DotsConfig) configHolder2.config;
                    if (dotsConfig2.colorPalette != ((AnyconsConfig$Dots$ColorPalette) this.selection)) {
                        // Mask 1 marks the first parameter as defaulted, so the current shape is
                        // kept and only the colour palette changes.
                        configHolder2.config = DotsConfig.copy$default(dotsConfig2, null, (AnyconsConfig$Dots$ColorPalette) this.selection, 1);
                        ctx2.refresh();
                        BatteryHolder hostHolder2 = (BatteryHolder) this.host;
                        IconPackState state2 = (IconPackState) configHolder2.config;
                        ThemeProvider themeProvider2 = ((ConfigSource) this.scopeProvider).request;
                        hostHolder2.config = new IconPackUpdate(state2, DialogHelpers.resolveTheme(themeProvider2), ((WallpaperThemeManager) themeProvider2).getThemePalette().palette, null, 0, 8);
                    }
                }
                return UnitResult.INSTANCE;
            case 2:
                ContextScope ctx3 = (ContextScope) obj;
                View v3 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder3 = this.configHolder;
                    MaterialConfig materialConfig = (MaterialConfig) configHolder3.config;
                    if (materialConfig.shade != ((AnyconsConfig$Material$Shade) this.selection)) {
                        // Mask 2 keeps the current thickness; only the shade is replaced.
                        configHolder3.config = MaterialConfig.copy$default(materialConfig, (AnyconsConfig$Material$Shade) this.selection, null, 2);
                        // The refresh runs before the animation and the job start, so both see the
                        // already-updated config.
                        ctx3.refresh();
                        ((AnimationRunner) ((BottomSheetBuilder) this.host).callbacks).animate(1, new ColorPaletteAction(7)).attach(v3);
                        // The job gets a null last argument, and launch$default with mask 3 uses
                        // the defaults for the first and last launch parameters, leaving only the
                        // job itself given.
                        MaterialShadeJob job3 = new MaterialShadeJob((ScopeProvider) this.scopeProvider, ctx3, null);
                        // Launches on the scope of the ctx passed in, so the job's lifetime is
                        // bound to that caller's scope.
                        CoroutineBuilders.launch$default(ctx3.scope, null, job3, 3);
                    }
                }
                return UnitResult.INSTANCE;
            case 3:
                ContextScope ctx4 = (ContextScope) obj;
                View v4 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder4 = this.configHolder;
                    MaterialConfig materialConfig2 = (MaterialConfig) configHolder4.config;
                    if (materialConfig2.thickness != ((AnyconsConfig$Material$Thickness) this.selection)) {
                        // Mask 1 keeps the current shade; only the thickness is replaced.
                        configHolder4.config = MaterialConfig.copy$default(materialConfig2, null, (AnyconsConfig$Material$Thickness) this.selection, 1);
                        ctx4.refresh();
                        ((AnimationRunner) ((BottomSheetBuilder) this.host).callbacks).animate(1, new ThicknessAction(4, (AnyconsConfig$Material$Thickness) this.selection)).attach(v4);
                        ThicknessJob job4 = new ThicknessJob((ScopeProvider) this.scopeProvider, ctx4, null);
                        CoroutineBuilders.launch$default(ctx4.scope, null, job4, 3);
                    }
                }
                return UnitResult.INSTANCE;
            case 4:
                ContextScope ctx5 = (ContextScope) obj;
                View v5 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder5 = this.configHolder;
                    OutlineChromaConfig outlineChromaConfig = (OutlineChromaConfig) configHolder5.config;
                    if (outlineChromaConfig.colorPalette != ((AnyconsConfig$OutlineChroma$ColorPalette) this.selection)) {
                        // Mask 1 keeps the current thickness; only the colour palette changes.
                        configHolder5.config = OutlineChromaConfig.copy$default(outlineChromaConfig, null, (AnyconsConfig$OutlineChroma$ColorPalette) this.selection, 1);
                        ctx5.refresh();
                        ((AnimationRunner) ((BottomSheetBuilder) this.host).callbacks).animate(1, new ColorPaletteAction(8)).attach(v5);
                        ChromaPaletteJob job5 = new ChromaPaletteJob((ScopeProvider) this.scopeProvider, ctx5, null);
                        CoroutineBuilders.launch$default(ctx5.scope, null, job5, 3);
                    }
                }
                return UnitResult.INSTANCE;
            case 5:
                ContextScope ctx6 = (ContextScope) obj;
                View v6 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder6 = this.configHolder;
                    OutlineChromaConfig outlineChromaConfig2 = (OutlineChromaConfig) configHolder6.config;
                    if (outlineChromaConfig2.thickness != ((AnyconsConfig$OutlineChroma$Thickness) this.selection)) {
                        // For OutlineChromaConfig the thickness is the first copy parameter, so
                        // mask 2 keeps the current colour palette.
                        configHolder6.config = OutlineChromaConfig.copy$default(outlineChromaConfig2, (AnyconsConfig$OutlineChroma$Thickness) this.selection, null, 2);
                        ctx6.refresh();
                        ((AnimationRunner) ((BottomSheetBuilder) this.host).callbacks).animate(1, new ThicknessAction(5, (AnyconsConfig$OutlineChroma$Thickness) this.selection)).attach(v6);
                        ChromaThicknessJob job6 = new ChromaThicknessJob((ScopeProvider) this.scopeProvider, ctx6, null);
                        CoroutineBuilders.launch$default(ctx6.scope, null, job6, 3);
                    }
                }
                return UnitResult.INSTANCE;
            case 6:
                ContextScope ctx7 = (ContextScope) obj;
                View v7 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder7 = this.configHolder;
                    OutlineConfig outlineConfig = (OutlineConfig) configHolder7.config;
                    if (outlineConfig.fillType != ((AnyconsConfig$Outline$FillType) this.selection)) {
                        // Mask 2 keeps the current thickness; only the fill type changes.
                        configHolder7.config = OutlineConfig.copy$default(outlineConfig, (AnyconsConfig$Outline$FillType) this.selection, null, 2);
                        ctx7.refresh();
                        ((AnimationRunner) ((BottomSheetBuilder) this.host).callbacks).animate(1, new ColorPaletteAction(9)).attach(v7);
                        OutlineFillJob job7 = new OutlineFillJob((ScopeProvider) this.scopeProvider, ctx7, null);
                        CoroutineBuilders.launch$default(ctx7.scope, null, job7, 3);
                    }
                }
                return UnitResult.INSTANCE;
            // Every caseId other than 0 to 6 lands here and is treated as the outline thickness
            // option, so configHolder.config must then be an OutlineConfig.
            default:
                ContextScope ctx8 = (ContextScope) obj;
                View v8 = (View) obj2;
                if (((Boolean) obj3).booleanValue()) {
                    BatteryHolder configHolder8 = this.configHolder;
                    OutlineConfig outlineConfig2 = (OutlineConfig) configHolder8.config;
                    if (outlineConfig2.thickness != ((AnyconsConfig$Outline$Thickness) this.selection)) {
                        // Mask 1 keeps the current fill type; only the thickness is replaced.
                        configHolder8.config = OutlineConfig.copy$default(outlineConfig2, null, (AnyconsConfig$Outline$Thickness) this.selection, 1);
                        ctx8.refresh();
                        ((AnimationRunner) ((BottomSheetBuilder) this.host).callbacks).animate(1, new ThicknessAction(6, (AnyconsConfig$Outline$Thickness) this.selection)).attach(v8);
                        OutlineThicknessJob job8 = new OutlineThicknessJob((ScopeProvider) this.scopeProvider, ctx8, null);
                        CoroutineBuilders.launch$default(ctx8.scope, null, job8, 3);
                    }
                }
                return UnitResult.INSTANCE;
        }
    }
}
