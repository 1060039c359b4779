package app.ui

/** What a theme sets besides its wallpaper, icon pack and fonts; null leaves a setting as it is. */
class ThemeSettings(
    val favoritesTopPadding: Double?,
    val desktopLabels: LabelsMode,
    val textColorMode: TextColorMode,
    val iconSizePercentage: Int,
    val iconShape: IconShape?,
)
