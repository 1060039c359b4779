package app.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import dralalio.launcher.R
import dralalio.launcher.themes.ThemeWallpaper

/**
 * Fetches a wallpaper of the collection from the wallpaper server, trying up to [attempts] times;
 * with [cacheOnDisk] its file stays in the image loader's disk cache. Null when it could not be had.
 */
suspend fun fetchWallpaper(context: Context, wallpaper: ThemeWallpaper.WallpaperCollection, attempts: Int, cacheOnDisk: Boolean): FetchedWallpaper? {
    // Hardware bitmaps are off so that the returned bitmap's pixels can be read.
    val request = ImageRequest.Builder(context)
        .data(context.getString(R.string.wallpaper_collection_url) + wallpaper.id + ".png")
        .allowHardware(false)
        .diskCachePolicy(if (cacheOnDisk) CachePolicy.ENABLED else CachePolicy.DISABLED)
        .build()
    // Attempts run back to back with no delay. Zero attempts returns null without any request.
    repeat(attempts) {
        val result = context.imageLoader.execute(request)
        val drawable = result.drawable
        // A success whose drawable is not a BitmapDrawable counts as a failed attempt.
        if (result is SuccessResult && drawable is BitmapDrawable) {
            // The cache key is null when the image is not in the disk cache.
            return FetchedWallpaper(result.diskCacheKey, drawable.bitmap)
        }
    }
    return null
}
