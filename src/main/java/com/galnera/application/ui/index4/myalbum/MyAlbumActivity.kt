/*
 * Shows the current user's photo album as two three-column grids: regular photos and photos marked
 * to burn after reading. Both grids are filled by chained list requests: requestList loads the
 * regular list and, when it ends, starts requestListFired. Photo edits, deletions and uploads go
 * through MyAlbumViewModel. Its succeed listener reloads the lists when it reports type 1 or 10.
 * onResume also reloads, so the grids refresh each time the screen comes back to the foreground.
 */
package com.galnera.application.ui.index4.myalbum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.draggable.library.extension.ImageViewerHelper
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.myalbum.api.MyAlbumBean
import com.galnera.application.ui.index4.myalbum.api.MyAlbumListApi
import com.galnera.application.ui.index4.myalbum.api.MyAlbumListBean
import com.galnera.application.widget.dialog.DialogMoreActionList
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.hyphenate.chatdemo.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call

class MyAlbumActivity : BaseActivity() {
    /**
     * Single view model for the screen; it runs the update, delete and upload requests and reports
     * back through the listener set in processLogic.
     */
    private val viewModel by viewModels<MyAlbumViewModel>()
    private var user_id = ""

    /**本次上传的图片，用逗号分开*/
    private var images = ""

    /**最大9张图*/
    private var maxSize = 9

    /**
     * Grid of photos returned for status "3"; its size is the count checked against maxSize before
     * picking new pictures.
     */
    var adapter: MyAlbumAdapter? = null
    /**
     * Grid of photos returned for status "2", shown as the burned-after-reading section; the bulk
     * delete and restore buttons act on its current data.
     */
    var adapterFired: MyAlbumAdapter? = null

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的相册"
        // Falls back to an empty string when the intent has no "id" extra.
        user_id = intent?.getStringExtra("id") ?: ""

