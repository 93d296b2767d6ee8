// Stand-in of the draggable image viewer (not served): shows the given image URLs full screen, swipeable, with an optional download button.
package com.draggable.library.extension

import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.eldavel.library.databinding.ViewDraggableSimpleImageBinding
import com.eldavel.library.databinding.ViewImageViewrBinding
import java.io.File

object ImageViewerHelper {
    fun showImages(context: Context, images: List<String>, index: Int = 0, showDownload: Boolean = false) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val inflater = LayoutInflater.from(context)
        val root = FrameLayout(context)
        val b = ViewImageViewrBinding.inflate(inflater, root)
        b.mImageViewerProgress.visibility = View.GONE
        b.mImageGalleryViewOriginDownloadImg.visibility = if (showDownload) View.VISIBLE else View.GONE
        b.mImageViewerViewPage.adapter = object : PagerAdapter() {
            override fun getCount() = images.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = FrameLayout(context)
                val p = ViewDraggableSimpleImageBinding.inflate(inflater, page)
                p.mDraggableImageViewViewOProgressBar.visibility = View.GONE
                p.mDraggableImageViewViewOriginImage.visibility = View.GONE
                p.mDraggableImageViewPhotoView.setOnClickListener { dialog.dismiss() }
                Glide.with(context).load(images[position]).into(p.mDraggableImageViewPhotoView)
                container.addView(page)
                return page
            }
        }
        val indicate = { i: Int -> b.mImageViewerTvIndicator.text = "${i + 1}/${images.size}" }
        b.mImageViewerViewPage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = indicate(position)
        })
        b.mImageViewerViewPage.currentItem = index
        indicate(b.mImageViewerViewPage.currentItem)
        b.mImageGalleryViewOriginDownloadImg.setOnClickListener {
            val url = images.getOrNull(b.mImageViewerViewPage.currentItem) ?: return@setOnClickListener
            Thread {
                val saved = runCatching {
                    val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
                    Glide.with(context).asFile().load(url).submit().get()
                        .copyTo(File(dir, "img_${System.currentTimeMillis()}.jpg"))
                }.getOrNull()
                root.post { Toast.makeText(context, if (saved != null) "已保存到 ${saved.path}" else "保存失败", Toast.LENGTH_SHORT).show() }
            }.start()
        }
        dialog.setContentView(root)
        dialog.show()
    }
}
