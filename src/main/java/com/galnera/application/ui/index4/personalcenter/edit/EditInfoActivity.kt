/*
 * Shows and edits a user profile. A view model loads the user record, and its observer fills the
 * form, the tag chips and the album grid. Pickers and child screens write new values straight into
 * the form's text views. Saving reads those text views back into an edit request and finishes the
 * screen on success; the save button, the back arrow and the system back action all reach the same
 * save path. A picked avatar is uploaded at once, and four fields coordinate that upload with
 * saving: avatar, hasLocalAvatarSelection, isAvatarUploading and pendingSaveAfterAvatarUpload. A
 * save asked for mid-upload waits for view-model code 100, or is dropped on code 101.
 */
package com.galnera.application.ui.index4.personalcenter.edit

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.draggable.library.extension.ImageViewerHelper
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.myalbum.MyAlbumActivity
import com.galnera.application.ui.index4.myalbum.MySimpleAlbumAdapter
import com.galnera.application.ui.index4.myalbum.SimpleAlbumActivity
import com.galnera.application.ui.index4.myalbum.api.MyAlbumBean
import com.galnera.application.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.application.ui.index4.personalcenter.edit.labels.EditLabelsActivity
import com.galnera.application.ui.index4.personalcenter.edit.sign.EditSignActivity
import com.galnera.application.ui.index4.personalcenter.edit.username.EditUserNameActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.pictureselector.AvatarCompressEngine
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
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.style.KongzueStyle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.smallmarker.tagflowlayout.TagFlowLayout

import java.io.File
import java.net.UnknownHostException
import java.util.Calendar