        adapter = MyAlbumAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        adapterFired = MyAlbumAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recyclerViewFired).layoutManager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.recyclerViewFired).adapter = adapterFired
    }

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.activity_my_album
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        //删除所有
        findViewById<ImageView>(R.id.iv_del).setOnClickListener {
            val dialogCommonBean = DialogCommonBean()
            dialogCommonBean.btnTextL = "取消"
            dialogCommonBean.btnTextR = "确定"
            DialogCommon2(
                mContext, "删除所有已焚毁照片？", "", dialogCommonBean
            ) { i ->
                if (i == 1) {
                    // Sends one deleteAlbumPhoto call per photo currently in the burned grid; an
                    // empty grid sends nothing.
                    adapterFired?.data?.forEach {
                        viewModel.deleteAlbumPhoto(it.id.toString())
                    }
                }
            }.show()
        }
        //恢复所有
        findViewById<ImageView>(R.id.iv_rec).setOnClickListener {
            val dialogCommonBean = DialogCommonBean()
            dialogCommonBean.btnTextL = "取消"
            dialogCommonBean.btnTextR = "确定"
            DialogCommon2(
                mContext, "恢复所有已焚毁照片？", "", dialogCommonBean
            ) { i ->
                if (i == 1) {
                    // Restoring passes "0" for both flag arguments, the same values the
                    // single-photo restore uses.
                    adapterFired?.data?.forEach {
                        viewModel.updateAlbumPhoto(it.id.toString(), it.photo.toString(), "0", "0")
                    }
                }
            }.show()
        }
        //打开相册
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            // Elvis binds tighter than >=, so this reads (size ?: 0) >= maxSize; with 9 photos the
            // toast shows, with 8 or a null adapter the picker opens.
            if (adapter?.data?.size ?: 0 >= maxSize) {
                ToastUtils.showShort("相册照片不能超过${maxSize}张")
            } else {
                openPictures()
            }
        }
        findViewById<TextView>(R.id.tv_empty_upload).setOnClickListener {
            // Routes the empty-state link through the submit button so the same size check
            // applies.
            findViewById<SleTextButton>(R.id.btn_submit).performClick()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position)
            //弹窗选择操作
            val dataList = java.util.ArrayList<String>()
            // The option order matters: the result callback below treats type as the position in
            // this list (0 view, 1 member toggle, 2 burn toggle, 3 delete).
            dataList.add("查看大图")
            // The label flips with the photo's current state, so option 1 reads as set or cancel.
            if (bean?.type == 0) dataList.add("设为会员专享") else dataList.add("取消会员专享")
            if (bean?.status == 0) dataList.add("设为阅后即焚") else dataList.add("取消阅后即焚")
            dataList.add("删除")
            val dialogFragment = DialogMoreActionList.newInstance(Bundle().apply {
                putSerializable("list", dataList)
            })?.setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                override fun result(type: Int, o: Any?) {
                    if (type == 0) {
                        //查看大图
                        val photoList = ArrayList<String>()
                        adapter?.data?.forEach {
                            photoList.add(it.photo)
                        }
                        // position is valid here because photoList is built from the same adapter
                        // data in the same order, so the viewer opens on the tapped photo.
                        ImageViewerHelper.showImages(mContext, photoList, position, true)
                    } else if (type == 1) {
                        //设为会员专享
                        if (bean?.type == 1) {
                            viewModel.updateAlbumPhoto(bean?.id.toString(), bean?.photo.toString(), "0", "0")
                        } else {
                            viewModel.updateAlbumPhoto(bean?.id.toString(), bean?.photo.toString(), "0", "1")
                        }
                    } else if (type == 2) {
                        //设为阅后即焚
                        if (bean?.status==0){
                            viewModel.updateAlbumPhoto(bean?.id.toString(), bean?.photo.toString(), "1", "0")
                        }else{
                            viewModel.updateAlbumPhoto(bean?.id.toString(), bean?.photo.toString(), "0", "0")
                        }
                    } else if (type == 3) {
                        //删除
                        val dialogCommonBean = DialogCommonBean()
                        dialogCommonBean.btnTextL = "取消"
                        dialogCommonBean.btnTextR = "确定"
                        DialogCommon2(
                            mContext, "确认删除照片？", "", dialogCommonBean
                        ) { i ->
                            if (i == 1) {
                                viewModel.deleteAlbumPhoto(bean?.id.toString())
                            }
                        }.show()
                    }
                }
            })
            // newInstance returns a nullable result, so the menu is shown only when a dialog was
            // actually created.
            if (dialogFragment != null) {
                dialogFragment.show(supportFragmentManager, "DialogMoreActionList")
            }
        }

        // The burned grid offers only view, restore and delete, so the result types here are 0 to
        // 2, not 0 to 3.
        adapterFired?.setOnItemClickListener { _, _, position ->
            val bean = adapterFired?.getItem(position)
            val dataList = java.util.ArrayList<String>()
            dataList.add("查看大图")
            dataList.add("恢复")
            dataList.add("删除")
            val dialogFragment = DialogMoreActionList.newInstance(Bundle().apply {
                putSerializable("list", dataList)
            })?.setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                override fun result(type: Int, o: Any?) {
                    if (type == 0) {
                        //查看大图
                        val photoList = ArrayList<String>()
                        bean?.photo?.let { photoList.add(it) }
                        // Only the tapped photo goes into the viewer list, so the start index is
                        // always 0.
                        ImageViewerHelper.showImages(mContext, photoList, 0, true)
                    } else if (type == 1) {
                        //恢复
                        viewModel.updateAlbumPhoto(bean?.id.toString(), bean?.photo.toString(), "0", "0")
                    } else if (type == 2) {
                        //删除
                        val dialogCommonBean = DialogCommonBean()
                        dialogCommonBean.btnTextL = "取消"
                        dialogCommonBean.btnTextR = "确定"
                        DialogCommon2(
                            mContext, "确认删除照片？", "", dialogCommonBean
                        ) { i ->
                            if (i == 1) {
                                viewModel.deleteAlbumPhoto(bean?.id.toString())
                            }
                        }.show()
                    }
                }
            })
            if (dialogFragment != null) {
                dialogFragment.show(supportFragmentManager, "DialogMoreActionList")
            }
        }
    }

    override fun processLogic() {
        // Type 1 follows an update or delete and just reloads. Type 10 follows an upload: it
        // reloads and then rebuilds the images string from viewModel.fileList.
        viewModel.setRequestSucceedListener { type, o ->
            if (type == 1) {
                //请求列表
                requestList()
            } else if (type == 10) {
                //上传返回了
                requestList()
                allFileUploadSuccess()
            }
        }
    }

    private fun openPictures() {
        //剩余可选数量
        val max2 = maxSize - (adapter?.data?.size ?: 0)
        // Guards direct calls too. With 6 photos in the grid, max2 is 3 and the picker allows
        // three selections. With 9 or more it returns without opening anything.
        if (max2 <= 0) {
            return
        }
        // Opens a multi-select image-only gallery with a camera entry; the selection comes back
        // through onActivityResult with request code 188.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            //多选
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayCamera(true)//是否展示摄像头按钮
            .isWithSelectVideoImage(false)//是否展示视频
            .isDirectReturnSingle(true)
            .setMaxSelectNum(max2)
            .setMaxVideoSelectNum(1)//视频最大选择数量
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Both 188 and 909 are treated as picker results and go through the same upload
                // path; other request codes are ignored.
                if (requestCode == 188 || requestCode == 909) {
                    val mSelectList = PictureSelector.obtainSelectorList(data)
                    analyticalSelectResults(mSelectList)
                }
            }

            Activity.RESULT_CANCELED -> {
                Log.i(TAG, "onActivityResult PictureSelector Cancel")
            }
        }
    }

    /**
     * 解析返回结果
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        // Starts the upload from the UI thread; the view model reports type 10 once uploading is
        // done.
        runOnUiThread {
            viewModel.fileUploads(result)
        }
    }

    private fun allFileUploadSuccess() {
        // Joins the uploaded file list into the images field and logs it; nothing else in this
        // class reads images.
        images = MyUtils.listToString(viewModel.fileList)
        LogUtils.eTag("orange", "本次共上传images: $images")
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and after returning from the picker or image viewer, so both grids
        // reflect the latest server state.
        requestList()
    }

    /**请求列表*/
    private fun requestList() {
        // Always asks the server for page 1 of status "3" for userId_2; the burned list request
        // runs only after this one ends.
        EasyHttp.post(this)
            .api(MyAlbumListApi().setPage(1).setUserId(MyApplication.getInstance().userId_2).setStatus("3"))
            .request(object : HttpCallback<HttpBaseData<MyAlbumListBean>>(this) {
                override fun onSucceed(result: HttpBaseData<MyAlbumListBean>?) {
                    runOnUiThread {
                        val data: MutableList<MyAlbumBean>? = result?.data?.list
                        // When page is 1, the response replaces the grid and toggles the empty
                        // view. Otherwise an empty response decrements page, and a non-empty one
                        // is appended only while the grid holds fewer items than total.
                        if (page == 1) {
                            if (data == null || data.size == 0) {
                                adapter?.setNewInstance(ArrayList())
                                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                            } else {
                                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                                adapter?.setNewInstance(data)
                            }
                        } else {
                            if (data == null || data.size == 0) {
                                page--
                            } else {
                                //追加数据
                                if (adapter?.data?.size ?: 0 < result?.data?.total ?: 0)
                                    // With 20 items shown and a total of 20, nothing is appended,
                                    // which prevents the same rows from being added twice.
                                    adapter?.addData(data)
                            }
                        }
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Chaining here keeps the two list requests from running at the same time, and
                    // the burned list loads after every main list request that ends.
                    requestListFired()
                }
            })
    }

    /**阅后即焚列表*/
    fun requestListFired() {
        // Mirrors requestList for status "2", filling adapterFired and its own empty view,
        // ll_empty_fired, and does not chain any further request.
        EasyHttp.post(this)
            .api(MyAlbumListApi().setPage(1).setUserId(MyApplication.getInstance().userId_2).setStatus("2"))
            .request(object : HttpCallback<HttpBaseData<MyAlbumListBean>>(this) {
                override fun onSucceed(result: HttpBaseData<MyAlbumListBean>?) {
                    runOnUiThread {
                        val data: MutableList<MyAlbumBean>? = result?.data?.list
                        if (page == 1) {
                            if (data == null || data.size == 0) {
                                adapterFired?.setNewInstance(ArrayList())
                                findViewById<LinearLayout>(R.id.ll_empty_fired).visibility = View.VISIBLE
                            } else {
                                findViewById<LinearLayout>(R.id.ll_empty_fired).visibility = View.GONE
                                adapterFired?.setNewInstance(data)
                            }
                        } else {
                            if (data == null || data.size == 0) {
                                // Same paging rule as the main list: an empty non-first page steps
                                // page back so the next load retries the same page number.
                                page--
                            } else {
                                //追加数据
                                if (adapterFired?.data?.size ?: 0 < result?.data?.total ?: 0)
                                    adapterFired?.addData(data)
                            }
                        }
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }
}
