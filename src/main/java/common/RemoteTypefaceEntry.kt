package common

import android.graphics.Typeface
import dralalio.launcher.text.RemoteFont
import java.io.File

/** A remote font that is on this device: its cached file, typeface and scale. */
class RemoteTypefaceEntry(val font: RemoteFont, val file: File, val typeface: Typeface, val scale: FontScale)
