package app.ui

import dralalio.launcher.text.RemoteFont

/** A theme font of the font server. */
class RemoteFontSource(val font: RemoteFont)
