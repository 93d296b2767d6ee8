/*
 * Real-name verification screen. It shows the user's mobile number and fills the name and
 * ID-number fields from RealNameViewModel's LiveData, and it locks the form once the status is 1.
 * Submit checks that both fields are non-empty, then sends the trimmed values to
 * viewModel.request. Results come back through the view model's listener: code 1 closes the screen
 * after 500 ms, and code 10 logs viewModel.fileList. ID-card photos are picked through
 * openPictures with request codes 1111 or 2222, and onActivityResult stores the result in
 * imageFile1 or imageFile2.
 */
package com.galnera.application.ui.index4.authenticationcenter.realname

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.MyApplication
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.hyphenate.chatdemo.R
import com.kongzue.dialogx.dialogs.PopTip
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia

class RealNameActivity : BaseActivity() {
    private val viewModel: RealNameViewModel by viewModels()
    //正反面
    private var imageFile1: LocalMedia? = null
    private var imageFile2: LocalMedia? = null
    private val mData: List<LocalMedia?> = ArrayList()
    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.activity_real_name
    }

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        // The status bar is made transparent first, so the top bar is padded down by the
        // status-bar height plus 4 px to keep its content below the bar.
        findViewById<LinearLayout>(R.id.ll_topbar).setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0);
        findViewById<TextView>(com.galnera.tken.R.id.tv_topbar_title).setText("实名认证")
    }

    override fun setListener() {
        findViewById<ImageView>(com.galnera.tken.R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            val nameLength = findViewById<EditText>(R.id.et_name).text.toString().length
            if (nameLength == 0) {
                PopTip.show("请输入真实姓名")
                return@setOnClickListener
            }
            val idNumberLength = findViewById<EditText>(R.id.et_number).text.toString().length
            if (idNumberLength == 0) {
                PopTip.show("请输入身份证号")
                return@setOnClickListener
            }
            //调 实名认证
            viewModel.request(findViewById<EditText>(R.id.et_name).text.toString().trim(),
                findViewById<EditText>(R.id.et_number).text.toString().trim())
        }
    }

    override fun processLogic() {
        findViewById<EditText>(R.id.et_mobile).setText(MyApplication.getInstance().user_2.mobile)
        //实名认证信息
        viewModel.getRealNameInfo_2().observe(this) {
            findViewById<EditText>(R.id.et_name).setText(it?.truename ?: "")
            findViewById<EditText>(R.id.et_number).setText(it?.idcard ?: "")
            var status = it?.status ?: 0
            // Only status 1 locks the form. It hides the description and submit button and
            // disables both fields, and any other status leaves the form as laid out.
            if (status == 1) {
                findViewById<TextView>(R.id.tv_title).setText("您已完成实名认证")
                findViewById<TextView>(R.id.tv_desc).visibility = View.INVISIBLE
                findViewById<SleTextButton>(R.id.btn_submit).visibility = View.GONE
                findViewById<EditText>(R.id.et_name).isEnabled = false
                findViewById<EditText>(R.id.et_number).isEnabled = false

            }
        }
        // Codes other than 1 and 10 fall through and are ignored here.
        viewModel.setRequestSucceedListener { code, `object` ->
            when (code) {
                1->{
                    // 实名认证提交审核成功
                    Handler(Looper.getMainLooper()).postDelayed(Runnable { finish() }, 500)
                }
                10->{
                    allFileUploadSuccess()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is checked before the request code. Unknown request codes with RESULT_OK
        // do nothing.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1111 -> {
                    //身份证正面
                    PictureSelector.obtainSelectorList(data).forEach { e->
                        imageFile1 = e
                    }
                }
                2222 -> {
                    //身份证反面
                    PictureSelector.obtainSelectorList(data).forEach { e->
                        imageFile2 = e
                    }
                }
            }
            // Cancelling only logs, so any photo chosen earlier stays set.
            Activity.RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
        }
    }
    private fun allFileUploadSuccess() {
        LogUtils.eTag("orange", "images: " + MyUtils.listToString(viewModel.fileList))
    }

    /**
     * The code passed in is handed to forResult, which lets onActivityResult tell the front photo
     * (1111) from the back photo (2222).
     */
    private fun openPictures(code:Int) {
        // Gallery limited to images, with a camera option. Single selection returns straight away
        // after one pick, and picked files pass through the compress and sandbox engines.
        var singleMediaConfig: PictureSelectionModel = PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))   //自定义风格
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)   //单选
            .isDisplayCamera(true)                                       //显示拍照按钮
            .isWithSelectVideoImage(false)                                 //是否可以同时选择图片和视频
            .isDirectReturnSingle(true)                                  //返回模式 1：boolean，当只选择一张时，是否关闭页面并返回文件列表(单选才有效)
            .setMaxSelectNum(1)                     //相册最大选择数量
            .setMaxVideoSelectNum(1)               //相册最大视频选择数量
        //1111：身份证正面，2222：身份证反面
        singleMediaConfig.forResult(code)
    }
}
