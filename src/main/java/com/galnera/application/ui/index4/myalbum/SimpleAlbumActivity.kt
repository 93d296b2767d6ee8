/*
 * Lets the user edit a photo album of up to maxSize images, keeping already stored image URLs
 * (type 2 items) and newly picked local media (type 1 items) in one grid adapter. The starting
 * URLs come from the intent and are shown first. Gallery or camera picks come back through
 * onActivityResult with request code 1001 and are placed after the remote items, replacing any
 * earlier local picks. Saving passes local picks to the view model for upload; when it reports
 * type 10, the kept and uploaded URLs are joined, posted with EditInfoApi and returned as the
 * "content" result. While this runs, back and the save button stay blocked until uploadEnded runs.
 */
package com.galnera.application.ui.index4.myalbum

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.draggable.library.extension.ImageViewerHelper
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.pictureselector.FullyGridLayoutManager
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.GridImageAdapter2
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyLocalMedia
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.hyphenate.chatdemo.R
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import okhttp3.Call

class SimpleAlbumActivity : BaseActivity() {
    private val viewModel by viewModels<MyAlbumViewModel>()
    /**
     * Grid adapter holding both kinds of item: type 2 entries carry a remote URL in imageUrl, type
     * 1 entries carry a picked LocalMedia. Every rebuild of its data puts type 2 entries ahead of
     * type 1 entries, and the index math in the click handler relies on that order.
     */
    var mAdapter: GridImageAdapter2? = null
    private var user_id = ""
    /**
     * Serialized album URL list, read from the intent and later overwritten with the joined string
     * that is posted to the server and returned to the caller.
     */
    var photo_images = ""
    /**
     * Upper limit on grid items, given to the adapter as selectMax and used to size each gallery
     * or camera pick.
     */
    var maxSize = 9

    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.activity_simple_album

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的相册"

        // Missing extras fall back to empty strings.
        user_id = intent?.getStringExtra("user_id") ?: ""
        photo_images = intent?.getStringExtra("photo_images") ?: ""

        // Creates mAdapter. setListener reaches the adapter through mAdapter?., so the item
        // listener is attached only if this has already run.
        initPictureSelect()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        mAdapter?.setOnItemClickListener(object : GridImageAdapter2.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val item = mAdapter?.getData()?.get(position)
                // Tapping a local pick opens the picker preview over local items only. Tapping any
                // other item opens the image viewer over the remote URLs.
                if (item != null && item.type == 1) {
                    //预览
                    val selectList = ArrayList<LocalMedia>()
                    // The preview list holds only type 1 items, so the leading type 2 items are
                    // subtracted from the adapter position.
                    mAdapter?.getData()?.forEach {
                        if (it.type == 1) {
                            selectList.add(it.localMedia)
                        }
                    }
                    PictureSelector.create(mContext)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                        .startActivityPreview(position - (mAdapter?.getData()?.count { it.type == 2 } ?: 0), true, selectList)
                } else {
                    val selectList: MutableList<String> = ArrayList()
                    mAdapter?.getData()?.forEach {
                        if (it.type == 2) {
                            selectList.add(it.imageUrl)
                        }
                    }
                    // Remote items lead the data list, so the adapter position is also the index
                    // in the URL list. Example: for [url0, url1, local0], tapping position 1 shows
                    // url1.
                    ImageViewerHelper.showImages(mContext, selectList, position)
                }
            }

