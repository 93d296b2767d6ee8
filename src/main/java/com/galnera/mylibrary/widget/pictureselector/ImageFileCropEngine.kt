/*
 * Copies the source image to the destination path on a background thread, then gives the outcome
 * to the fragment through onActivityResult on the UI thread, in the shape a crop activity's result
 * would have.
 */
package com.galnera.mylibrary.widget.pictureselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import java.io.File

/**
 * Crop step of the picker. No cropping library is available, so the picked image is copied
 * unchanged to the crop destination and reported back as the crop result (ratio is not applied).
 */
@Suppress("UNUSED_PARAMETER")
class ImageFileCropEngine @JvmOverloads constructor(private val context: Context, ratioX: Int = 1, ratioY: Int = 1) : CropFileEngine {

    @Suppress("DEPRECATION")
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        Thread {
            val copied = runCatching {
                // destinationUri must be a file Uri, because its path is opened directly; a null
                // stream or path throws and is reported as a failure.
                context.contentResolver.openInputStream(srcUri)!!.use { input -> File(destinationUri.path!!).outputStream().use { input.copyTo(it) } }
            }.isSuccess
            // If the fragment no longer has an activity, no result is delivered.
            fragment.activity?.runOnUiThread {
                fragment.onActivityResult(requestCode, if (copied) Activity.RESULT_OK else Crop.RESULT_CROP_ERROR,
                    Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri))
            }
        }.start()
    }
}
