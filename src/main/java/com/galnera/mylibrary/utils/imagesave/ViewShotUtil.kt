/*
 * Renders a view into a new ARGB_8888 bitmap; the view must already be laid out, since a zero
 * width or height makes createBitmap throw.
 */
package com.galnera.mylibrary.utils.imagesave

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a laid-out view into a new bitmap of its size. */
class ViewShotUtil {
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
