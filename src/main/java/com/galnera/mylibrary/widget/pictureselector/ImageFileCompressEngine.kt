/*
 * onStartCompress runs compress for each Uri in order on one background thread and posts every
 * result to the main thread under the key the picker expects. compress opens the image three
 * times: once for its bounds, once for the sampled pixels and once for the EXIF rotation. It then
 * writes a JPEG into the cache's compress folder.
 */
package com.galnera.mylibrary.widget.pictureselector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

/**
 * Compresses picked images by re-encoding them as JPEG (quality 80) with the longer side
 * brought down to about [maxSide] px, upright per EXIF. GIFs and unreadable files are passed on
 * unchanged (a null result keeps the original).
 */
open class ImageFileCompressEngine @JvmOverloads constructor(private val maxSide: Int = 1440) : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            source.forEachIndexed { i, uri ->
                // PictureSelector keys its queue by the media path: a file Uri's path, else the Uri itself.
                val key = if (uri.scheme == "file") uri.path else uri.toString()
                // runCatching turns any exception into null for this item only, and the loop moves
                // on to the next Uri.
                val out = runCatching { compress(context, uri, i) }.getOrNull()
                main.post { call?.onCallback(key, out) }
            }
        }.start()
    }

    private fun compress(context: Context, uri: Uri, index: Int): String? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outMimeType == "image/gif") return null
        var sample = 1
        // Doubles the sample while halving once more still leaves the longer side at least
        // maxSide. E.g. 4000 px with maxSide 1440: 4000/2 = 2000 ≥ 1440 gives 2, then 4000/4 =
        // 1000 stops, so the image decodes at 2000 px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        var bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        // A null stream counts as 0 degrees. For 90 or 270 degrees, createBitmap with the rotation
        // matrix swaps the width and height.
        val degrees = resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        if (degrees != 0) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        }
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        // The time plus the index keeps names apart for items written in the same millisecond.
        val file = File(dir, "CMP_${System.currentTimeMillis()}_$index.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }
}
