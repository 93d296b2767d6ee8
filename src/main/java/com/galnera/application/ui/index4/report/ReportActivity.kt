/*
 * Builds and sends a user report made of a report type picked from a grid, typed text and up to
 * three images. Report types arrive through the view model's items_2 and fill ReportAdapter, while
 * GridImageAdapter holds the chosen images. When submit is pressed with no images, the ReportApi
 * is posted at once. Otherwise the view model uploads the files first, and its flag-10 callback
 * leads to allFileUploadSuccess. That method joins viewModel.fileList into images and posts the
 * same request with the images attached.
 */
package com.galnera.application.ui.index4.report

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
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

class ReportActivity : BaseActivity() {

    /**
     * Handed to GridImageAdapter when it is built; the adapter's data is what the picker
     * preselects and what gets uploaded.
     */
    private val mData: MutableList<LocalMedia> = ArrayList<LocalMedia>()
    private var mAdapter: GridImageAdapter? = null
    private val viewModel: ReportViewModel by viewModels()

    /**
     * Comes from the "id" extra and is sent as to_user_id.
     */
    private var user_id = ""
    /**
     * Holds the selected type's name, not an index, and stays empty until a type is tapped, which
     * blocks submit.
     */
    private var type_id = ""
    private var images = ""
    /**
     * Holds the chat message passed in by the caller; it is appended to the typed text of every
     * submitted report.
     */
    private var report_content = ""
    private var adapter: ReportAdapter? = null
    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.activity_report


