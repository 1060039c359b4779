package app.ui

import android.graphics.Bitmap

/** A wallpaper of the collection as fetched: its picture and the key of its file in the disk cache. */
class FetchedWallpaper(val cacheKey: String?, val preview: Bitmap)