import okhttp3.Call

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class EditInfoActivity : BaseActivity(){

    /**
     * Assigned in initAll and used in setListener; if setListener ran first, the safe call would
     * leave the save button without a listener.
     */
    private var tv_right: TextView? = null
    private val viewModel: EditInfoViewModel by viewModels()
    private var adapter: MySimpleAlbumAdapter? =null
    /**
     * Taken from the "id" extra, or from the application's userId_2 when that extra is absent;
     * only forwarded to the album screen.
     */
    private var user_id: String=""
    /**
     * Option lists for the height, weight and shoe-size wheels; they stay empty until processLogic
     * fills them.
     */
    private val list_height = mutableListOf<String>()
    private val list_weight = mutableListOf<String>()
    private val list_shoe_size = mutableListOf<String>()
    /**
     * Avatar value sent on save. It comes from the server record until a local pick uploads, then
     * from the code 100 message; an empty string is sent as null.
     */
    private var avatar: String = ""
    /**
     * While true, user-record emissions leave avatar and the avatar image alone, so a refresh does
     * not replace a freshly picked picture with the server one.
     */
    private var hasLocalAvatarSelection = false
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Latest selectable birthday is today moved back 18 years; Calendar.MONTH is zero-based, hence
     * the +1. For day 10 of month 5 of year Y, the limit is Y-18, 5, 10.
     */
    private val defaultYear: Int = calendar[Calendar.YEAR] - 18
    private val defaultMonth: Int = calendar[Calendar.MONTH] + 1
    private val defaultDay: Int = calendar[Calendar.DAY_OF_MONTH]
    /**
     * Picker defaults used when the birthday text is empty; a parsed birthday overwrites them.
     */
    private var userYear: Int = 1995
    private var userMonth: Int = 1
    private var userDay: Int = 1
    /**
     * True from the start of an avatar upload until the view model reports code 100 or 101, or
     * until no usable file path is found.
     */
    private var isAvatarUploading: Boolean = false
    /**
     * Set when save is asked for during an upload; code 100 then calls saveProfile, while code 101
     * or a new pick clears it.
     */
    internal var pendingSaveAfterAvatarUpload: Boolean = false

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this,true)
        findViewById<TextView>(R.id.tv_topbar_title).text="编辑个人资料"
        tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right?.text="保存"
        tv_right?.visibility=View.VISIBLE
        // The intent extra wins; a missing extra falls back to the application-wide id.
        user_id = intent?.getStringExtra("id") ?: MyApplication.getInstance().userId_2

    }

    override fun setListener() {

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // Same entry point as back, so an in-flight avatar upload defers the save instead of
        // sending a stale avatar.
        tv_right?.setOnClickListener {
            saveProfileWhenReady()

        }


        findViewById<LinearLayout>(R.id.ll_avatar).setOnClickListener {
            val bundle = Bundle()
            // Type 1 is passed to the photo-source dialog. Its code (1 album, 2 camera) becomes
            // the gallery/camera mode (0, 1), with a single pick, a crop, and no result code.
            bundle.putSerializable("type", 1)
            DialogSelectPhoto.newInstance(bundle).setRequestResultListener(
                BaseDialogFragment.OnRequestSucceedListener { code, _ ->
                    if (code == 1 || code == 2) openPicture(code - 1, 1, false, null)
                }
            )?.show(supportFragmentManager, "DialogSelectPhoto")
        }

        findViewById<LinearLayout>(R.id.ll_nickname).setOnClickListener {

            // Sends the current nickname as "data"; the reply comes back under request code 1100.
            startActivityForResult<EditUserNameActivity>(1100, "data" to findViewById<TextView>(R.id.tv_nickname).text.toString())

        }

        findViewById<LinearLayout>(R.id.ll_age).setOnClickListener {

            // Splits a "year-month-day" text, for example "1990-07-15" into 1990, 7 and 15.
            // Missing parts keep earlier values, so "1990" alone keeps the previous month and day.
            val selectedBirthday = findViewById<TextView>(R.id.tv_birthday).text.toString()
            if (selectedBirthday.isNotEmpty()) {
                val arr = selectedBirthday.split("-")
                if (arr.isNotEmpty()) {
                    userYear = arr[0].toInt()
                }
                if (arr.size > 1) {
                    userMonth = arr[1].toInt()
                }
                if (arr.size > 2) {
                    userDay = arr[2].toInt()
                }
            }

            // Range runs from 1900-01-01 to the 18-years-ago limit. The picker's text is stored
            // as-is, and it is both what the parsing above reads next time and what saves send.
            DatePickerDialog.build()
                .setTitle("")
                .setMinTime(1900, 1, 1)
                .setMaxTime(defaultYear, defaultMonth, defaultDay)
                .setDefaultSelect(userYear, userMonth, userDay)
                .show(object : OnDateSelected() {
                    override fun onSelect(text: String?, year: Int, month: Int, day: Int) {
                        findViewById<TextView>(R.id.tv_birthday).text = text
                    }
                })

        }

        findViewById<LinearLayout>(R.id.ll_sign).setOnClickListener {

            startActivityForResult<EditSignActivity>(1101, "data" to findViewById<TextView>(R.id.tv_sign).text.toString())

        }

        findViewById<LinearLayout>(R.id.ll_city).setOnClickListener {

        }


        findViewById<LinearLayout>(R.id.ll_attribute).setOnClickListener {

            // The chosen label goes straight into tv_attribute, which saves send as the attribute.
            BottomMenu.show(listOf("EE", "ER", "BOTH"))
                .setStyle(KongzueStyle.style())
                .setOnMenuItemClickListener { dialog, text, index ->
                    findViewById<TextView>(R.id.tv_attribute).text=text
                    false
                }

        }


        findViewById<LinearLayout>(R.id.ll_height).setOnClickListener {

            // Default is wheel 0, index 50, which is "170cm" since the list starts at 120. It is
            // fixed and does not follow the current value.
            CustomWheelPickerDialog.build()
                .setTitle("身高")
                .setDefaultSelect(0,50)
                .addWheel(list_height.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        dialog: CustomWheelPickerDialog?,
                        selectedText: String?,
                        selectedTexts: Array<out String?>?,
                        selectedIndex: IntArray?
                    ) {

                        findViewById<TextView>(R.id.tv_height).text=selectedText

                    }
                })

        }


        findViewById<LinearLayout>(R.id.ll_weight).setOnClickListener {

            CustomWheelPickerDialog.build()
                .setTitle("体重")
                .setDefaultSelect(0,20)
                .addWheel(list_weight.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        dialog: CustomWheelPickerDialog?,
                        selectedText: String?,
                        selectedTexts: Array<out String?>?,
                        selectedIndex: IntArray?
                    ) {

                        findViewById<TextView>(R.id.tv_weight).text=selectedText

                    }
                })

        }


        findViewById<LinearLayout>(R.id.ll_shoe_size).setOnClickListener {

            CustomWheelPickerDialog.build()
                .setTitle("鞋码")
                .addWheel(list_shoe_size.toTypedArray())
                .setDefaultSelect(0,10)
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        dialog: CustomWheelPickerDialog?,
                        selectedText: String?,
                        selectedTexts: Array<out String?>?,
                        selectedIndex: IntArray?
                    ) {

                        findViewById<TextView>(R.id.tv_shoe_size).text=selectedText

                    }
                })

        }


        findViewById<LinearLayout>(R.id.ll_label).setOnClickListener {

            jumpToTagEditPage()

        }

    }

    /**
     * Posts the form fields with type 2 so the screen stays open, then opens the label editor.
     * Every user-record emission refills the form, and code 1102 reloads the record on return, so
     * saving first keeps unsaved picker values from being overwritten. Tag names are joined by
     * MyUtils.listToString and passed as "tag".
     */
    internal fun jumpToTagEditPage() {
        val list: MutableList<String> = arrayListOf()
        viewModel.userBean.value?.tag?.forEach { list.add(it.name) }

        val editInfoApi = EditInfoApi().setBirthday(findViewById<TextView>(R.id.tv_birthday).text.toString()).setHeight(findViewById<TextView>(R.id.tv_height).text.toString()).setWeight(findViewById<TextView>(R.id.tv_weight).text.toString()).setAttribute(findViewById<TextView>(R.id.tv_attribute).text.toString()).setShoesize(findViewById<TextView>(R.id.tv_shoe_size).text.toString())
        editInfo(editInfoApi, 2)

        startActivityForResult<EditLabelsActivity>(1102, "tag" to MyUtils.listToString(list))
    }


    override fun processLogic() {

        // Refreshing the record here triggers the observer below, which is the only place the form
        // is filled from the server.
        viewModel.requestMyUserInfo()

        // Height options 120–200 (81 entries), weight options 30–100 (71 entries) and shoe sizes
        // 33–49 (17 entries); wheel default indexes count from these starts.
        for (i in 120..200) {
            list_height.add("${i}cm")
        }
        for (i in 30..100) {
            list_weight.add("${i}kg")
        }
        for (i in 33..49) {
            list_shoe_size.add("$i")
        }

        // Runs on every emission, including reloads after label edits and failed uploads. It
        // rewrites every field, rebuilds the album grid and recreates the tag adapter.
        viewModel.userBean.observe(this) {

            if (!hasLocalAvatarSelection) {
                avatar = it?.avatar ?: ""
                ImageLoader.loadHead(mContext, findViewById<RoundedImageView>(R.id.riv), it?.avatar)
            }
            findViewById<TextView>(R.id.tv_nickname).text = it?.nickname ?: ""
            // Only gender 1 shows 男; any other value, including a missing record, shows 女.
            if (it?.gender==1){
                findViewById<TextView>(R.id.tv_gender).text="男"
            }else{
                findViewById<TextView>(R.id.tv_gender).text="女"
            }
            findViewById<TextView>(R.id.tv_birthday).text = it?.birthday ?: ""
            findViewById<TextView>(R.id.tv_sign).text = it?.bio ?: ""
            findViewById<TextView>(R.id.tv_city).text = it.cityname ?: ""
            findViewById<TextView>(R.id.tv_height).text = it?.height ?: ""
            findViewById<TextView>(R.id.tv_weight).text = it?.weight ?: ""
            findViewById<TextView>(R.id.tv_attribute).text = it?.attribute ?: ""
            findViewById<TextView>(R.id.tv_shoe_size).text = it?.shoesize ?: ""
            //我的相册列表
            initAlbumList()
            //标签
            findViewById<com.smallmarker.tagflowlayout.TagFlowLayout>(R.id.tagFlowLayout).adapter = TagFlowAdapter.create(it.tag ?: arrayListOf()) {
                setView { parent, position, data ->
                    val tagColor = data.color
                    // A tag without a colour falls back to the fixed green hex value.
                    val color = Color.parseColor(tagColor ?: "#219C40") // 直接使用16进制颜色值

                    val bgGradientDrawable = GradientDrawable()
                    bgGradientDrawable.setColor(color)
                    // A radius far above the chip height rounds both ends into a pill.
                    bgGradientDrawable.setCornerRadius(100f)

                    // 转换单位为像素
                    val horizontalPaddingPx = ConvertUtils.dp2px(10f)
                    val verticalPaddingPx = ConvertUtils.dp2px(5f)

                    // 创建TextView并设置样式
                    TextView(parent.context).apply {
                        text = data.name ?: ""
                        background = bgGradientDrawable
                        textSize = 12f
                        setTextColor(Color.WHITE)
                        setPadding(horizontalPaddingPx, verticalPaddingPx, horizontalPaddingPx, verticalPaddingPx)
                    }
                }
            }
//点击标签跳转标签编辑页面
            findViewById<com.smallmarker.tagflowlayout.TagFlowLayout>(R.id.tagFlowLayout).setOnTagClickListener { _, _, _ ->
                jumpToTagEditPage()
            }
        }


        // Upload outcomes from the view model: 100 carries the stored avatar value and may run a
        // deferred save, 101 reports failure, and 102 carries a progress message.
        viewModel.setRequestSucceedListener { code, msg ->
            when (code) {
                100 -> {
                    isAvatarUploading = false
                    hideAvatarUploadProgress()
                    hasLocalAvatarSelection = true
                    // A non-string message keeps the previous avatar rather than clearing it.
                    avatar = msg as? String ?: avatar
                    if (pendingSaveAfterAvatarUpload) {
                        pendingSaveAfterAvatarUpload = false
                        saveProfile()
                    }
                }
                101 -> {
                    isAvatarUploading = false
                    hideAvatarUploadProgress()
                    pendingSaveAfterAvatarUpload = false
                    // Clearing the flag before reloading lets the next emission put the server
                    // avatar back in place of the failed local preview.
                    hasLocalAvatarSelection = false
                    viewModel.requestMyUserInfo()
                    val message = (msg as? String).orEmpty()
                    PopTip.show(if (message.isBlank()) "头像上传失败，请重试" else message)
                }
                102 -> {
                    val message = (msg as? String).orEmpty()
                    showAvatarUploadProgress(if (message.isBlank()) "头像保存中，请稍候..." else message)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Called on each user-record emission, so the adapter and click listeners are replaced each
     * time, with a 4-column grid filled from photo_images.
     */
    private fun initAlbumList() {
        adapter=MySimpleAlbumAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext,4)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        findViewById<LinearLayout>(R.id.ll_album).setOnClickListener {
            // Passes the current photo_images string; the 818 result writes the returned value
            // back into the record, and the grid shows it on the next emission.
            startActivityForResult<SimpleAlbumActivity>(818,"user_id" to user_id,"photo_images" to (viewModel.userBean.value?.photo_images ?: ""))
        }

        findViewById<ImageView>(R.id.iv_add_image).setOnClickListener {
            startActivity<MyAlbumActivity>()
        }


        adapter?.setOnItemClickListener { _, view, position ->
            adapter?.getItem(position)
            // The viewer gets the whole photo list and opens at the tapped position.
            ImageViewerHelper.showImages(mContext, MyUtils.stringToList(viewModel.userBean.value?.photo_images ?: ""), position, false)
        }

        val list = arrayListOf<MyAlbumBean>()
        MyUtils.stringToList(viewModel.userBean.value?.photo_images ?: "")?.forEach {
            val myAlbumBean = MyAlbumBean()
            myAlbumBean.photo=it
            list.add(myAlbumBean)
        }
        // An empty or absent photo_images yields an empty grid rather than leaving stale items.
        if (list.size==0)adapter?.setNewInstance(arrayListOf())
        else adapter?.setNewInstance(list)

    }




    /**
     * Mode 0 opens the gallery and any other mode opens the camera. A null resultCode means the
     * avatar flow: avatar compression, a 1:1 crop, and request code 188 for the gallery or 909 for
     * the camera. A non-null code switches the gallery to the other compressor without a crop, but
     * the camera always crops 1:1 and uses avatar compression.
     */
    internal fun openPicture(mode: Int, maxSelectNum: Int, multipleSelect: Boolean, resultCode: Int?) {

        if (mode == 0) {

            val selector = PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(if (resultCode == null) AvatarCompressEngine() else ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectionMode(if (multipleSelect) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
            if (resultCode == null) selector.setCropEngine(ImageFileCropEngine(mContext, 1, 1))
            selector.forResult(resultCode ?: 188)
        } else {
            val selector = PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(ImageFileCropEngine(mContext, 1, 1))
                .setCompressEngine(AvatarCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
            selector.forResultActivity(resultCode ?: 909)
        }


    }


    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Dispatches on the result code first, so a cancelled child screen never reaches any
        // request-code branch.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                // Gallery and camera avatar picks are parsed and uploaded the same way.
                188 -> {
                    val result = PictureSelector.obtainSelectorList(intent)
                    analyticalSelectResults(result)
                }
                909 -> {
                    val result = PictureSelector.obtainSelectorList(intent)
                    analyticalSelectResults(result)
                }
                818 -> {
                    val intResult = intent?.getStringExtra("content")
                    intResult?.let { viewModel.userBean.value?.photo_images= it }
                }
                1001 -> {
                    val result = PictureSelector.obtainSelectorList(intent)
                    analyticalSelectResults2(result)
                }
                1100 -> {
                    val intResult = intent?.getStringExtra("content")
                    // An empty reply leaves the current nickname in place; code 1101 does the same
                    // for the signature.
                    if (!intResult.isNullOrEmpty())findViewById<TextView>(R.id.tv_nickname)?.text = intResult
                }
                1101 -> {
                    val intResult = intent?.getStringExtra("content")
                    if (!intResult.isNullOrEmpty())findViewById<TextView>(R.id.tv_sign)?.text = intResult
                }
                1102 -> {
                    val intResult = intent?.getStringExtra("content")
                    // Reloading the record re-renders the tag chips through the observer.
                    if (!intResult.isNullOrEmpty())viewModel.requestMyUserInfo()
                }
                1103 -> {
                    val intResult = intent?.getStringExtra("content") ?: ""
                    if (intResult.isNotEmpty())findViewById<TextView>(R.id.tv_city)!!.text = intResult
                    else findViewById<TextView>(R.id.tv_city)!!.text = ""
                    viewModel.userBean.value?.cityname=intResult
                }
            }
            RESULT_CANCELED -> {
                // 取消
                Log.i(TAG, "onActivityResult PictureSelector Cancel")
            }
        }
    }


    /**
     * For each pick, it fills in a zero width or height from the file, logs the media details and
     * chooses the first non-blank path in this order: compressed, cropped, real, original. With a
     * blank compress path and a crop at "/x/c.jpg", the crop is used. It then previews that file,
     * marks the upload as running and starts it under the name "avatar/<fileName>".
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

            val availablePath = listOf(
                media.compressPath?.takeIf { it.isNotBlank() },
                media.cutPath?.takeIf { it.isNotBlank() },
                media.realPath?.takeIf { it.isNotBlank() },
                media.path
            ).firstOrNull { !it.isNullOrBlank() }
            // With no usable path, all upload state is reset, and the return skips any remaining
            // items.
            if (availablePath.isNullOrBlank()) {
                isAvatarUploading = false
                hideAvatarUploadProgress()
                pendingSaveAfterAvatarUpload = false
                hasLocalAvatarSelection = false
                PopTip.show("头像读取失败，请重新选择")
                return
            }
            runOnUiThread { ImageLoader.loadImageFile(mContext, findViewById<RoundedImageView>(R.id.riv), availablePath) }
            hasLocalAvatarSelection = true
            isAvatarUploading = true
            // A new pick starts without a deferred save, even if one was queued for an earlier
            // upload.
            pendingSaveAfterAvatarUpload = false
            showAvatarUploadProgress()
            viewModel.fileUpload(this@EditInfoActivity,File(availablePath),"avatar/${media.fileName}")

        }
    }

    private fun analyticalSelectResults2(localMediaList: ArrayList<LocalMedia>) {

        for (media in localMediaList) {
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


    }


    /**
     * Type 1 is the default and finishes the screen on success; type 2, used before opening the
     * label editor, keeps it open. onEnd dismisses the wait dialog in both cases.
     */
    private fun editInfo(editInfoApi: EditInfoApi,type:Int?=1) {
        EasyHttp.post(this)
            .api(editInfoApi)
            .request(object : HttpCallback<HttpBaseData<String>>(this@EditInfoActivity) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    pendingSaveAfterAvatarUpload = false
                    //activity退出
                    if (type==1)finish()
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }

                override fun onFail(e: Exception?) {

                    super.onFail(e)
                    // Back always tries to save, so these two network failures are the only paths
                    // that close the screen after a failed save; other failures leave it open
                    // after the base callback handles them.
                    if (e is UnknownHostException) {
                        finish()
                    }
                    if (e?.message?.contains( "网络连接失败") == true)finish()

                }
            })
    }

    /**
     * During an upload, the save is only recorded and the progress text changes; code 100 later
     * performs it.
     */
    private fun saveProfileWhenReady() {
        if (isAvatarUploading) {
            pendingSaveAfterAvatarUpload = true
            showAvatarUploadProgress("头像上传中，完成后会自动保存")
            PopTip.show("头像上传中，完成后会自动保存")
            return
        }
        saveProfile()
    }

    /**
     * Shows the progress row with a message, which defaults to the generic upload text.
     */
    private fun showAvatarUploadProgress(message: String = "头像上传中，请稍候...") {
        findViewById<LinearLayout>(R.id.ll_avatar_upload_progress).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_avatar_upload_status).text = message
    }

    /**
     * Also clears the status text so a stale message is not shown next time.
     */
    private fun hideAvatarUploadProgress() {
        findViewById<LinearLayout>(R.id.ll_avatar_upload_progress).visibility = View.GONE
        findViewById<TextView>(R.id.tv_avatar_upload_status).text = ""
    }

    private fun saveProfile() {
        WaitDialog.show("")
        // Reads every value from the text views, so whatever pickers wrote there is what gets
        // sent; an empty avatar is sent as null.
        val editInfoApi = EditInfoApi()
            .setAvatar(avatar.takeIf { it.isNotEmpty() })
            .setBirthday(findViewById<TextView>(R.id.tv_birthday).text.toString())
            .setHeight(findViewById<TextView>(R.id.tv_height).text.toString())
            .setWeight(findViewById<TextView>(R.id.tv_weight).text.toString())
            .setAttribute(findViewById<TextView>(R.id.tv_attribute).text.toString())
            .setShoesize(findViewById<TextView>(R.id.tv_shoe_size).text.toString())
        editInfo(editInfoApi)
    }

    /**
     * Does not call super; leaving the screen depends on a successful save or on editInfo's
     * failure branches calling finish.
     */
    override fun onBackPressed() {
        saveProfileWhenReady()
    }

    override fun getLayoutRes(): Int = R.layout.activity_edit_info


    private fun loadBiaoQian(hobby: String) {

    }

    private fun loadBiaoQian2(tag: String) {
    }

    private fun loadBiaoQian3(marital: String) {
    }

}
