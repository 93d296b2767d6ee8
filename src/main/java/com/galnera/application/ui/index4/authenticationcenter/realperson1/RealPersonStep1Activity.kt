/*
 * Runs the first step of real-person verification, where the user enters a WeChat account and
 * supplies one photo from the gallery or camera. A picked photo is previewed and handed to
 * RealPersonStep1ViewModel for upload. The listener registered in processLogic receives the
 * returned URL as type 1 and stores it in image_url. Submit only proceeds once both the account
 * and image_url are non-empty, then opens RealPersonActivity with them as the "account" and
 * "image" extras.
 */
package com.galnera.application.ui.index4.authenticationcenter.realperson1

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.ui.index4.authenticationcenter.realperson2.RealPersonActivity
import com.galnera.application.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.galnera.tken.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import org.jetbrains.anko.startActivity
import java.io.File

class RealPersonStep1Activity : BaseActivity() {

    private val viewModel: RealPersonStep1ViewModel by viewModels()

    /**
     * Holds the uploaded photo URL. It stays empty until an upload reports success, which keeps
     * submit blocked.
     */
    private var image_url = ""

    override fun getLayoutRes() = R.layout.activity_real_person_step1

    override fun initAll() {

        findViewById<TextView>(R.id.tv_topbar_title).text = "真人认证"

    }

    override fun setListener() {

        //返回
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {

            onBackPressed()

        }

        /**
         * 选择图片
         */
        findViewById<ImageView>(com.hyphenate.chatdemo.R.id.iv_photo).setOnClickListener {
            // The dialog is opened with type 1. Its result 1 means gallery and 2 means camera,
            // mapped to openPicture types 0 and 1 with a single pick; other results are ignored.
            DialogSelectPhoto.newInstance(Bundle().apply {
                putSerializable("type", 1)
            }).setRequestResultListener(object :
                BaseDialogFragment.OnRequestSucceedListener {
                override fun result(type: Int, result: Any?) {
                    when (type) {
                        1 -> {
                            openPicture(0, 1, false)
                        }
                        2 -> {
                            openPicture(1, 1, false)
                        }
                    }
                }
            })?.show(supportFragmentManager, "DialogSelectPhoto")
        }

        /**
         * 提交
         */
        findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {

            val wechatAccount =
                findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_wechat_account).text.toString()
            // Only an empty string is rejected; the account is passed on exactly as typed.
            if (wechatAccount.isEmpty()) {
                ToastUtils.showShort("请先输入本人微信号")
                return@setOnClickListener
            }

            if (image_url.isEmpty()) {
                ToastUtils.showShort("请先上传照片")
                return@setOnClickListener
            }

            // RealPersonActivity receives the account and the uploaded URL, not the local file.
            startActivity<RealPersonActivity>(
                "account" to wechatAccount,
                "image" to image_url
            )

        }

    }

    override fun processLogic() {

        // Type 1 carries the upload URL, and a null result becomes an empty string, so submit
        // still refuses until a later upload succeeds. Each success overwrites the previous URL,
        // so the last photo uploaded is the one submitted.
        viewModel.setRequestSucceedListener { type, result ->
            when (type) {
                //上传图片
                1 -> {
                    image_url = result?.toString() ?: ""
                }
            }
        }

    }


    /**
     * Type 0 opens the gallery with compression and sandbox copying. Any other type opens the
     * camera, where maxSelect and isMulti have no effect. Both paths return through
     * onActivityResult, with request codes 188 and 909.
     */
    fun openPicture(type: Int, maxSelect: Int, isMulti: Boolean) {

        if (type == 0) {
            //2 多选 | 1 单选
            val selectMode = if (isMulti) 2 else 1
            PictureSelector.create(getMContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(getMContext()))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine()) //沙盒
                .setSelectionMode(selectMode)
                .isDisplayCamera(true)//是否显示拍照按钮 ✨
                .isWithSelectVideoImage(false)//是否图片视频同选
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelect) //最大图片选择数
                .forResult(188)
        } else {

            PictureSelector.create(getMContext())
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine()) //沙盒
                .forResultActivity(909)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with one of the two picker request codes is processed. A cancel is
        // logged, and other result codes are dropped.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // 188: 相册选择, 909: 拍照
                if (requestCode == 188 || requestCode == 909) {
                    // 图片、视频、音频选择结果回调
                    val selectList: ArrayList<LocalMedia> =
                        PictureSelector.obtainSelectorList(data)
                    analyticalSelectResults(selectList)
                }
            }
            Activity.RESULT_CANCELED -> {
                Log.i(getTAG(), "onActivityResult PictureSelector Cancel")
            }
        }
    }


    /**
     * For each picked item, fills in missing dimensions, logs its details, previews it and uploads
     * it under the name "avatar/" plus its file name. The compressed copy, not the original file,
     * is used for both the preview and the upload.
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {

        var resultFileName = ""

        for (media in result) {
            // Dimensions are probed from the file only when the picker left width or height at
            // zero. Items that are neither image nor video keep the zeros.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(getMContext(), media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo: MediaExtraInfo =
                        MediaUtils.getVideoSize(getMContext(), media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            // These log lines only trace the picker output and change nothing.
            Log.i(getTAG(), "文件名: " + media.fileName)
            Log.i(getTAG(), "是否压缩:" + media.isCompressed)
            Log.i(getTAG(), "压缩:" + media.compressPath)
            Log.i(getTAG(), "初始路径:" + media.path)
            Log.i(getTAG(), "绝对路径:" + media.realPath)
            Log.i(getTAG(), "是否裁剪:" + media.isCut)
            Log.i(getTAG(), "裁剪路径:" + media.cutPath)
            Log.i(getTAG(), "是否开启原图:" + media.isOriginal)
            Log.i(getTAG(), "原图路径:" + media.originalPath)
            Log.i(getTAG(), "沙盒路径:" + media.sandboxPath)
            Log.i(getTAG(), "水印路径:" + media.watermarkPath)
            Log.i(getTAG(), "视频缩略图:" + media.videoThumbnailPath)
            Log.i(getTAG(), "原始宽高: " + media.width + "x" + media.height)
            Log.i(getTAG(), "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Log.i(getTAG(), "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i(getTAG(), "文件时长: " + media.duration)

            resultFileName = "avatar/" + media.fileName

            // With more than one item, each preview replaces the previous one in the same view.
            runOnUiThread {
                ImageLoader.loadImageFile(
                    getMContext(),
                    findViewById<ImageView>(com.hyphenate.chatdemo.R.id.iv_photo),
                    media.compressPath
                )
            }


            //上传文件
            viewModel.fileUpload(
                File(media.compressPath),
                resultFileName
            )

        }

    }
}
