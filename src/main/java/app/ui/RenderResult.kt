package app.ui

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.drawable.Drawable

/** A rendered icon: the background [image], the [drawable] drawn over it, whether it is adaptive and its shape's [path]. */
class RenderResult(val image: ImageData, val drawable: Drawable, val adaptive: Boolean, val path: Path)

/** The pixels of a rendered background. */
class ImageData(val bitmap: Bitmap)
