/*
 * Feedback form screen: the user fills in a type, the feedback text and a contact, and may attach
 * up to three images picked through PictureSelector. On submit, an empty field stops the flow with
 * a toast. Without images the form is posted at once. With images, the view model first uploads
 * them and reports result type 10, and then allFileUploadSuccess posts the form with the uploaded
 * file list. Picked media replace the adapter's data on each gallery result. A successful post
 * shows a tip and closes the screen after 600 ms.
 */
package com.galnera.application.ui.index4.feedback

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hyphenate.chatdemo.R
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.utils.Ts
import com.galnera.mylibrary.widget.pictureselector.FullyGridLayoutManager
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.GridImageAdapter
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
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

class FeedbackActivity : BaseActivity() {

    private val viewModel: FeedbackViewModel by viewModels()
    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.activity_feedback
    }

    /**
     * Created in initPictureSelect. setListener and openPictures dereference it with !!, so
     * initAll must have run before them.
     */
    private var mAdapter: GridImageAdapter? = null
    /**
     * Initial list given to the grid adapter. The rest of the code reads and edits mAdapter.data.
     */
    private val mData= mutableListOf<LocalMedia>()

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "意见反馈"

        initPictureSelect()

    }


    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                openPictures()
            }

            // Tapping a thumbnail opens a full-screen preview that starts at that position over
            // the adapter's current images.
            override fun onItemClick(v: View?, position: Int) {
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                    .startActivityPreview(position, true, mAdapter!!.data)
            }
        })


        findViewById<EditText>(R.id.et_feedback).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length over 150, e.g. 42 typed characters give 42/150.
                findViewById<TextView>(R.id.tv_input_number).text = "${s?.length}/150"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        findViewById<SleTextButton>(R.id.btn_submit).doOnClick(300,true) {

             // Checks run top to bottom, and the first empty field stops submission with its own
             // toast, so a missing type is reported before content and contact.
             when {
                 findViewById<EditText>(R.id.et_type).text.toString().isEmpty() -> Ts.show(this@FeedbackActivity,"请填写建议类型")
                 findViewById<EditText>(R.id.et_feedback).text.toString().isEmpty() -> Ts.show(this@FeedbackActivity,"请填写反馈内容")
                 findViewById<EditText>(R.id.et_mobile).text.toString().isEmpty() -> Ts.show(this@FeedbackActivity,"请填写联系方式")
                 // Only this no-image branch shows the wait dialog here. The upload branch posts
                 // the form later from allFileUploadSuccess, which shows the dialog itself.
                 mAdapter?.data?.isEmpty() == true -> {
                     //没有图片
                     WaitDialog.show("")
                     feedback(FeedbackApi().setContent(findViewById<EditText>(R.id.et_feedback).text.toString()).setType(findViewById<EditText>(R.id.et_type).text.toString()).setMobile(findViewById<EditText>(R.id.et_mobile).text.toString()))
                 }
                 else ->{
                     //上传图片
                     mAdapter?.data?.let { viewModel.fileUploads(it) }
                 }
             }

        }


    }

    override fun processLogic() {

        // Result type 10 is taken as upload finished and starts the final post. Any other type is
        // ignored here.
        viewModel.setRequestSucceedListener { type, any ->
            when(type) {
                10 -> allFileUploadSuccess()
            }
        }

    }


    private fun initPictureSelect() {
        // Four columns with 8 dp spacing. selectMax 3 matches setMaxSelectNum in openPictures, so
        // the grid and the picker share the same limit.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 8f), false))
        mAdapter = GridImageAdapter(mContext, mData)
        mAdapter!!.selectMax = 3
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

    }


    //打开相册
    private fun openPictures() {
        // Passes the current images as preselected so the picker opens with them ticked. The
        // result returns to onActivityResult under request code 188.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayCamera(true)
            .isWithSelectVideoImage(false)
            .isDirectReturnSingle(true)//如果仅选择一个媒体文件时，点击图片立即返回
            .setMaxSelectNum(3)
            .setMaxVideoSelectNum(1)
            .setSelectedData(mAdapter!!.data)
            .forResult(188)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both 188 and 909 are handled as picker results. A cancel is only logged.
        when (resultCode) {
            // 结果回调
            RESULT_OK -> if (requestCode == 188 || requestCode == 909) {
                // 图片、视频、音频选择结果回调
                analyticalSelectResults(PictureSelector.obtainSelectorList(data))
            }
            // 取消
            RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
        }

    }

    /**
     * Media with a zero width or height get their size read from the file, by image or video type,
     * before logging. The whole list is then swapped into the adapter.
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia?>) {
        for (media in result) {
            if (media!!.width == 0 || media.height == 0) {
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
            // When the new selection reaches selectMax, one row beyond the old count is removed.
            // For example, 2 old images and 3 new ones remove 3 rows and insert 3, while 1 old and
            // 2 new remove 1 and insert 2.
            val currentLength = if (mAdapter != null && result.size == mAdapter!!.selectMax) 1 else 0
            val oldSize = mAdapter?.data?.size ?: 0
            mAdapter?.notifyItemRangeRemoved(0, oldSize + currentLength)
            // The data is cleared and refilled between the removed and inserted notifications, so
            // the counts passed to the adapter match the list at each step.
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result!!)
            mAdapter?.notifyItemRangeInserted(0, result.size)
        }
    }


    /**
     * Set only by allFileUploadSuccess from the view model's fileList, and sent as the images
     * field.
     */
    private var images = ""

    private fun allFileUploadSuccess() {
        images = MyUtils.listToString(viewModel.fileList)
        LogUtils.eTag("orange", "images: $images")
        WaitDialog.show("")
        feedback(FeedbackApi().setContent(findViewById<EditText>(R.id.et_feedback).text.toString()).setType(findViewById<EditText>(R.id.et_type).text.toString()).setMobile(findViewById<EditText>(R.id.et_mobile).text.toString()).setImages(images))
    }


    /**
     * Callers show the wait dialog before calling, and onEnd closes it once the request ends.
     */
    private fun feedback(feedbackApi: FeedbackApi) {
        EasyHttp.post(this)
            .api(feedbackApi)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    //已提交
                    PopTip.show("已提交").iconSuccess()
                    //延迟600毫秒
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Finishing 600 ms later keeps the success tip on screen briefly before
                        // the activity closes.
                        finish()
                    }, 600)
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })
    }


}
