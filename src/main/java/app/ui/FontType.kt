package app.ui

import dralalio.launcher.themes.ThemeFont

typealias FontType = ThemeFont

typealias RemoteThemeFont = ThemeFont.Remote
