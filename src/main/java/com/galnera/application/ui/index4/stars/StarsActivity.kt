/*
 * Lets the user pick up to three images for a review, shows them in a four-column grid and submits
 * them. Picks return through onActivityResult, get missing sizes filled in and replace the
 * adapter's list. The submit button passes that list to StarsViewModel, which uploads the files
 * one after another. When the view model reports request code 10, the uploaded URLs are turned
 * into a string and posted with StarsApi, and the screen closes shortly after success. setListener
 * dereferences mAdapter with !!, so initPictureSelect, called from initAll, must run before it.
 */
package com.galnera.application.ui.index4.stars

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.dylanc.longan.toast
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.pictureselector.FullyGridLayoutManager
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.GridImageAdapter
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.hyphenate.chatdemo.R
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelectionPreviewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import okhttp3.Call

/**
 * 前台画面，评价体系,评价  图片最多选取3张
 * */
class StarsActivity : BaseActivity() {

    private val viewModel: StarsViewModel by viewModels()

    private var mData: MutableList<LocalMedia> = ArrayList()
    private var mAdapter: GridImageAdapter? = null

    /**
     * Set from the uploaded URL list just before the StarsApi request, and reassigned on every
     * completed upload round.
     */
    private var images = ""      //拼接字符串

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.activity_stars
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "好评有礼"

        initPictureSelect()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        // The !! throws if initPictureSelect has not yet created mAdapter; openPicture launches
        // the gallery, while onItemClick previews an image already in the list.
        mAdapter!!.setOnItemClickListener(object :GridImageAdapter.OnItemClickListener{
            override fun openPicture() {
                openPictures()
            }

            override fun onItemClick(v: View?, position: Int) {
                // 预览图片
                val previewModel: PictureSelectionPreviewModel = PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    // 自定义相册UI风格
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                // The preview opens at the tapped position within the adapter's whole list, so
                // position must index into mAdapter.data.
                previewModel.startActivityPreview(position, true, mAdapter!!.data)
            }

        })

        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            // A null adapter or null list makes this comparison false, so the check passes and the
            // upload line below then does nothing.
            if (mAdapter?.data?.isEmpty() == true){
                toast("请上传好评截图")
                return@setOnClickListener
            }

            // Starts the sequential upload; the outcome arrives later through the listener
            // registered in processLogic, with code 10.
            mAdapter?.data?.let { it1 -> viewModel.fileUploads(it1) }
        }
    }

    override fun processLogic() {
        // Only code 10 is handled, which the view model sends after the last file uploads
        // successfully; any other code is ignored.
        viewModel.setRequestSucceedListener{requestCode,result ->
            when(requestCode){
                10 ->{
                    allFileUploadSuccess()
                }
            }
        }
    }


    /**
     * Four columns with 8dp spacing; setSelectMax(3) caps the adapter at three images, the same
     * limit as setMaxSelectNum(3) in openPictures.
     */
    private fun initPictureSelect() {
        //选择照片
        val manager = FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        val spacing: GridSpacingItemDecoration = GridSpacingItemDecoration(
            4,
            DensityUtil.dip2px(mContext, 8f), false
        )

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(spacing)
        mAdapter = GridImageAdapter(mContext, mData)
        mAdapter?.setSelectMax(3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    /**
     * 获取图片
     */
    private fun openPictures(){
        // 进入相册
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setSelectorUIStyle(
                MyPictureSelectorStyle().WechatPictureSelectorStyle(
                    mContext
                )
            )
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setCompressEngine(ImageFileCompressEngine()) // 压缩引擎
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE) // 多选 or 单选 MULTIPLE or SINGLE
            .isDisplayCamera(true) // 列表是否显示拍照按钮 true or false
            .isWithSelectVideoImage(false)
            .isDirectReturnSingle(true)
            .setMaxSelectNum(3)
            .setMaxVideoSelectNum(1)
            .setSelectedData(mAdapter!!.data) // 将已选择的数据传入
            .forResult(188)
    }

    /**
     * 188 is the code passed to forResult in openPictures, and 909 is handled the same way;
     * RESULT_OK with any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> if (requestCode == 188 || requestCode == 909) {
                val result: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)!!
                // 结果回调
                analyticalSelectResults(result)
            }

            RESULT_CANCELED -> Log.i(
                this.TAG,
                "onActivityResult PictureSelector Cancel"
            )
        }
    }

    /**
     * 返回结果回调
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // When either size is 0 it is read from the file at media.path; media that is neither
            // image nor video keeps its zeros.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(
                        mContext,
                        media.path
                    )
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo: MediaExtraInfo = MediaUtils.getVideoSize(
                        mContext,
                        media.path
                    )
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            // Logging only; nothing from here to the end of the loop changes media.
            Log.i(TAG, "文件名: " + media.fileName)
            Log.i(TAG, "是否压缩:" + media.isCompressed())
            Log.i(
                TAG,
                "压缩:" + media.compressPath
            )
            Log.i(TAG, "初始路径:" + media.path)
            Log.i(
                TAG,
                "绝对路径:" + media.realPath
            )
            Log.i(TAG, "是否裁剪:" + media.isCut())
            Log.i(
                TAG,
                "裁剪路径:" + media.cutPath
            )
            Log.i(
                TAG,
                "是否开启原图:" + media.isOriginal()
            )
            Log.i(
                TAG,
                "原图路径:" + media.originalPath
            )
            Log.i(
                TAG,
                "沙盒路径:" + media.getSandboxPath()
            )
            Log.i(TAG, "水印路径:" + media.getWatermarkPath())
            Log.i(
                TAG,
                "视频缩略图:" + media.videoThumbnailPath
            )
            Log.i(TAG, "原始宽高: " + media.width + "x" + media.height)
            Log.i(
                TAG,
                "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight
            )
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i(TAG, "文件时长: " + media.duration)
        }

        // Example with selectMax 3: one image is shown plus the trailing add button, then three
        // images are chosen, so isRefresh is true, 1+1=2 rows are removed and 3 inserted. Choosing
        // two instead removes only the 1 image row and inserts 2, leaving the add button in place.
        runOnUiThread(Runnable {
            // 已选满时列表末尾的添加按钮也一并移除
            val isRefresh =
                (mAdapter != null) && result.size == mAdapter!!.selectMax
            val oldSize: Int = mAdapter?.data?.size ?: 0
            mAdapter?.notifyItemRangeRemoved(0, if (isRefresh) oldSize + 1 else oldSize)
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result)
            mAdapter?.notifyItemRangeInserted(0, result.size)
        })
    }

    /**
     * Runs once every upload has succeeded; viewModel.fileList holds one URL per image in upload
     * order, and MyUtils.listToString turns it into the images value sent by StarsApi.
     */
    private fun allFileUploadSuccess() {
        images = MyUtils.listToString(viewModel.fileList)
        LogUtils.eTag("orange","images: $images")
        WaitDialog.show("")
        val api: StarsApi = StarsApi()
            .setImages(images)
        submit(api)
    }
    private fun submit(api: StarsApi) {

        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String?>?>(this) {

                override fun onSucceed(result: HttpBaseData<String?>?) {
                    PopTip.show("提交成功").iconSuccess()
                    val mainHandler = Handler(Looper.getMainLooper())

                    // Delays finish by 600 ms so the success tip can be seen before the screen
                    // closes.
                    mainHandler.postDelayed({
                        finish()
                    }, 600)
                }

                // Closes the dialog shown in allFileUploadSuccess once the request ends, whether
                // or not it succeeded.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }

            })

    }


}
