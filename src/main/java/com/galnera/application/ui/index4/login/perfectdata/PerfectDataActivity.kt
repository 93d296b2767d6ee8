/*
 * Collects a newly logged-in user's profile (avatar, nickname, birthday, gender, attribute and
 * shoe size) and sends it through the view model as an EditInfoApi body flagged with
 * hide_is_finishinfo "1". The avatar takes its own path: the photo dialog calls openPicture, the
 * picture selector returns to onActivityResult, and analyticalSelectResults previews the
 * compressed file and passes it to fileUpload. The view model's success listener, set in
 * processLogic, sets avatarUploaded on code 100 and on code 1 marks the stored user as finished
 * and opens the main screen. The gender and avatarUploaded fields link the click handlers to the
 * submit and skip requests.
 */
package com.galnera.application.ui.index4.login.perfectdata

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.freddy.silhouette.widget.button.SleTextButton
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.application.ui.main.MainActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.Ts
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.ImageFileCropEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle
import com.galnera.tken.R
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected
import com.kongzue.dialogx.datepicker.DatePickerDialog
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.style.KongzueStyle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.util.Calendar
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColorResource

class PerfectDataActivity : BaseActivity() {
    private val viewModel: PerfectDataViewModel by viewModels()//获取ViewModel对象
    private var tv_right: TextView? = null
    /**
     * 1 means male and 0 means female, as set by the two gender click handlers; initAll may
     * replace it with an intent extra.
     */
    private var gender: Int = 1
    /**
     * Filled in processLogic and shown as the only wheel of the shoe-size picker.
     */
    private var list_shoe_size: MutableList<String> = mutableListOf()
    /**
     * Set only when the view model reports code 100. Submit refuses to send until then, so a
     * chosen photo alone does not count.
     */
    private var avatarUploaded = false
    override fun getLayoutRes() = R.layout.activity_perfect_data

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "完善资料更快一步"
        tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right?.text = "跳过"
        // Falls back to 1 when the extra is absent or the intent is null.
        gender = intent?.getIntExtra("gender", 1) ?: 1

    }

    override fun setListener() {
        // The top-bar back icon does not close the screen. It clicks the submit button, so it runs
        // the same validation and request.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            findViewById<SleTextButton>(R.id.btn_submit)?.performClick()
        }
        tv_right?.setOnClickListener {
            // Skip sends only the current gender and the finish flag. The same code-1 success
            // handling then marks the profile complete and leaves for the main screen.
            val body = EditInfoApi()
                .setGender(gender.toString())
                .setHide_is_finishinfo("1")
            viewModel.request(body)
        }
        findViewById<ConstraintLayout>(R.id.cl_avatar).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("type", 1)
            val dialogSelectPhoto =
                DialogSelectPhoto.newInstance(bundle).setRequestResultListener { requestCode, params ->
                    when (requestCode) {
                        // The album option opens the gallery with single selection and a limit of
                        // one image. The camera option opens the camera directly.
                        DialogSelectPhoto.REQUEST_CODE_ALBUM -> {
                            openPicture(0, 1, false)
                        }

                        DialogSelectPhoto.REQUEST_CODE_CAMERA -> {
                            openPicture(1, 1, false)
                        }
                    }
                }
            dialogSelectPhoto?.show(supportFragmentManager, "DialogSelectPhoto")
        }

        findViewById<SleLinearLayout>(R.id.ll_age).setOnClickListener {
            // The latest date allowed is exactly 18 years before today. Calendar.MONTH is
            // zero-based, hence the +1. For example, on the 10th of June in year Y, the maximum is
            // (Y-18, 6, 10).
            val calendar = Calendar.getInstance()
            var maxYear = calendar.get(Calendar.YEAR)
            maxYear = maxYear - 18
            val maxMonth = calendar.get(Calendar.MONTH) + 1
            val maxDay = calendar.get(Calendar.DAY_OF_MONTH)
            DatePickerDialog.build()
                .setTitle("日期")
                .setMinTime(1900, 1, 1)
                .setMaxTime(maxYear, maxMonth, maxDay)
                .setDefaultSelect(1995, 1, 1)
                .show(object : OnDateSelected() {
                    override fun onSelect(text: String, year: Int, month: Int, day: Int) {
                        // Only the display text is kept. Submit later reads the birthday back from
                        // this view.
                        findViewById<TextView>(R.id.tv_birthday).text = text
                    }
                })
        }
        // Selecting male highlights the male chip, dims the female one, and stores gender 1. The
        // female handler below mirrors this and stores 0.
        findViewById<LinearLayout>(R.id.ll_male).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_male)
                .setBackgroundResource(R.mipmap.bg_r99_main_stroke)
            findViewById<LinearLayout>(R.id.ll_female)
                .setBackgroundResource(R.drawable.bg_r99_transparent_stroke_ee)
            findViewById<ImageView>(R.id.iv_male).imageResource = R.mipmap.ic_male_s
            findViewById<ImageView>(R.id.iv_female).imageResource = R.mipmap.ic_female_n
            findViewById<TextView>(R.id.tv_male).textColorResource = R.color.colorPrimaryDark
            findViewById<TextView>(R.id.tv_female).textColorResource = R.color.color_text9
            gender = 1
        }
        findViewById<LinearLayout>(R.id.ll_female).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_male)
                .setBackgroundResource(R.drawable.bg_r99_transparent_stroke_ee)
            findViewById<LinearLayout>(R.id.ll_female)
                .setBackgroundResource(R.mipmap.bg_r99_main_stroke)
            findViewById<ImageView>(R.id.iv_male).imageResource = R.mipmap.ic_male_n
            findViewById<ImageView>(R.id.iv_female).imageResource = R.mipmap.ic_female_s
            findViewById<TextView>(R.id.tv_male).textColorResource = R.color.color_text9
            findViewById<TextView>(R.id.tv_female).textColorResource = R.color.colorPrimaryDark
            gender = 0
        }
        findViewById<SleLinearLayout>(R.id.ll_shu_xing).setOnClickListener {
            // Offers three fixed options. The chosen text is written into tv_shu_xing, which
            // submit checks and sends as the attribute.
            BottomMenu.show(
                listOf(
                    "EE",
                    "ER",
                    "BOTH"
                )
            )
                .setStyle(KongzueStyle.style())
                .setOnMenuItemClickListener { dialog, text, index ->
                    findViewById<TextView>(R.id.tv_shu_xing).text = text
                    false
                }
        }
        findViewById<SleLinearLayout>(R.id.ll_xie_ma).setOnClickListener {
            CustomWheelPickerDialog.build()
                .setTitle("鞋码")
                .addWheel(list_shoe_size.toTypedArray())
                .setDefaultSelect(0, 10)
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog,
                        text: String,
                        selectedTexts: Array<String>,
                        selectedIndex: IntArray
                    ) {
                        // As with the birthday, only the view text stores the selection.
                        findViewById<TextView>(R.id.tv_xie_ma).text = text
                    }
                })
        }
        //提交完成事件
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            // Checks run in a fixed order: avatar, nickname, birthday, attribute, shoe size. The
            // first missing item shows a toast and stops the click, so no request is made.
            if (!avatarUploaded) {
                Ts.show(this@PerfectDataActivity, "请上传头像")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_nickname).text.isNullOrEmpty()) {
                Ts.show(this@PerfectDataActivity, "请输入昵称")
                return@setOnClickListener
            }
            if (findViewById<TextView>(R.id.tv_birthday).text.isNullOrEmpty()) {
                Ts.show(this@PerfectDataActivity, "请选择生日")
                return@setOnClickListener
            }
            if (findViewById<TextView>(R.id.tv_shu_xing).text.isNullOrEmpty()) {
                Ts.show(this@PerfectDataActivity, "请选择属性")
                return@setOnClickListener
            }
            if (findViewById<TextView>(R.id.tv_xie_ma).text.isNullOrEmpty()) {
                Ts.show(this@PerfectDataActivity, "请选择鞋码")
                return@setOnClickListener
            }
            val nickname = findViewById<EditText>(R.id.et_nickname).text.toString()
            val birthday = findViewById<TextView>(R.id.tv_birthday).text.toString()
            val shuXing = findViewById<TextView>(R.id.tv_shu_xing).text.toString()
            val xieMa = findViewById<TextView>(R.id.tv_xie_ma).text.toString()

            // Sends every field plus the finish flag "1". The checks above have already rejected
            // empty values.
            val body = EditInfoApi()
                .setNickname(nickname.ifEmpty { null })
                .setBirthday(birthday.ifEmpty { null })
                .setGender(gender.toString())
                .setAttribute(shuXing.ifEmpty { null })
                .setShoesize(xieMa.ifEmpty { null })
                .setHide_is_finishinfo("1")
            viewModel.request(body)
        }
    }

    override fun processLogic() {
        // Prefills the nickname from the user stored in the application object.
        val user = MyApplication.getInstance().user_2
        findViewById<EditText>(R.id.et_nickname).setText(user.nickname)
        // Builds 17 sizes, "33" through "49"; the upper bound 50 is excluded.
        for (i in 33 until 50) {
            list_shoe_size.add(i.toString())
        }
        viewModel.setRequestSucceedListener { requestCode, result ->
            when (requestCode) {
                // Code 1 marks the cached user as finished, saves it, and opens MainActivity with
                // show_invite_dialog set to true. It then finishes this screen so back does not
                // return here.
                1 -> {
                    val user = MyApplication.getInstance().user_2
                    user.hide_is_finishinfo = 1
                    MyApplication.getInstance().setUser(user)
                    startActivity<MainActivity>("show_invite_dialog" to true)
                    finish()
                }
                100 -> {
                    // Code 100 unlocks the avatar check in the submit handler.
                    avatarUploaded = true
                }
            }
        }

    }


    /**
     * A mode of 0 opens the gallery and any other value opens the camera. Both paths crop to 1:1
     * and compress. Their request codes, 188 for the gallery and 909 for the camera, are the ones
     * onActivityResult accepts.
     */
    fun openPicture(mode: Int, maxSelectNum: Int, multipleSelect: Boolean) {
        /**
         * 0 相册  1拍照
         */
        if (mode == 0) {
            val selectionMode =
                if (multipleSelect) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(ImageFileCropEngine(mContext, 1, 1))
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectionMode(selectionMode)

                // 显示拍照按钮
                .isDisplayCamera(true)

                /**
                 * 是否同时支持显示视频或者图片
                 */
                .isWithSelectVideoImage(false)

                /**
                 * 单选时直接返回
                 */
                .isDirectReturnSingle(true)

                /**
                 * 最大选图数量
                 */
                .setMaxSelectNum(maxSelectNum)
                .forResult(188)
        } else {
            // The camera path skips the gallery UI settings and uses forResultActivity with
            // request code 909.
            PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(ImageFileCropEngine(mContext, 1, 1))
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .forResultActivity(909)
        }
    }

    //回调结果处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are matched on resultCode first. Only RESULT_OK with request code 188 or 909 is
        // processed, a cancel is only logged, and every other case is ignored.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                188, 909 -> {
                    val result = PictureSelector.obtainSelectorList(data)
                    analyticalSelectResults(result)
                }

                else -> {}
            }

            RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
            else -> {}
        }
    }


    /**
     * 处理选择完成的图片
     *
     * @param result
     */
    private fun analyticalSelectResults(result: List<LocalMedia>) {
        for (media in result) {
            // Width or height of 0 means the selector did not supply a size, so it is measured
            // from the file by image or video type.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(getMContext(), media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(getMContext(), media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            // The logging block below is diagnostic only and does not affect the upload.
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
            // Shows the compressed file in the round avatar view at once, before the upload result
            // arrives.
            runOnUiThread {
                ImageLoader.loadImageFile(getMContext(),
                    findViewById<RoundedImageView>(R.id.riv),
                    media.compressPath)
            }

            // Uploads the compressed file under the key "avatar/" plus the file name. Each
            // returned item is uploaded, and single selection limits this to one. Success arrives
            // as code 100 in the listener set in processLogic.
            viewModel.fileUpload(File(media.compressPath), "avatar/${media.fileName}")
        }
    }


}
