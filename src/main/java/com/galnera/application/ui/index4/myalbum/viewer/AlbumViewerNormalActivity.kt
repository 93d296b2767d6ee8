/*
 * Shows a single image full screen from a URL passed in the intent, reusing the album viewer
 * layout and blocking screenshots. initAll reads the extras and replaces the default title or
 * loads the image only when the matching extra is non-empty. The left top-bar button simply goes
 * back.
 */
package com.galnera.application.ui.index4.myalbum.viewer

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels

import com.blankj.utilcode.util.BarUtils
import com.draggable.library.core.photoview.PhotoView
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

class AlbumViewerNormalActivity : BaseActivity() {

    override fun getLayoutRes() = R.layout.activity_album_viewer

    private val viewModel by viewModels<AlbumViewerViewModel>()
    private var title = ""
    private var imageUrl = ""
    private var imageUrls = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置禁止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun initAll() {
        BarUtils.setStatusBarVisibility(this@AlbumViewerNormalActivity, false)
        findViewById<TextView>(R.id.tv_topbar_title).text = "照片详情"
        title = intent?.getStringExtra("title") ?: ""
        imageUrl = intent?.getStringExtra("imageUrl") ?: ""
        imageUrls = intent?.getStringExtra("imageUrls") ?: ""
        // A missing or empty title keeps the default heading set just above.
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_topbar_title).text = title
        }
        // Without imageUrl the photo view stays empty and nothing is loaded.
        if (imageUrl.isNotEmpty()) {
            ImageLoader.loadImageDress(
                mContext,
                findViewById<PhotoView>(R.id.scale_view),
                imageUrl
            )
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {
    }

}