            override fun openPicture() {
                val bundle = Bundle().apply {
                    putSerializable("type", 1)
                }
                DialogSelectPhoto.newInstance(bundle)
                    .setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                        override fun result(type: Int, result: Any?) {
                            if (type == 1) {
                                // Dialog result 1 opens the gallery and 2 opens the camera. Both
                                // use request code 1001, so their results reach
                                // analyticalSelectResults2. The limit subtracts only remote
                                // images, because current local picks are preselected and the new
                                // selection replaces them. Example: with maxSize 9 and 4 remote
                                // images, up to 5 can be selected.
                                this@SimpleAlbumActivity.openPicture(0, maxSize - (mAdapter?.data?.filter { it.type == 2 }?.size?: 0), true,1001)
                            } else if (type == 2) {
                                this@SimpleAlbumActivity.openPicture(1, maxSize - (mAdapter?.data?.filter { it.type == 2 }?.size?: 0), true,1001)
                            }
                        }
                    })?.show(supportFragmentManager, "DialogSelectPhoto")
            }

        })
        findViewById<SleTextButton>(R.id.btn_submit).doOnClick(1000, false) {
            saveAlbum()
        }
    }

    override fun processLogic() {
        // Type 10 moves on to the profile save. Type -1 only restores the back button and the save
        // button.
        viewModel.setRequestSucceedListener { type, data ->
            if (type == 10) {
                allFileUploadSuccess()
            } else if (type == -1) {
                uploadEnded()
            }
        }
    }

    /**
     * Cleared while an upload or save request runs, so onBackPressed refuses to leave.
     */
    private var allowedBack = true

    /**
     * 初始化相册
     */
    private fun initPictureSelect() {
        //照片
        val imageLayoutManager = FullyGridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = imageLayoutManager
        // Three columns with 8dp gaps, no spacing on the outer edges.
        findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mContext, 8f),
                false
            )
        )
        mAdapter = GridImageAdapter2(mContext, ArrayList())
        mAdapter?.selectMax = maxSize
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = mAdapter

        // Fills the grid with the remote URLs passed in the intent.
        loadOldImages(photo_images)
    }

    private fun saveAlbum() {
        val filterOutImages = ArrayList<String>()
        val waitUploadMedias = ArrayList<LocalMedia>()
        mAdapter?.data?.filter { it.type == 2 }?.forEach {
            filterOutImages.add(it.imageUrl)
        }
        mAdapter?.data?.filter { it.type == 1 }?.forEach {
            waitUploadMedias.add(it.localMedia)
        }
        // With no local picks, the upload is skipped and the profile save runs at once.
        if (waitUploadMedias.size > 0) {
            // Locks back and the button until uploadEnded runs, which happens on view model type
            // -1 or in the save request's onEnd.
            allowedBack = false
            findViewById<SleTextButton>(R.id.btn_submit).isEnabled = false
            findViewById<SleTextButton>(R.id.btn_submit).text = "正在上传中"
            viewModel.fileUploads(waitUploadMedias)
        } else {
            allFileUploadSuccess()
        }
    }

    private fun loadOldImages(photo_images: String) {
        val photo_images_list = MyUtils.stringToList(photo_images)
        val localImages = ArrayList<MyLocalMedia>()
        photo_images_list.forEach {
            val myLocalMedia = MyLocalMedia().apply {
                type = 2
                imageUrl = it
                localMedia = LocalMedia()
            }

            localImages.add(myLocalMedia)
        }

        // Empty input leaves the adapter's current data untouched. Each remote entry gets a blank
        // LocalMedia, so that field is filled for both types.
        if (localImages.isEmpty()) return
        mAdapter?.getData()?.clear()
        mAdapter?.getData()?.addAll(localImages)
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * @param mode           0 相册，其他 相机
     * @param maxSelectNum   最大图片选择张数
     * @param multipleSelect 是否多选
     * @param resultCode     请求码，为空时使用默认值
     */
    fun openPicture(mode: Int, maxSelectNum: Int, multipleSelect: Boolean,resultCode: Int?) {
        // Mode 0 opens the image gallery. Any other value opens the camera.
        if (mode == 0) {
            /**
             * 相册模式
             */
            val selectionModel = PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectionMode(if (multipleSelect) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
            val selectList: MutableList<LocalMedia> = ArrayList<LocalMedia>()
            mAdapter?.getData()?.forEach {
                if (it.type == 1) {
                    selectList.add(it.localMedia)
                }
            }
            // Preselecting the current local picks makes the returned list the full new set of
            // local items, which analyticalSelectResults2 uses to replace the old ones rather than
            // add to them.
            selectionModel.setSelectedData(selectList);
            // 188 and 909 are used only when resultCode is null. The calls in this class always
            // pass 1001.
            selectionModel.forResult(resultCode?:188)
        } else {

            val selectList: MutableList<LocalMedia> = ArrayList<LocalMedia>()
            mAdapter?.getData()?.forEach {
                if (it.type == 1) {
                    selectList.add(it.localMedia)
                }
            }
            val selectionModel: PictureSelectionCameraModel = PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectedData(selectList)
            selectionModel.forResultActivity(resultCode?:909)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    909, 188 -> {
                        val selectList: ArrayList<LocalMedia> =
                            PictureSelector.obtainSelectorList(data)
                    }

                    // Only this code updates the grid with the picked media.
                    1001 -> {
                        val selectList: ArrayList<LocalMedia> =
                            PictureSelector.obtainSelectorList(data)
                        analyticalSelectResults2(selectList)
                    }
                }
            }

            RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
        }
    }


    /**
     * 图片回调方法
     *
     * @param localMediaList
     */
    private fun analyticalSelectResults2(localMediaList: ArrayList<LocalMedia>) {
        for (media in localMediaList) {
            // If the picker returned no dimensions, they are read from the file at media.path, as
            // an image or a video by mime type.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo =
                        MediaUtils.getImageSize(mContext, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo =
                        MediaUtils.getVideoSize(mContext, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            Log.i(TAG, "文件名: " + media.fileName)
            Log.i(TAG, "是否压缩:" + media.isCompressed)
            Log.i(TAG, "压缩:" + media.compressPath)
            Log.i(TAG, "初始路径:" + media.path)
            Log.i(TAG, "绝对路径:" + media.realPath)
            Log.i(TAG, "是否裁剪:" + media.isCut)
            Log.i(TAG, "裁剪路径:" + media.cutPath)
            Log.i(TAG, "是否开启原图:" + media.isOriginal)
            Log.i(TAG, "原图路径:" + media.originalPath)
            Log.i(TAG, "沙盒路径:" + media.sandboxPath)
            Log.i(TAG, "水印路径:" + media.watermarkPath)
            Log.i(TAG, "视频缩略图:" + media.videoThumbnailPath)
            Log.i(TAG, "原始宽高: " + media.width + "x" + media.height)
            Log.i(TAG, "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i(TAG, "文件时长: " + media.duration)
        }

        runOnUiThread {
            // Rebuilds the list as the remote items followed by the new picks, dropping the
            // earlier local items, which keeps the remote-first order. Example: [url0, localA]
            // with a returned selection [localA, localB] becomes [url0, localA, localB].
            val oldDatas = mAdapter?.data?.filter { it.type == 2 }?.toMutableList()
            localMediaList.forEach {
                val myLocalMedia = MyLocalMedia().apply {
                    type = 1
                    localMedia = it
                }
                oldDatas?.add(myLocalMedia)
            }
            mAdapter?.getData()?.clear()
            mAdapter?.getData()?.addAll(oldDatas!!)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        if (allowedBack) {
            super.onBackPressed()
        } else {
            ToastUtils.showShort("文件上传中，请稍候")
        }
    }

    private fun allFileUploadSuccess() {
        // URLs the view model collected from the upload, serialized to a single string.
        val uploadPhotoUrls = viewModel.fileList
        val imagesString = MyUtils.listToString(uploadPhotoUrls)
        LogUtils.eTag("orange", "本次共上传images: $imagesString")

        val filterOutImages = ArrayList<String>()
        mAdapter?.data?.filter { it.type == 2 }?.forEach {
            filterOutImages.add(it.imageUrl)
        }
        val filterOutImagesListToString = MyUtils.listToString(filterOutImages)
        // Kept remote URLs come first, then the uploaded ones, joined by a comma. If nothing was
        // kept, only the uploaded string is used. Example: kept "u1" and uploaded "u2" give
        // "u1,u2".
        photo_images = if (filterOutImagesListToString.isEmpty()) {
            imagesString
        } else {
            "$filterOutImagesListToString,$imagesString"
        }

        val editInfoApi = EditInfoApi()
            .setPhoto_images(photo_images)
        editInfo(editInfoApi)
    }

    private fun editInfo(editInfoApi: EditInfoApi) {
        EasyHttp.post(this)
            .api(editInfoApi)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                override fun onSucceed(data: HttpBaseData<String>) {
                    // Hands the saved string back to the opener under "content".
                    val intent = Intent().apply { putExtra("content", photo_images) }
                    setResult(RESULT_OK, intent)
                    finish()
                }

                // onEnd follows success and failure alike, so a failed save unlocks back and the
                // button again. After a success, finish has already been called.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    uploadEnded()
                }
            })
    }

    /** Lets the user leave or save again after an upload or save that did not close the screen. */
    private fun uploadEnded() {
        allowedBack = true
        findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
        findViewById<SleTextButton>(R.id.btn_submit).text = "保存"
    }

}
