/*
 * Helpers over Android resources: a dimension resource read as a pixel size, and a bitmap wrapped
 * as a drawable that uses the given resources' density.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** A dimension resource in whole pixels. */
fun Context.dimension(id: Int): Int = resources.getDimensionPixelSize(id)

fun createDrawable(bitmap: Bitmap, resources: Resources): Drawable = BitmapDrawable(resources, bitmap)
