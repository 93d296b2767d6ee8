/*
 * Collects three photos and one short video for a verification request, uploads them, and then
 * posts a final request that carries the resulting photo and video URLs. Two picker-backed grids
 * hold the media, and the submit button checks their counts before starting. The view model then
 * reports progress through numeric codes: 10 means the photos are done, so each video is uploaded;
 * 20 means the video is done, so the final request is posted; -1 means a step failed, which resets
 * the screen. The progress dialog stays up across these steps until the final request ends or a
 * failure is reported.
 */
package com.galnera.application.ui.index4.authenticationcenter.goddess1

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.MyProgressDialog
import com.galnera.mylibrary.widget.pictureselector.FullyGridLayoutManager
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.GridImageAdapter
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopTip
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DensityUtil
import okhttp3.Call

class Goddess1Activity : BaseActivity() {

    private val viewModel: Goddess1ViewModel by viewModels()
    /**
     * Backing list for the photo grid; mAdapter is built around this list, and its data property
     * is what the picker preselects and what gets uploaded.
     */
    private val mData: ArrayList<LocalMedia> = ArrayList()
    /**
     * Backing list for the video grid, handled the same way by mAdapter2.
     */
    private val mData2: ArrayList<LocalMedia> = ArrayList()
    private var mAdapter: GridImageAdapter? = null
    private var mAdapter2: GridImageAdapter? = null

