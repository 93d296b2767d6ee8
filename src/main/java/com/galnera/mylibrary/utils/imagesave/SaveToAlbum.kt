/*
 * Writes a bitmap into the shared image collection through MediaStore. It builds ContentValues,
 * inserts a row to get a Uri, then compresses the bitmap into that Uri's output stream. If nothing
 * was written, it deletes the row again.
 */
package com.galnera.mylibrary.utils.imagesave

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Saves the bitmap into the gallery under Pictures[/relativePath] as [fileName] (PNG when the name
 * ends with .png, else JPEG) and returns its content Uri, or null when it could not be written.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?): Uri? {
    val png = fileName.endsWith(".png", true)
    // relativePath "Shots" gives "Pictures/Shots", and null gives "Pictures".
    val dir = Environment.DIRECTORY_PICTURES + (relativePath?.let { "/$it" } ?: "")
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
        // From Android Q on, the system places the file by RELATIVE_PATH; earlier versions need
        // the folder created and an absolute DATA path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, dir)
        } else {
            @Suppress("DEPRECATION")
            val folder = File(Environment.getExternalStorageDirectory(), dir).apply { mkdirs() }
            @Suppress("DEPRECATION")
            put(MediaStore.Images.Media.DATA, File(folder, fileName).absolutePath)
        }
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    val written = resolver.openOutputStream(uri)?.use {
        // Quality is 100; PNG is lossless and ignores it.
        compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
    } ?: false
    // Deleting the row keeps an empty entry out of the gallery.
    if (!written) resolver.delete(uri, null, null)
    return if (written) uri else null
}