    /**
     * initPictureSelect must create mAdapter here because setListener dereferences it with !!.
     */
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "举报"
        user_id = intent?.getStringExtra("id") ?: ""
        report_content = intent?.getStringExtra("report_content") ?: ""
        // The prefix is added only when there is content, so a report without chat context appends
        // an empty string.
        if (report_content.isNotEmpty()) {
            report_content = "  举报聊天消息内容" + report_content
        }
        // Starts empty and is filled when items_2 emits in processLogic.
        adapter = ReportAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.rv_report).layoutManager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.rv_report).addItemDecoration(
            GridSpacingItemDecoration(
                3, DensityUtil.dip2px(mContext, 8f), false
            )
        )
        findViewById<RecyclerView>(R.id.rv_report).adapter = adapter
        initPictureSelect()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                //预览图片、视频、音频
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                    .startActivityPreview(position, true, mAdapter!!.data)
            }

            override fun openPicture() {
                openPictures()
            }
        })
        // Single selection: every checked flag is cleared, the tapped bean is marked and the whole
        // list is redrawn, so the old cell loses its blue background. Example: tapping item 2
        // after item 0 leaves only item 2 checked and type_id equal to item 2's name.
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position)
            val data = adapter?.data
            data?.forEach {
                it?.checked = false
            }
            bean?.checked = true
            type_id = bean?.name ?: ""
            adapter?.notifyDataSetChanged()

        }
        // Checks run in order, type first and then text; each failure shows a tip and returns
        // without sending anything.
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            if (type_id.isEmpty()) {
                PopTip.show("请选择举报类型")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_feedback).text.toString().isEmpty()) {
                PopTip.show("请输入举报内容")
                return@setOnClickListener
            }
            // With no images the request goes out directly. With any images the post waits for the
            // upload callback, which is why the wait dialog for that path is shown in
            // allFileUploadSuccess.
            if (mAdapter != null && mAdapter?.data != null && mAdapter!!.data.isEmpty()) { //无添加图片，直接提交
                WaitDialog.show("")
                val reportApi = ReportApi()
                    .setContent(findViewById<EditText>(R.id.et_feedback).text.toString() + report_content)
                    .setType(type_id)
                    .setMobile(MyApplication.getInstance().user_2.mobile)
                    .setTo_user_id(user_id)
                report(reportApi)
            } else {
                mAdapter?.data?.let { viewModel.fileUploads(it) }
            }
            return@setOnClickListener
        }

    }

    override fun processLogic() {
        viewModel.items_2.observe(this) {
            adapter?.setNewInstance(it)
        }
        // Flag 10 is the only flag handled; it starts the image-bearing submit, and other flags
        // are ignored.
        viewModel.setRequestSucceedListener { flag, result ->
            when (flag) {
                10 -> {  //总的
                    allFileUploadSuccess()
                }
            }
        }
    }

    private fun initPictureSelect() {
        // The grid has four columns with 8dp spacing, and setSelectMax(3) matches
        // setMaxSelectNum(3) in openPictures.
        val manager = FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                4, DensityUtil.dip2px(mContext, 8f), false
            )
        )
        mAdapter = GridImageAdapter(mContext, mData)
        mAdapter?.setSelectMax(3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    /**
     * Passes the current adapter data as preselected, so the gallery reopens with the existing
     * picks; the result returns under request code 188.
     */
    private fun openPictures() {
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayCamera(true)
            .isWithSelectVideoImage(false)
            .isDirectReturnSingle(true)
            .setMaxSelectNum(3)
            .setMaxVideoSelectNum(1) // 视频最大选择数量
            .setSelectedData(mAdapter!!.data)
            .forResult(188)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel is only logged, and the images already shown stay as they are.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    188, 909 -> {
                        val selectList = PictureSelector.obtainSelectorList(data)
                        analyticalSelectResults(selectList)
                    }
                }
            }
            RESULT_CANCELED -> {
                Log.i(tag, "onActivityResult PictureSelector Cancel")
            }
        }

    }

    /**
     * If the picker reports a zero width or height, the file is measured by its mime type: images
     * and videos each use their own MediaUtils call, and other types keep zero. Each item's paths
     * and sizes are then logged.
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(mContext, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(mContext, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            Log.i(tag, "文件名: " + media.fileName)
            Log.i(tag, "是否压缩:" + media.isCompressed)
            Log.i(tag, "压缩:" + media.compressPath)
            Log.i(tag, "初始路径:" + media.path)
            Log.i(tag, "绝对路径:" + media.realPath)
            Log.i(tag, "是否裁剪:" + media.isCut)
            Log.i(tag, "裁剪路径:" + media.cutPath)
            Log.i(tag, "是否开启原图:" + media.isOriginal)
            Log.i(tag, "原图路径:" + media.originalPath)
            Log.i(tag, "沙盒路径:" + media.sandboxPath)
            Log.i(tag, "水印路径:" + media.watermarkPath)
            Log.i(tag, "视频缩略图:" + media.videoThumbnailPath)
            Log.i(tag, "原始宽高: " + media.width + "x" + media.height)
            Log.i(tag, "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Log.i(tag, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i(tag, "文件时长: " + media.duration)
        }
        // Replaces the list instead of merging, because the picker already received the current
        // selection and returns the full set. When result.size equals selectMax the removed range
        // is size+1. Example: 2 old images and 3 new ones remove 3 items, then insert 3.
        runOnUiThread {
            val fullScreen = mAdapter?.selectMax == result.size
            val size = mAdapter?.data?.size ?: 0
            mAdapter?.notifyItemRangeRemoved(0, if (fullScreen) size + 1 else size)
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result)
            mAdapter?.notifyItemRangeInserted(0, result.size)
        }
    }


    /**
     * Reached only through the flag-10 callback. It sends the same fields as the direct path, plus
     * the joined images.
     */
    private fun allFileUploadSuccess() {
        images = MyUtils.listToString(viewModel.fileList)
        LogUtils.eTag("orange", "images: $images")
        WaitDialog.show("")
        val reportApi = ReportApi()
            .setContent(findViewById<EditText>(R.id.et_feedback).text.toString() + report_content)
            .setType(type_id)
            .setMobile(MyApplication.getInstance().user_2.mobile)
            .setTo_user_id(user_id)
            .setImages(images)
        report(reportApi)
    }

    /**
     * On success it shows a tip and calls finish 600 ms later on the main looper. onEnd dismisses
     * the wait dialog that both callers open before posting.
     */
    private fun report(api: ReportApi) {
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    PopTip.show("举报成功").iconSuccess()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ finish() }, 600)
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })
    }

}
