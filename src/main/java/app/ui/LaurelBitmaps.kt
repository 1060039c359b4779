package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import dralalio.launcher.R

/** The laurel picture scaled to [width]. */
fun View.laurelBitmap(width: Int) = scaledArt(R.drawable.purchase_pro_laurel, width)

/** The gold texture scaled to [width]. */
fun View.goldBitmap(width: Int) = scaledArt(R.drawable.purchase_pro_gold, width)

private fun View.scaledArt(id: Int, width: Int): Bitmap {
    val art = BitmapFactory.decodeResource(resources, id)
    // The height keeps the aspect ratio in integer pixels. For example, a 400 by 200 picture at
    // width 100 gives height 50.
    return Bitmap.createScaledBitmap(art, width, width * art.height / art.width, true)
}