    /**
     * A single shared dialog that covers every upload stage. The show and hide helpers guard on
     * isShowing, so repeated calls from different stages do not stack it or fail.
     */
    var uploadProgressDialog: MyProgressDialog? = null

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "女神认证"
        // Touching outside the dialog does not close it, so the user cannot act on the screen
        // during an upload; it only goes away through hideUploadProgressDialog.
        uploadProgressDialog = MyProgressDialog(mContext)
        uploadProgressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        uploadProgressDialog?.setCanceledOnTouchOutside(false)
        initPictureSelect()
    }

    /**
     * Posted to the UI thread because upload callbacks may arrive on other threads.
     */
    private fun showUploadProgressDialog() {
        runOnUiThread {
            if (uploadProgressDialog?.isShowing != true) {
                uploadProgressDialog?.show()
            }
        }
    }

    internal fun hideUploadProgressDialog() {
        runOnUiThread {
            if (uploadProgressDialog?.isShowing == true) {
                uploadProgressDialog?.dismiss()
            }
        }
    }

    /**
     * Both adapters are dereferenced with !!, so initPictureSelect, called from initAll, must have
     * run before this method.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                    .startActivityPreview(position, true, mAdapter!!.data)
            }

            // The grid's add action opens the image picker, which is type 0.
            override fun openPicture() {
                openPicture(0)
            }

        })
        mAdapter2!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                    .startActivityPreview(position, true, mAdapter2!!.data)
            }

            // The video grid's add action opens the video picker, which is type 1.
            override fun openPicture() {
                openPicture(1)
            }

        })

        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            // Both checks fall back to 0 when an adapter is missing, so a null adapter fails
            // validation instead of crashing.
            if ((mAdapter?.data?.size ?: 0) < 3){
                PopTip.show("请上传3张照片")
                return@setOnClickListener
            }
            if ((mAdapter2?.data?.size ?: 0) < 1){
                PopTip.show("请上传视频")
                return@setOnClickListener
            }
            // The button is disabled to block duplicate submissions. It is re-enabled on code -1
            // or when publish ends.
            findViewById<SleTextButton>(R.id.btn_submit).isEnabled = false
            mAdapter?.data?.let {
                showUploadProgressDialog()
                // Only the photos are uploaded here. The videos follow once the view model reports
                // code 10.
                viewModel.fileUploads(it)
            }
        }
    }

    override fun processLogic() {
        // The codes arrive in this order on success: 10, then 20. The view model has already
        // filled fileList and videoUrl before it sends code 20.
        viewModel.setRequestSucceedListener{ code, obj ->
            when(code){
                10-> {
                    allFileUploadSuccess()
                }
                20-> {
                    // The uploaded photo URLs are joined into one value by MyUtils.listToString
                    // and sent next to the single video URL.
                    val api = Goddess1Api().setPhotos(MyUtils.listToString(viewModel.fileList)).setVideos(viewModel.videoUrl)
                    publish(api)
                }
                -1 -> {
                    // On failure the dialog is hidden and the button re-enabled so the user can
                    // submit again.
                    hideUploadProgressDialog()
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
                }
            }
        }
    }

    private fun initPictureSelect(){
        var gridImageAdapterLayoutManager = FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridImageAdapterLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 8f), false))
        mAdapter = GridImageAdapter(mContext, mData)
        // The grid allows 4 items, but the image picker below caps each selection at 3.
        mAdapter!!.setSelectMax(4)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        val gridImageAdapterLayoutManager2 = FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerViewVideo).layoutManager = gridImageAdapterLayoutManager2
        findViewById<RecyclerView>(R.id.recyclerViewVideo).addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 8f), false))
        mAdapter2 = GridImageAdapter(mContext, mData2)
        mAdapter2!!.setSelectMax(4)
        findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter = mAdapter2
    }

    /**
     * Type 0 opens a multi-select image picker, and any other value opens a single-select video
     * picker. Each picker preselects its grid's current items and returns a request code that
     * onActivityResult uses to pick the grid to update.
     */
    private fun openPicture(type: Int){
        // 进入相册 以下是例子：不需要的api可以不写
        if (type == 0) {
         PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setCompressEngine(ImageFileCompressEngine()) // 压缩引擎
            .setSandboxFileEngine(MeSandboxFileEngine()) // 沙盒文件URL 统一转换引擎
            .setSelectionMode(SelectModeConfig.MULTIPLE) // 多选 or 单选
            .isDisplayCamera(true) // 是否显示拍照按钮 true or false
            .isWithSelectVideoImage(false)//视频和图片不能同选
            .isDirectReturnSingle(true)//单选返回一条
            .setMaxSelectNum(3) // 最大图片选择数量
            .setMaxVideoSelectNum(1)//视频最大选择个数
            .setSelectedData(mAdapter!!.data)
            .forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            // The video picker returns with PictureConfig.REQUEST_CAMERA as its request code.
            // onActivityResult treats that code as the video grid, whether the clip was chosen or
            // recorded. Both chosen and recorded clips are limited to 15 seconds.
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofVideo()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setCompressEngine(ImageFileCompressEngine()) // 压缩引擎
                .setSandboxFileEngine(MeSandboxFileEngine()) // 沙盒文件URL 统一转换引擎
                .setSelectionMode(SelectModeConfig.SINGLE) // 多选 or 单选
                .isDisplayCamera(true) // 是否显示拍照按钮 true or false
                .isWithSelectVideoImage(false)//视频和图片不能同选
                .isDirectReturnSingle(true)//单选返回一条
                .setMaxSelectNum(1) // 最大图片选择数量
                .setMaxVideoSelectNum(1)//视频最大选择个数
                .setSelectedData(mAdapter2!!.data)
                .setFilterVideoMaxSecond(15)
                .setRecordVideoMaxSecond(15)
                .forResult(PictureConfig.REQUEST_CAMERA)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 结果回调
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // CHOOSE_REQUEST results go to the photo grid (selectType 1), and
                    // REQUEST_CAMERA results go to the video grid (selectType 2).
                    PictureConfig.CHOOSE_REQUEST -> {
                        val selectList = PictureSelector.obtainSelectorList(data)
                        analyticalSelectResults(1, selectList)
                    }
                    PictureConfig.REQUEST_CAMERA -> {
                        val selectList = PictureSelector.obtainSelectorList(data)
                        analyticalSelectResults(2, selectList)
                    }
                }
            }
            RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
            else -> {}
        }
    }

    /**
     * Replaces a grid's whole contents with the picker result, since the picker returns the full
     * selection, preselected items included. The old rows are removed, the list is refilled, and
     * the new rows are inserted.
     */
    private fun analyticalSelectResults(selectType : Int, result: ArrayList<LocalMedia>){
        runOnUiThread {
            if (selectType == 1){
                // When the result fills the grid's maximum, the removal range counts one position
                // past the old items. For example, an old size of 2 and a result of 4 with a max
                // of 4 removes 3 and inserts 4. With a result of 3 from the image picker, an old
                // size of 1 removes 1 and inserts 3.
                var isAdapterRefresh: Boolean = mAdapter != null && result.size == mAdapter!!.selectMax
                val oldSize: Int = mAdapter?.data?.size ?: 0
                mAdapter?.notifyItemRangeRemoved(0, if (isAdapterRefresh) oldSize + 1 else oldSize)
                mAdapter?.data?.clear()
                mAdapter?.data?.addAll(result)
                mAdapter?.notifyItemRangeInserted(0, result.size)
            }else{
                var isAdapterRefresh: Boolean = mAdapter2 != null && result.size == mAdapter2!!.selectMax
                val oldSize: Int = mAdapter2?.data?.size ?: 0
                mAdapter2?.notifyItemRangeRemoved(0, if (isAdapterRefresh) oldSize + 1 else oldSize)
                mAdapter2?.data?.clear()
                mAdapter2?.data?.addAll(result)
                mAdapter2?.notifyItemRangeInserted(0, result.size)
            }
        }
    }

    /**
     * Runs on code 10 and starts one video upload per item in the video grid. Validation allows
     * one clip, and the picker allows only one.
     */
    fun allFileUploadSuccess(){
        showUploadProgressDialog()
        mAdapter2?.data?.let {
            for (i in it){
                // A null realPath becomes an empty path instead of throwing.
                val path = i?.realPath ?: ""
                val file = FileUtils.getFileByPath(path)
                // The upload key is the "goddess/" prefix plus the media's file name, for example
                // "goddess/clip.mp4".
                viewModel.fileUploadVideo(file, "goddess/" + i.fileName)
            }
        }
    }

    /**
     * Posts the final request built on code 20. A successful post closes the screen.
     */
    private fun publish(api: Goddess1Api){
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this)
            {
                override fun onSucceed(result: HttpBaseData<String>) {
                    finish()
                }

                // onEnd runs whether the post succeeded or failed, so the button and dialog are
                // always restored.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
                    hideUploadProgressDialog()
                }
            })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_goddess1
    }
}
