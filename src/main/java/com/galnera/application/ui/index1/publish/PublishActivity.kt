/*
 * Builds and publishes one social post: text with @mentions, up to three topics, an optional
 * location and a privacy flag, plus at most one kind of media, which is an image grid, a recorded
 * voice clip or a single video. Picker results come back through onActivityResult into the grid
 * adapter or handleVideoSelect, and PublishViewModel uploads the files. The view model reports
 * back through the request-succeed callback codes and the uploadProgress LiveData, and a
 * PublishApi request is then posted through EasyHttp. The upload flags, viewModel.fileList, the
 * video fields and the location fields are shared by many handlers, and choosing one media kind
 * clears the others. setListener relies on mAdapter, which initAll creates, so initAll must run
 * first.
 */
package com.galnera.application.ui.index1.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.hjq.http.EasyHttp
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.galnera.application.MyApplication
import com.galnera.application.api.BaseConfigApi
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.application.ui.index1.publish.dialog.DialogDynamicPrivacy
import com.galnera.application.ui.index1.publish.topic.AddTopicAdapter
import com.galnera.application.ui.index3.atfriend.AtFriendListActivity
import com.galnera.application.ui.index3.friend.FriendListBean
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameActivity
import com.galnera.application.ui.index4.personalcenter.dialog.DialogSelectPhoto
import com.galnera.application.utils.AudioUtils
import com.galnera.application.utils.PermissionInterceptor
import com.galnera.application.utils.wz.GaodeKeySync
import com.galnera.application.utils.wz.OverseasLocationFallback
import com.galnera.application.widget.RichEditText
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.Constants
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.dialog.DialogCommon
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.mylibrary.widget.pictureselector.FullyGridLayoutManager
import com.galnera.mylibrary.widget.pictureselector.GlideEngine
import com.galnera.mylibrary.widget.pictureselector.GridImageAdapter
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine
import com.galnera.tken.R
import com.iceteck.silicompressorr.SiliCompressor
import com.kongzue.dialogx.dialogs.BottomDialog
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
import com.tencent.mmkv.MMKV
import java.io.File
import java.text.SimpleDateFormat
import omrecorder.OmRecorder
import omrecorder.PullTransport
import omrecorder.Recorder
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * One screen that owns all draft state; it talks to PublishViewModel for uploads and to EasyHttp
 * for the config and publish requests.
 */
class PublishActivity : BaseActivity() {

    /**
     * Activity-scoped view model; it holds the uploaded URL list (fileList), the per-position
     * upload progress map and the result callback that processLogic registers.
     */
    private val viewModel: PublishViewModel by viewModels()

    private var mAdapter: GridImageAdapter? = null
    /**
     * Backing list handed to GridImageAdapter; afterwards the code reaches it through
     * mAdapter.data.
     */
    private val mData: MutableList<LocalMedia> = ArrayList()

    /**
     * Set to 1 for images and 2 for video from the intent and from analyticalSelectResults; the
     * publish payloads set their own type strings.
     */
    private var type: Int? = 1

    var addTopicAdapter: AddTopicAdapter? = null

    /**
     * Replaced each time the view model's hotTopicList_2 LiveData emits, once processLogic has
     * subscribed.
     */
    var topicList: List<HotTopicApi.Bean> = ArrayList()

    /**
     * Topic passed in by the caller; when non-empty it must be numeric, because initAll converts
     * it with toInt().
     */
    private var topic_id = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_publish
    }

    override fun initAll() {
        // Cached server config is applied right away, so the video button and duration limit are
        // usable before the fresh request returns.
        findViewById<TextView>(R.id.tv_topbar_title).text = "发布动态"

        type = intent?.getIntExtra("type", 1) ?: 1
        topic_id = intent?.getStringExtra("topic_id") ?: ""
        topic_name = intent?.getStringExtra("topic_name") ?: ""
        val baseConfig = MMKV.defaultMMKV().decodeString("base_config_json")
            ?.let { JSON.parseObject(it, BaseConfigApi.Bean::class.java) }
        // Video publishing is enabled only when the cached switch is exactly 1; a missing config
        // gives 0 and hides the video button.
        videoPublishSwitch = baseConfig?.topic_video_publish_switch ?: 0
        findViewById<ImageView>(R.id.iv_video).visibility = if (videoPublishSwitch == 1) View.VISIBLE else View.GONE
        videoMaxDuration = baseConfig?.topic_video_max_duration ?: 300
        // A configured limit of 0 or less falls back to 300 seconds, so a config of -5 ends up as
        // 300.
        if (videoMaxDuration <= 0) {
            videoMaxDuration = 300
        }
        // Fires the config request and hands the response to LatestBaseConfigListener; the cached
        // values above stay in force until then.
        requestLatestBaseConfig()

        // The voice recorder and the image grid must be set up here, because setListener registers
        // its observer on mAdapter and dereferences it with !!.
        initVoiceRecord()
        initPictureSelect()

        addTopicAdapter = AddTopicAdapter(ArrayList<HotTopicApi.Bean>())
        findViewById<RecyclerView>(R.id.rv_topic).layoutManager =
            LinearLayoutManager(mContext).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        findViewById<RecyclerView>(R.id.rv_topic).adapter = addTopicAdapter

        // A topic supplied by the caller is pre-filled as the first chip, and it can be removed
        // like any other.
        if (topic_id.isNotEmpty()) {
            HotTopicApi.Bean().apply {
                this.id = topic_id.toInt()
                this.name = topic_name
            }.also {
                addTopicAdapter?.addData(it)
                addTopicAdapter?.notifyDataSetChanged()
            }
        }

        val userInfo = MyApplication.getInstance().user_2
        // The dialog is skipped only when im_auth_limit is 1 or idcard_status is 1; with no user
        // object both comparisons are true, so it shows.
        if (userInfo?.im_auth_limit != 1 && userInfo?.idcard_status != 1) {
            // The dialog cannot be cancelled, so the user must choose: button 0 closes the screen,
            // and button 1 opens real-name verification and closes this screen.
            DialogCommon2(
                mContext,
                "尚未完成实名认证,\n是否前往实名认证？",
                "",
                DialogCommonBean().apply {
                    this.btnTextL = "取消"
                    this.btnTextR = "立即认证"
                },
                listener = {
                    when (it) {
                        0 -> {
                            finish()
                        }

                        1 -> {
                            startActivity<RealNameActivity>()
                            finish()
                        }
                    }
                }).apply {
                this.setCancelable(false)
            }.show()
        }

        // Mute check: type 2 shows when the mute ends using jinyantime, and type 3 is a permanent
        // ban; both dialogs close the screen on confirm.
        if (userInfo.jinyantype == 2) {
            showFinishDialog(
                "您已被禁言",
                "${MyTimeUtils().timestamp2String(userInfo.jinyantime, 0)}后才能发布动态"
            )
        } else if (userInfo.jinyantype == 3) {
            showFinishDialog("您已被禁止使用此项功能", "")
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // The counter shows the current length over 500, and the submit button is enabled only
        // while the text is non-empty.
        findViewById<RichEditText>(R.id.et_content).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                findViewById<SleTextButton>(R.id.btn_submit).isEnabled = !s.isNullOrEmpty()
                findViewById<TextView>(R.id.tv_input_number).text = "${s?.length}/500"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The grid is shown or hidden from range notifications only, so callers that use
        // notifyDataSetChanged must set the grid visibility themselves, as clearImages does.
        mAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)

                // The item count is read from the adapter's live data list after the insert, so it
                // reflects the new contents.
                val size = if (mAdapter != null && mAdapter?.data != null) {
                    mAdapter!!.data!!.size
                } else {
                    0
                }
                if (size > 0) {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                }
            }

            // This also runs from analyticalSelectResults, which sends notifyItemRangeRemoved
            // before it clears and refills the list, so at that moment it still sees the old
            // items.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)

                val size = if (mAdapter != null && mAdapter?.data != null) {
                    mAdapter!!.data!!.size
                } else {
                    0
                }
                if (size > 0) {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                }

                // 重置上传状态并取消当前上传
                val wasUploading = isImageUploading
                isImageUploading = false
                isImageUploadComplete = false
                viewModel.cancelUpload()

                // 删除后：立即清理仍在显示的进度蒙层；如果原本在上传中，再发起新的批量上传
                val startMapSize = findViewById<RecyclerView>(R.id.recyclerView).childCount
                for (i in 0 until startMapSize) {
                    val viewHolder = findViewById<RecyclerView>(R.id.recyclerView).getChildViewHolder(
                        findViewById<RecyclerView>(R.id.recyclerView).getChildAt(i)) as? GridImageAdapter.ViewHolder
                    viewHolder?.hideUploadProgress()
                }
                // The upload restarts only if one was running; a finished upload is just
                // invalidated, and submit uploads again later.
                if (wasUploading) {
                    val hasImage = mAdapter?.data?.isNotEmpty() == true
                    if (hasImage) startImageUpload()
                }
            }
        })

        // A tap on an image opens the library preview over the current list; the add cell opens
        // the same photo/camera chooser as the toolbar photo button.
        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                //预览图片
                PictureSelector.create(mContext)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .startActivityPreview(position, true, mAdapter!!.data)
            }

            override fun openPicture() {
                DialogSelectPhoto.newInstance(Bundle().apply {
                    this.putSerializable("type", 1)
                }).setRequestResultListener(PublishActivityPhotoListener(this@PublishActivity))
                    ?.show(supportFragmentManager, "DialogSelectPhoto")
            }
        })

        // A tap on a topic chip removes that topic.
        addTopicAdapter?.setOnItemClickListener { adapter, view, position ->
            addTopicAdapter?.getItem(position)?.also {
                addTopicAdapter?.remove(it)
                addTopicAdapter?.notifyDataSetChanged()
            }
        }

        findViewById<SleLinearLayout>(R.id.ll_add_topic).setOnClickListener {
            // At most three topics: with three chips a toast is shown and the picker is not
            // opened.
            if ((addTopicAdapter?.data?.size ?: 0) >= 3) {
                ToastUtils.showShort("最多可添加3个话题")
                return@setOnClickListener
            }
            BottomDialog.show("", "", TopicBindView(this))
        }

        // The delete icon's visibility is the flag for whether a location is shown; when it is
        // hidden, a tap either shows the remembered city or starts a fresh fix.
        findViewById<SleLinearLayout>(R.id.ll_add_location).setOnClickListener {
            //判断是否获取到过位置
            if (findViewById<ImageView>(R.id.iv_location_del).visibility == View.GONE) {
                findViewById<TextView>(R.id.tv_location_tip).apply {
                    this.text = ""
                    this.hint = "获取位置"
                }
                if (cityname.isEmpty()) {
                    startLocationService()
                } else {
                    findViewById<TextView>(R.id.tv_location_tip).text = cityname
                    findViewById<ImageView>(R.id.iv_location_tip).setImageResource(R.mipmap.dong_fa_pict2)
                    findViewById<ImageView>(R.id.iv_location_del).visibility = View.VISIBLE
                }
            } else {
                longitude = ""
                latitude = ""
                cityname = ""
                provincename = ""
                findViewById<TextView>(R.id.tv_location_tip).apply {
                    this.text = ""
                    this.hint = "你在哪儿"
                }
                findViewById<ImageView>(R.id.iv_location_tip).setImageResource(R.mipmap.fa_ding0)
                findViewById<ImageView>(R.id.iv_location_del).visibility = View.GONE
            }
        }

        findViewById<ImageView>(R.id.iv_photo).setOnClickListener {
            DialogSelectPhoto.newInstance(Bundle().apply {
                this.putSerializable("type", 1)
            }).setRequestResultListener(PublishActivityPhotoListener(this@PublishActivity))
                ?.show(supportFragmentManager, "DialogSelectPhoto")
        }

        // Checked again at click time as well as by visibility, since the switch comes from the
        // cached config.
        findViewById<ImageView>(R.id.iv_video).setOnClickListener {
            if (videoPublishSwitch != 1) {
                ToastUtils.showShort("视频发布功能暂未开放")
                return@setOnClickListener
            }
            DialogSelectPhoto.newInstance(Bundle().apply {
                this.putSerializable("type", 2)
            }).setRequestResultListener(PublishActivityVideoListener(this@PublishActivity))
                ?.show(supportFragmentManager, "DialogSelectPhoto")
        }

        findViewById<ImageView>(R.id.iv_at).setOnClickListener {
            // Request code 1111 is matched in onActivityResult, where the returned friends become
            // mention spans in the editor.
            startActivityForResult<AtFriendListActivity>(1111)
        }

        findViewById<LinearLayout>(R.id.ll_quan_xian).setOnClickListener {
            DialogDynamicPrivacy.newInstance(Bundle().apply {
                this.putSerializable("type", 1)
            }).setRequestResultListener(PublishActivityPrivacyListener(this@PublishActivity))
                ?.show(supportFragmentManager, "DialogDynamicPrivacy")
        }

        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            // Text is required even when media is attached.
            val content = findViewById<RichEditText>(R.id.et_content).text.toString()
            if (content.isEmpty()){
                PopTip.show("请输入动态内容")
                return@setOnClickListener
            }

            // 图片动态：点击发布时如果还在上传，阻塞提示
            if (isImageUploading && !isImageUploadComplete) {
                ToastUtils.showShort("正在上传图片中，请稍后")
                return@setOnClickListener
            }

            // Each mention span becomes one entry: location is the span start and length is end
            // minus start, so a span from 4 to 10 gives location 4 and length 6.
            val aitLists: ArrayList<DynamicListBean.AiteBean> = ArrayList()
            for (mXlpsFriend in findViewById<RichEditText>(R.id.et_content).getXlpsFriends()) {
                val aiteBean = DynamicListBean.AiteBean()
                aiteBean.id = mXlpsFriend.mUserId.toInt()
                aiteBean.nickname = mXlpsFriend.mUserName.replace("@", "").trim()
                aiteBean.location = mXlpsFriend.startPos
                aiteBean.length = mXlpsFriend.endPos - mXlpsFriend.startPos
                aitLists.add(aiteBean)
            }
            val topicIds = ArrayList<String>()
            for (mTopicLabelsEntity in addTopicAdapter?.data ?: emptyList()) {
                topicIds.add(mTopicLabelsEntity.id.toString())
            }
            // A selected video takes priority over images and audio, so this branch runs first
            // whatever else is attached.
            val localVideo = videoMedia
            if (localVideo != null) {
                if (isVideoCompressing) {
                    ToastUtils.showShort("视频压缩中，请稍后")
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
                    return@setOnClickListener
                }
                if (videoCoverPath.isEmpty()) {
                    ToastUtils.showShort("视频封面生成失败")
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
                    return@setOnClickListener
                }
                // Uploads the video and its cover; the view model reports completion with code 11,
                // which leads to publishVideo.
                viewModel.uploadVideoAndCover(this, localVideo, videoCoverPath, videoDuration)
                return@setOnClickListener
            }
            // Text-only post: no images and no confirmed voice clip, so it is published at once as
            // type 1 with empty media fields.
            if (mAdapter?.data?.isEmpty() == true && findViewById<LinearLayout>(R.id.ll_audio_layout).visibility != View.VISIBLE) {
                findViewById<SleTextButton>(R.id.btn_submit).isEnabled = false
                WaitDialog.show("")
                val publishApi = PublishApi()
                    .setContent(content)
                    .setImages(null)
                    .setAudio_file(null)
                    .setAudio_second("0")
                    .setType("1")
                    .setTopic_ids(MyUtils.listToString(topicIds)?.ifEmpty { null })
                    .setAite(GsonUtils.toJson(aitLists))
                    .setCityname(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null })
                    .setLatitude(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null }?.let {
                        latitude.ifEmpty { null }
                    })
                    .setLongitude(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null }?.let {
                        longitude.ifEmpty { null }
                    })
                    .setIs_public(is_public)
                publish(publishApi)
            } else if (findViewById<LinearLayout>(R.id.ll_audio_layout).visibility == View.VISIBLE) {
                // The voice clip uses the same complete flag and fileList as images, because the
                // view model reports every finished file upload with code 10.
                if (isImageUploadComplete && viewModel.fileList.isNotEmpty()) {
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = false
                    WaitDialog.show("")
                    allFileUploadSuccess()
                    return@setOnClickListener
                }
                val localMedia = LocalMedia().apply {
                    this.realPath = filePath
                }
                //开始上传语音
                viewModel.fileUploads(this, mutableListOf(localMedia))
            } else {
                // 图片动态：如果已完成上传且 fileList 非空，直接执行发布
                if (isImageUploading && !isImageUploadComplete) {
                    ToastUtils.showShort("正在上传图片中，请稍后")
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
                    return@setOnClickListener
                }
                if (isImageUploadComplete && viewModel.fileList.isNotEmpty()) {
                    // 图片数量与已上传地址不一致或存在空地址时，重新上传
                    val currentImageCount = if (mAdapter != null && mAdapter!!.data != null) mAdapter!!.data!!.size else 0
                    // The upload is redone when URL count and image count differ or any URL is
                    // blank; for example, 3 images and 2 URLs start a fresh upload.
                    if (viewModel.fileList.size != currentImageCount || viewModel.fileList.any { it.isBlank() }) {
                        ToastUtils.showShort("图片列表已变化，正在重新上传")
                        startImageUpload()
                        return@setOnClickListener
                    }
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = false
                    WaitDialog.show("")
                    allFileUploadSuccess()
                } else {
                    // 开始/继续批量上传
                    startImageUpload()
                }
            }
        }
    }

    //region 清除已选媒体

    fun clearImages() {
        // Uses notifyDataSetChanged, which does not fire the range callbacks, so the grid is
        // hidden directly.
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
    }

    fun clearAudio() {
        // Reuses the audio close button's handler so that the recorder, timer and player reset run
        // too.
        if (findViewById<LinearLayout>(R.id.ll_audio_layout).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.ic_audio_close).performClick()
        }
    }

    fun clearVideo() {
        // A compression still running later writes through videoMedia?, so it finds null and its
        // result is dropped.
        videoMedia = null
        videoCoverPath = ""
        videoDuration = 0
        findViewById<LinearLayout>(R.id.ll_video_layout).visibility = View.GONE
    }

    //endregion

    //region 相册、相机

    private fun initPictureSelect() {
        // A three-column grid with 8dp gaps; the adapter accepts up to nine items.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mContext, 8f),
                false
            )
        )
        mAdapter = GridImageAdapter(mContext, mData)
        mAdapter!!.setSelectMax(9)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }


    /**
     * 打开相册或相机
     * <p>
     * mode 0:相机 其他：相册
     *
     * @param mode
     */
    fun openPicture(mode: Int) {
        // Both modes pass the current list as the selection, so the picker returns the full new
        // set, which analyticalSelectResults puts in place of the grid contents.
        if (mode == 0) {
            // The camera result arrives with request code 909 and the gallery result with 188;
            // onActivityResult handles both the same way.
            PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectedData(mAdapter!!.data)
                .forResultActivity(909)
        } else {
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(9)
                .setMaxVideoSelectNum(1)
                .setSelectedData(mAdapter!!.data)
                .forResult(188)
        }
    }

    /**
     * The chosen video, kept until clearVideo; compressVideoAsync later sets its compressPath.
     */
    private var videoMedia: LocalMedia? = null
    /**
     * Empty means no cover could be extracted, which blocks video submit.
     */
    private var videoCoverPath: String = ""
    private var videoDuration: Int = 0
    /**
     * True from the start of compression until the worker thread posts success or failure back.
     */
    private var isVideoCompressing: Boolean = false
    /**
     * Upload state shared by submit, the remove observer and the view model callback; uploading
     * and complete are never both set by this code.
     */
    private var isImageUploading = false
    private var isImageUploadComplete = false
    // 是否允许发布视频（1=开放）
    var videoPublishSwitch: Int = 0
    // 视频最大时长（秒）
    var videoMaxDuration: Int = 300
    /**
     * Request codes for the video picker and recorder, routed to handleVideoSelect.
     */
    private val REQUEST_VIDEO_SELECT = 9101
    private val REQUEST_VIDEO_RECORD = 9102

    /**
     * 打开视频（拍摄/相册）
     * <p>
     * mode 0:拍摄 其他：相册
     *
     * @param mode
     */
    fun openVideo(mode: Int) {
        // The recorder is capped at videoMaxDuration seconds, and the gallery filters out longer
        // clips; handleVideoSelect checks the length again.
        if (mode == 0) {
            PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofVideo())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setRecordVideoMaxSecond(videoMaxDuration)
                .forResultActivity(REQUEST_VIDEO_RECORD)
        } else {
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .setMaxVideoSelectNum(1)
                .setFilterVideoMaxSecond(videoMaxDuration)
                .setSelectedData(videoMedia?.let { mutableListOf(it) } ?: mutableListOf())
                .forResult(REQUEST_VIDEO_SELECT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode 0 is a cancel; results are handled only under RESULT_OK.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                188, 909 -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // After an image pick, the voice clip and any video are cleared; the
                    // close-button click resets the recorder even when no clip was confirmed.
                    analyticalSelectResults(selectList)
                    findViewById<ImageView>(R.id.ic_audio_close).performClick()
                    clearVideo()// 互斥：上传图片时清除旧的视频和音频
                }
                REQUEST_VIDEO_SELECT, REQUEST_VIDEO_RECORD -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // Picking a video clears nothing else; submit's video branch runs first and so
                    // decides what is published.
                    handleVideoSelect(selectList)
                }
                100 -> {
                }
                1111 -> {
                    // Each returned friend is inserted as a mention span; its id becomes mUserId,
                    // and a null nickname becomes an empty name.
                    data?.getParcelableArrayListExtra<FriendListBean>("at_list")?.also {
                        LogUtils.eTag("orange", "at_list: $it")
                        it.forEach {
                            LogUtils.eTag("orange", "at_list:${it.nickname}")
                            val mXlpsFriend = RichEditText.XlpsFriend()
                            mXlpsFriend.mUserName = it.nickname ?: ""
                            mXlpsFriend.mUserId = it.id.toLong()
                            findViewById<RichEditText>(R.id.et_content).addFriend(mXlpsFriend)
                        }
                    }
                }
            }
            0 -> {
                // 取消
                Log.i(TAG, "onActivityResult PictureSelector Cancel")
            }
        }
    }

    /**
     * 选择结果回调
     *
     * @param result
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // Fills in missing dimensions by probing the file at media.path; the later type
            // assignment then sets type again by MIME type.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(mContext, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                    type = 1
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(mContext, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                    type = 2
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
            Log.i(
                TAG,
                "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight
            )
            Log.i(
                TAG,
                "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size)
            )
            Log.i(TAG, "文件时长: " + media.duration)
            if (PictureMimeType.isHasImage(media.mimeType)) {
                type = 1
            } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                type = 2
            }
        }
        runOnUiThread(Runnable {
            // When the selection is full, one position beyond the data size is removed, for
            // example 9 images gives 10 positions; otherwise exactly data size.
            if (mAdapter?.selectMax == result.size) {
                mAdapter?.notifyItemRangeRemoved(
                    0,
                    (mAdapter?.data?.size ?: 0) + 1
                )
            } else {
                mAdapter?.notifyItemRangeRemoved(
                    0,
                    mAdapter?.data?.size ?: 0
                )
            }
            // The live list is replaced in place and only then announced as inserted, so the
            // insert observer sees the new size and shows the grid.
            mAdapter?.data?.clear()
            mAdapter?.data?.addAll(result)
            mAdapter?.notifyItemRangeInserted(0, result.size)
            // 重新选择图片后重置上传状态
            isImageUploading = false
            isImageUploadComplete = false
            viewModel.fileList = ArrayList()
            viewModel.clearUploadProgress()
        })
    }
    //endregion

    //region 图片上传

    /**
     * 开始批量上传图片（带进度）
     */
    private fun startImageUpload() {
        // Does nothing when there is no adapter or the grid is empty.
        val imageList = mAdapter?.data ?: return
        if (imageList.isEmpty()) {
            return
        }
        isImageUploading = true
        isImageUploadComplete = false
        // The button stays enabled during upload so a tap can show the upload-in-progress toast.
        findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
        viewModel.fileList = ArrayList()
        // Passes the adapter's own list, the same object the grid shows, and not a copy.
        viewModel.fileUploads(this, mAdapter!!.data!!)
    }

    /**
     * 读取并规范化选中的视频：校验时长 -> 生成封面 -> 压缩
     */
    private fun handleVideoSelect(result: ArrayList<LocalMedia>) {
        if (result.isEmpty()) return
        val media = result[0]
        // Picker duration is in milliseconds and is truncated to seconds, so 15,800 ms becomes 15
        // s.
        val duration = (media.duration / 1000).toInt()
        // Takes the first non-empty path in this order: compressed, sandbox, real, then the raw
        // path.
        val sourcePath = media.compressPath?.takeIf { it.isNotEmpty() }
            ?: media.sandboxPath?.takeIf { it.isNotEmpty() }
            ?: media.realPath?.takeIf { it.isNotEmpty() }
            ?: media.path
        // A duration of 0 is probed from the file; if probing also fails it stays 0, which passes
        // the limit check.
        val realDuration = if (duration > 0) duration else getVideoDurationSec(sourcePath)
        // A too-long clip is rejected before any state changes, so an earlier video stays
        // selected.
        if (realDuration > videoMaxDuration) {
            ToastUtils.showShort("视频时长超出${videoMaxDuration}秒")
            return
        }
        videoMedia = media
        videoDuration = realDuration
        val cover = createVideoCover(sourcePath)
        videoCoverPath = cover ?: ""
        cover?.let {
            ImageLoader.loadImageFile(mContext, findViewById(R.id.iv_video_cover), it)
        }
        findViewById<TextView>(R.id.tv_video_duration).text = "${realDuration}s"
        findViewById<LinearLayout>(R.id.ll_video_layout).visibility = View.VISIBLE
        // Compression runs on the chosen source; the cover and duration above come from the same
        // file.
        compressVideoAsync(sourcePath)
    }

    /**
     * Reads the container duration metadata in milliseconds and returns whole seconds; any failure
     * or missing value gives 0.
     */
    private fun getVideoDurationSec(path: String): Int {
        return try {
            val retriever = android.media.MediaMetadataRetriever()
            retriever.setDataSource(path)
            val duration = retriever
                .extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            retriever.release()
            (duration / 1000).toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Grabs the frame nearest time 0 and saves it as a JPEG in VIDEO_PATH; it returns null when no
     * frame is decoded or any step throws.
     */
    private fun createVideoCover(path: String): String? {
        return try {
            FileUtils.createOrExistsDir(Constants.VIDEO_PATH)
            val retriever = android.media.MediaMetadataRetriever()
            retriever.setDataSource(path)
            val bitmap = retriever.getFrameAtTime(0, android.media.MediaMetadataRetriever.OPTION_CLOSEST)
            retriever.release()
            if (bitmap != null) {
                // The name has second precision, so two covers made in the same second share one
                // path and the later one overwrites it.
                val coverPath = Constants.VIDEO_PATH +
                        "video_cover_" + TimeUtils.getNowString(
                    SimpleDateFormat("yyyyMMddHHmmss")
                ) + ".jpg"
                ImageUtils.save(bitmap, coverPath, Bitmap.CompressFormat.JPEG)
                coverPath
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun compressVideoAsync(path: String) {
        isVideoCompressing = true
        WaitDialog.show("正在压缩视频")
        // Compression runs off the main thread, and the result is applied through runOnUiThread so
        // the flags and dialog are changed on the UI thread.
        Thread {
            try {
                FileUtils.createOrExistsDir(Constants.VIDEO_PATH)
                val compressedPath = SiliCompressor.with(this)
                    .compressVideo(path, Constants.VIDEO_PATH)
                runOnUiThread {
                    isVideoCompressing = false
                    WaitDialog.dismiss()
                    videoMedia?.compressPath = compressedPath
                }
            } catch (e: Exception) {
                runOnUiThread {
                    isVideoCompressing = false
                    WaitDialog.dismiss()
                    ToastUtils.showShort("视频压缩失败，使用原视频上传")
                    // On failure the original path is used, so submit is not blocked.
                    videoMedia?.compressPath = path
                }
            }
        }.start()
    }

    /**
     * 所有文件上传完成的回调
     */
    fun allFileUploadSuccess() {
        // Called once image or audio URLs are in viewModel.fileList; it rebuilds the mention and
        // topic data from the current UI, as submit does.
        val content: String = findViewById<RichEditText>(R.id.et_content).text.toString()
        val aitLists: java.util.ArrayList<DynamicListBean.AiteBean> =
            java.util.ArrayList<DynamicListBean.AiteBean>()
        for (mXlpsFriend in findViewById<RichEditText>(R.id.et_content).getXlpsFriends()) {
            LogUtils.eTag("orange", "jsonObject:" + mXlpsFriend.jsonObject)
            val aiteBean = DynamicListBean.AiteBean()
            aiteBean.id = mXlpsFriend.mUserId.toInt()
            aiteBean.nickname = mXlpsFriend.mUserName.replace("@" ,"").trim()
            aiteBean.location = mXlpsFriend.startPos
            aiteBean.length = mXlpsFriend.endPos - mXlpsFriend.startPos
            aitLists.add(aiteBean)
        }
        val topicIds = ArrayList<String>()
        for (mTopicLabelsEntity in addTopicAdapter?.data ?: emptyList()) {
            topicIds.add(mTopicLabelsEntity.id.toString())
        }
        WaitDialog.show("")
        val publishApi = PublishApi()
            .setContent(content)
            .setTopic_ids(MyUtils.listToString(topicIds)?.ifEmpty { null })
            .setAite(GsonUtils.toJson(aitLists))
            .setCityname(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null })
            .setLatitude(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null }?.let {
                latitude.ifEmpty { null }
            })
            .setLongitude(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null }?.let {
                longitude.ifEmpty { null }
            })
            .setIs_public(is_public)
        // The voice layout decides the payload: type 2 sends the URLs as the audio file with the
        // recorded seconds, otherwise type 1 sends them as images.
        if (findViewById<LinearLayout>(R.id.ll_audio_layout).visibility == View.VISIBLE) {
            publishApi
                .setImages(null)
                .setAudio_file(MyUtils.listToString(viewModel.fileList))
                .setAudio_second(timeRecorded.toString())
                .setType("2")
        } else {
            publishApi
                .setImages(MyUtils.listToString(viewModel.fileList))
                .setAudio_file(null)
                .setAudio_second("0")
                .setType("1")
        }
        publish(publishApi)
    }

    private fun publishVideo(result: PublishViewModel.VideoUploadResult) {
        // An empty video URL is treated as failure: the button is enabled again and nothing is
        // published.
        if (result.videoUrl.isEmpty()) {
            ToastUtils.showShort("视频上传失败")
            findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
            return
        }
        val content: String = findViewById<RichEditText>(R.id.et_content).text.toString()
        val aitLists: ArrayList<DynamicListBean.AiteBean> = ArrayList()
        for (mXlpsFriend in findViewById<RichEditText>(R.id.et_content).getXlpsFriends()) {
            val aiteBean = DynamicListBean.AiteBean()
            aiteBean.id = mXlpsFriend.mUserId.toInt()
            aiteBean.nickname = mXlpsFriend.mUserName.replace("@" ,"").trim()
            aiteBean.location = mXlpsFriend.startPos
            aiteBean.length = mXlpsFriend.endPos - mXlpsFriend.startPos
            aitLists.add(aiteBean)
        }
        val topicIds = ArrayList<String>()
        for (mTopicLabelsEntity in addTopicAdapter?.data ?: emptyList()) {
            topicIds.add(mTopicLabelsEntity.id.toString())
        }
        WaitDialog.show("")
        // Type 3 carries the uploaded video URL, cover URL and duration in seconds, with no image
        // or audio fields.
        val publishApi = PublishApi()
            .setContent(content)
            .setImages(null)
            .setAudio_file(null)
            .setAudio_second("0")
            .setType("3")
            .setVideo_url(result.videoUrl)
            .setVideo_cover(result.coverUrl)
            .setVideo_duration(result.duration.toString())
            .setTopic_ids(MyUtils.listToString(topicIds)?.ifEmpty { null })
            .setAite(GsonUtils.toJson(aitLists))
            .setCityname(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null })
            .setLatitude(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null }?.let {
                latitude.ifEmpty { null }
            })
            .setLongitude(findViewById<TextView>(R.id.tv_location_tip).text.toString().ifEmpty { null }?.let {
                longitude.ifEmpty { null }
            })
            .setIs_public(is_public)
        publish(publishApi)
    }
    //endregion

    private var topic_name: String = ""
    /**
     * Sent as-is in every publish request; its default is "1".
     */
    var is_public: String = "1"


    //region 系统配置

    /**
     * 请求最新的系统配置
     */
    private fun requestLatestBaseConfig() {
        // The response goes to LatestBaseConfigListener.
        EasyHttp.post(this).api(BaseConfigApi()).request(LatestBaseConfigListener(this))
    }

    //endregion

    //region 公用处理

    /**
     * 上传结果回调码：
     * -1 上传失败
     * 10 上传图片/音频完成，用户点击发布
     * 11 视频及封面上传完成，发布视频
     */
    override fun processLogic() {
        // The cached location is shown first; a new fix starts only if permission is already
        // granted and a provider is on, so opening the screen never asks for anything.
        restoreLocationFromCache()
        if (hasLocationPermission() && isLocServiceEnable(this)) {
            startLocationService()
        }
        viewModel.hotTopicList_2.observe(this){
            topicList = it
        }
        // Codes -1 and 10 only change upload state; code 11 publishes, and a payload of the wrong
        // type re-enables the button instead.
        viewModel.setRequestSucceedListener { code, data ->
            when (code) {
                -1 -> {
                    // 图片上传失败，允许用户重试
                    isImageUploading = false
                    isImageUploadComplete = false
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
                    viewModel.clearUploadProgress()
                }
                10 -> {
                    // 图片批量上传完成，允许用户手动发布
                    isImageUploading = false
                    isImageUploadComplete = true
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
                    PopTip.show("图片上传完成，点击发布")
                }
                11 -> {
                    (data as? PublishViewModel.VideoUploadResult)?.also { publishVideo(it) }
                        ?: run { findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true }
                }
            }
        }

        // 图片上传进度监听：只更新对应 child 的进度蒙层
        viewModel.uploadProgress.observe(this) { progressMap ->
            if (progressMap.isEmpty()) {
                // map 被清空：隐藏所有可见 child 的进度蒙层
                val count = findViewById<RecyclerView>(R.id.recyclerView).childCount
                for (i in 0 until count) {
                    val vh = findViewById<RecyclerView>(R.id.recyclerView).getChildViewHolder(
                        findViewById<RecyclerView>(R.id.recyclerView).getChildAt(i)) as? GridImageAdapter.ViewHolder
                    vh?.hideUploadProgress()
                }
                return@observe
            }

            for ((position, progress) in progressMap) {
                // 只处理当前屏幕可见的 child
                val vh = findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)
                        as? GridImageAdapter.ViewHolder

                if (vh == null) {
                    continue
                }

                when {
                    progress < 0 -> vh.hideUploadProgress()
                    progress >= 100 -> vh.showUploadDone()
                    else -> vh.showUploading(progress)
                }
            }
        }
    }

    //endregion

    //region 语音

    private var timer: CountDownTimer? = null
    private var timerPlayer: CountDownTimer? = null
    /**
     * 0 means idle, 1 recording and 2 recorded; setStatusIcon and the delete and destroy handlers
     * depend on these values.
     */
    private var status: Int = 0

    /**
     * 60.5 seconds, so a tick at 60 elapsed seconds comes before onFinish.
     */
    private var time: Long = 60 * 1000 + 500
    //多媒体播放类
    private var mediaPlayer1: MediaPlayer = MediaPlayer()
    private var recorder: Recorder? = null
    private var timeRecorded = 0
    /**
     * One WAV path per screen instance, so each new recording overwrites the previous clip.
     */
    private var filePath = ""
    private var audioUrl = ""

    private fun initVoiceRecord() {
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                status = 1
                // Elapsed seconds are the total minus the time left; with 30,500 ms left, 60,500 −
                // 30,500 gives 30.
                timeRecorded = ((time - millisUntilFinished) / 1000).toInt()
                findViewById<TextView>(R.id.tv_time).text = "" + (time - millisUntilFinished) / 1000
                findViewById<TextView>(R.id.tv_audio_time).text =
                    ((time - millisUntilFinished) / 1000).toString() + "″"
                // At 60 seconds recording stops here, without the minimum-length check or the
                // playback controls that ll_recording's handler provides.
                if (timeRecorded >= 60) {
                    status = 2
                    timer?.cancel()
                    recorder?.stopRecording()
                    setStatusIcon()
                }
            }

            override fun onFinish() {
                // If the countdown finishes, it ends the recording through the stop button's
                // handler.
                findViewById<SleLinearLayout>(R.id.ll_recording).performClick()
            }
        }
        FileUtils.createOrExistsDir(Constants.AUDIO_PATH)
        filePath = Constants.AUDIO_PATH + "dynamic_voice_" + TimeUtils.getNowString(
            SimpleDateFormat("yyyyMMddHHmmss")) + ".wav"

        // 录音
        findViewById<ImageView>(R.id.iv_voice).setOnClickListener {
            // Only shows or hides the recorder panel; no recording state changes.
            if (findViewById<LinearLayout>(R.id.ll_voice).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_voice).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_voice).setImageResource(R.mipmap.fa_di_pic1)
            } else {
                findViewById<LinearLayout>(R.id.ll_voice).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_voice).setImageResource(R.mipmap.fa_jian1)
            }
        }

        // Resets the recorder UI and the counters; an active recording is stopped first, and any
        // stop error is ignored.
        findViewById<ImageView>(R.id.iv_del).setOnClickListener {
            findViewById<SleLinearLayout>(R.id.ll_start).visibility = View.VISIBLE
            findViewById<SleLinearLayout>(R.id.ll_recording).visibility = View.GONE
            findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_del).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_ok).visibility = View.GONE
            findViewById<TextView>(R.id.tv_time).text = "0"
            findViewById<TextView>(R.id.tv_audio_time).text = "0″"
            findViewById<TextView>(R.id.tv_status).text = "点击录音"
            if (status == 1) {
                timer?.cancel()
                runCatching { recorder?.stopRecording() }
            }
            timeRecorded = 0
            status = 0
            mediaPlayer1.stop()
            // Status is 0 here, so this creates a new recorder on the same file.
            setStatusIcon()
        }

        findViewById<SleLinearLayout>(R.id.ll_start).setOnClickListener {
            // The granted callback is empty, so after granting the user must tap again to start
            // recording.
            if (!XXPermissions.isGranted(mContext, "android.permission.RECORD_AUDIO")) {
                XXPermissions.with(this)
                    .permission("android.permission.RECORD_AUDIO")
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.showLong("请开启录音权限")
                            }
                        }
                    })
            } else {
                // A new recorder is built on every start, writing microphone audio to filePath.
                recorder = OmRecorder.wav(
                    PullTransport.Default(AudioUtils.getMic()) { },
                    File(filePath)
                )
                findViewById<SleLinearLayout>(R.id.ll_start).visibility = View.GONE
                findViewById<SleLinearLayout>(R.id.ll_recording).visibility = View.VISIBLE
                findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.GONE
                findViewById<TextView>(R.id.tv_status).text = "录音中"
                status = 1

                timer?.start()
                recorder?.startRecording()
                setStatusIcon()
            }
        }

        findViewById<SleLinearLayout>(R.id.ll_recording).setOnClickListener {
            // Clips shorter than 5 seconds are refused, and recording continues.
            if (timeRecorded < 5) {
                ToastUtils.showShort("录音时间太短了")
                return@setOnClickListener
            }
            try {
                findViewById<SleLinearLayout>(R.id.ll_start).visibility = View.GONE
                findViewById<SleLinearLayout>(R.id.ll_recording).visibility = View.GONE
                findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_del).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_ok).visibility = View.VISIBLE
                status = 2
                timer?.cancel()
                recorder?.stopRecording()
                findViewById<TextView>(R.id.tv_status).text = "点击播放"
                setStatusIcon()
            } catch (e: Exception) {
                timeRecorded = 0
                status = 0
                mediaPlayer1.stop()
                setStatusIcon()
            }
        }

        findViewById<SleLinearLayout>(R.id.ll_play).setOnClickListener {
            // A second tap while playing stops playback and shows the full clip length again.
            if (mediaPlayer1.isPlaying) {
                mediaPlayer1.stop()
                timerPlayer?.cancel()
                val duration = mediaPlayer1.duration
                findViewById<TextView>(R.id.tv_time).text = (duration / 1000).toString()
                findViewById<TextView>(R.id.tv_audio_time).text =
                    (duration / 1000).toString() + "″"
                findViewById<TextView>(R.id.tv_status).text = "点击播放"
                findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_publish_play))
                return@setOnClickListener
            }


            // 点击之前先重置
            mediaPlayer1.reset()
            mediaPlayer1.setDataSource(filePath)
            mediaPlayer1.prepare()
            // Playback starts from the prepared callback, which also sizes the countdown to the
            // clip duration in milliseconds.
            mediaPlayer1.setOnPreparedListener {
                //开始播放
                it?.start()
                findViewById<TextView>(R.id.tv_status).text = "正在播放"
                findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.easy_action_pause))

                // 开始计时，以录制的总时长为限制
                val duration = it?.duration ?: 0
                findViewById<TextView>(R.id.tv_time).text = (duration / 1000).toString()
                findViewById<TextView>(R.id.tv_audio_time).text =
                    (duration / 1000).toString() + "″"
                // 播放前开始计时
                timerPlayer = PlayerCountDownTimer(this, duration, duration)
                timerPlayer?.start()
            }
            mediaPlayer1.setOnCompletionListener {
                findViewById<TextView>(R.id.tv_status).text = "点击播放"
                findViewById<TextView>(R.id.tv_time)?.text = ((it?.duration ?: 0) / 1000).toString()
                findViewById<TextView>(R.id.tv_audio_time)?.text = ((it?.duration ?: 0) / 1000).toString() + "″"
                findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_publish_play))
            }
        }
        // 确认
        findViewById<ImageView>(R.id.iv_ok).setOnClickListener {
            //关闭 录音按钮 和 状态按钮 显示 播放按钮
            findViewById<SleLinearLayout>(R.id.ll_start).visibility = View.GONE
            findViewById<SleLinearLayout>(R.id.ll_recording).visibility = View.GONE
            findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_del).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_ok).visibility = View.GONE

            findViewById<LinearLayout>(R.id.ll_voice).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_voice).setImageResource(R.mipmap.fa_di_pic1)
            findViewById<LinearLayout>(R.id.ll_audio_layout).visibility = View.VISIBLE
            // 互斥：选择音频时清除图片和视频
            isImageUploading = false
            isImageUploadComplete = false
            viewModel.cancelUpload()
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            clearVideo()
        }

        // 音频互斥删除
        findViewById<ImageView>(R.id.ic_audio_close).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_audio_layout).visibility = View.GONE
            findViewById<SleLinearLayout>(R.id.ll_start).visibility = View.VISIBLE
            findViewById<SleLinearLayout>(R.id.ll_recording).visibility = View.GONE
            findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_del).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_ok).visibility = View.GONE
            // Delegates the recorder and player reset to the delete handler.
            findViewById<ImageView>(R.id.iv_del).performClick()
        }
        // 视频互斥删除
        findViewById<ImageView>(R.id.ic_video_close).setOnClickListener {
            clearVideo()
        }
        findViewById<SleLinearLayout>(R.id.ll_audio).setOnClickListener {
            // The audio card plays the clip through the play control.
            findViewById<SleLinearLayout>(R.id.ll_play).performClick()
        }
    }

    private fun setStatusIcon() {
        // 复位时重新创建录音器
        if (status == 0) {
            recorder = OmRecorder.wav(
                PullTransport.Default(AudioUtils.getMic()) { },
                File(filePath)
            )
        }
    }



    /**
     * 播放器计时器
     */
    inner class PlayerCountDownTimer(
        private val activity: PublishActivity,
        millisInFuture: Int,
        countDownInterval: Int
    ) : CountDownTimer(millisInFuture.toLong(), countDownInterval.toLong()) {

        override fun onTick(millisUntilFinished: Long) {
            // If playback stopped early, the controls are restored at once and the timer cancels
            // itself.
            if (activity.mediaPlayer1.isPlaying) {
                activity.findViewById<TextView>(R.id.tv_status).text = "正在播放"
                activity.findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.easy_action_pause))

                activity.findViewById<TextView>(R.id.tv_time).text = "" + millisUntilFinished / 1000
                activity.findViewById<TextView>(R.id.tv_audio_time).text =
                    (millisUntilFinished / 1000).toString() + "″"
            } else {
                activity.findViewById<SleLinearLayout>(R.id.ll_start).visibility = View.GONE
                activity.findViewById<SleLinearLayout>(R.id.ll_recording).visibility = View.GONE
                activity.findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.iv_del).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.iv_ok).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_publish_play))
                this.cancel()
            }
        }

        /**
         * Restores the recorded-state controls, so the clip can be played again, deleted or
         * confirmed.
         */
        override fun onFinish() {
            activity.findViewById<SleLinearLayout>(R.id.ll_start).visibility = View.GONE
            activity.findViewById<SleLinearLayout>(R.id.ll_recording).visibility = View.GONE
            activity.findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.iv_del).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.iv_ok).visibility = View.VISIBLE

            activity.findViewById<TextView>(R.id.tv_status).text = "点击播放"
            activity.findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                ContextCompat.getDrawable(mContext, R.mipmap.ic_publish_play))

        }
    }

    /**
     * Stops location, releases the player and stops both timers; a recording in progress is
     * stopped and any error is ignored.
     */
    override fun onDestroy() {
        client?.stopLocation()
        client?.onDestroy()
        mediaPlayer1.release()
        timer?.cancel()
        timerPlayer?.cancel()
        if (status == 1) {
            runCatching { recorder?.stopRecording() }
        }
        super.onDestroy()
    }
    //endregion

    //region 发布动态公用处理

    private fun publish(publishApi: PublishApi) {
        // The response goes to PublishRequestListener.
        EasyHttp.post(this)
            .api(publishApi)
            .request(PublishRequestListener(this))
    }

    //endregion

    //region 禁言弹窗

    /**
     * 显示提示弹窗，确定后关闭页面
     *
     * @param title      标题
     * @param contentStr 内容
     */
    private fun showFinishDialog(title: String, contentStr: String) {
        // Has only a confirm button; closing with a tap outside or Back is turned off, so the
        // dialog ends only by closing the screen.
        DialogCommon(mContext, title, contentStr, DialogCommonBean().apply {
            this.isBtnLeftIsVisibility = false
            this.btnTextR = "确定"
        }, {
            ActivityUtils.finishActivity(this@PublishActivity, true)
        }).apply {
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
        }.show()
    }

    /**
     * Created once in startLocationService and reused; onDestroy stops and destroys it.
     */
    private var client: AMapLocationClient? = null
    private var option: AMapLocationClientOption? = null
    /**
     * Blank means unknown; the publish payload turns blank coordinates into null.
     */
    private var longitude: String = ""
    private var latitude: String = ""
    private var cityname: String = ""
    private var provincename: String = ""

    /**
     * Any error code or null result hands over to the system fallback; in both cases the one-shot
     * client is stopped.
     */
    private val amapListener = AMapLocationListener { location ->
        if (location == null || location.errorCode != 0) {
            startSystemFallbackLocation(location?.errorInfo ?: "定位失败")
            client?.stopLocation()
            return@AMapLocationListener
        }
        applyLocationResult(
            longitude = location.longitude.toString(),
            latitude = location.latitude.toString(),
            city = location.city ?: "",
            province = location.province ?: ""
        )
        client?.stopLocation()
    }

    /**
     * Both coarse and fine location must be granted.
     */
    private fun hasLocationPermission(): Boolean {
        return XXPermissions.isGranted(
            this,
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    }

    /**
     * The city falls back to the province, and nothing is applied when both are blank; coordinates
     * may still be blank while a name is shown.
     */
    private fun restoreLocationFromCache() {
        val cachedLongitude = MMKV.defaultMMKV().decodeString("longitude", "") ?: ""
        val cachedLatitude = MMKV.defaultMMKV().decodeString("latitude", "") ?: ""
        val cachedCity = MMKV.defaultMMKV().decodeString("location_city", "") ?: ""
        val cachedProvince = MMKV.defaultMMKV().decodeString("location_province", "") ?: ""
        val displayText = cachedCity.ifBlank { cachedProvince }

        if (displayText.isBlank()) return

        longitude = cachedLongitude
        latitude = cachedLatitude
        cityname = displayText
        provincename = cachedProvince

        findViewById<TextView>(R.id.tv_location_tip).text = displayText
        findViewById<ImageView>(R.id.iv_location_tip).setImageResource(R.mipmap.dong_fa_pict2)
        findViewById<ImageView>(R.id.iv_location_del).visibility = View.VISIBLE
    }

    fun startLocationService() {
        // The privacy consent calls come before the client is built, and a failure here goes
        // straight to the fallback.
        try {
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
        } catch (e: Exception) {
            startSystemFallbackLocation("高德初始化失败")
            return
        }
        GaodeKeySync.applyFromCache()
        // With both providers off, the user is invited to the system settings and no fix is
        // attempted.
        if (!isLocServiceEnable(this)) {
            DialogCommon2(mContext, "温馨提示", "为了给您提供更准确的附近用户推荐服务，建议您开启位置服务", DialogCommonBean().apply {
                this.btnTextL = "下次再说"
                this.btnTextR = "去开启"
            }, listener = {
                when (it) {
                    1 -> {
                        this@PublishActivity.goToSystemLocationSetting(true)
                    }
                }
            }).apply {
                this.setCancelable(true)
            }.show()
            findViewById<TextView>(R.id.tv_location_tip).hint = "你在哪儿"
            return
        }
        // 声明AMapLocationClient类对象

        try {
            // The option and client are built once and reused on later taps; the AMap client
            // constructor can throw, hence the try.
            if (option == null) {
                //## 初始化定位参数
                option = AMapLocationClientOption()
                // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                option!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // 设置是否返回地址信息（默认返回地址信息）
                option!!.isNeedAddress = true
                // One fix per start; the listener stops the client after the result in any case.
                option!!.isOnceLocation = true
                // 关闭模拟定位检测能力
                option!!.isMockEnable = false
                // 定位网络连接超时时间 10秒
                option!!.httpTimeOut = 10 * 1000
            }
            if (client == null) {
                client = AMapLocationClient(applicationContext)
                client?.setLocationOption(option)
            }
        } catch (e: Exception) {
            startSystemFallbackLocation("高德初始化失败")
            return
        }
        try {
            // The listener is attached only after both permissions are granted; on a partial grant
            // the label shows the empty-state hint.
            XXPermissions.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .interceptor(PermissionInterceptor())
                .request { permissions, all ->
                    if (all) {
                        client?.setLocationListener(amapListener)
                        // 启动定位
                        client?.startLocation()
                    } else {
                        findViewById<TextView>(R.id.tv_location_tip).hint = "你在哪儿"
                        client?.stopLocation()
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The reason argument is not used in this body.
     */
    private fun startSystemFallbackLocation(reason: String) {
        OverseasLocationFallback.requestLocationCity(
            this,
            { result ->
                applyLocationResult(
                    longitude = result.longitude,
                    latitude = result.latitude,
                    city = result.city,
                    province = result.province
                )
                ToastUtils.showShort("已切换系统定位")
            },
            {
                // On fallback failure the last cached place is shown if there is one; otherwise
                // all location fields are cleared and the label shows its no-location hint.
                ToastUtils.showShort("定位失败")
                val cachedCity = MMKV.defaultMMKV().decodeString("location_city", "") ?: ""
                val cachedProvince = MMKV.defaultMMKV().decodeString("location_province", "") ?: ""
                val displayCity = cachedCity.ifBlank { cachedProvince }
                if (displayCity.isBlank().not()) {
                    applyLocationResult(
                        longitude = MMKV.defaultMMKV().decodeString("longitude", "") ?: "",
                        latitude = MMKV.defaultMMKV().decodeString("latitude", "") ?: "",
                        city = displayCity,
                        province = cachedProvince
                    )
                } else {
                    longitude = ""
                    latitude = ""
                    cityname = ""
                    provincename = ""
                    findViewById<TextView>(R.id.tv_location_tip).text = ""
                    findViewById<TextView>(R.id.tv_location_tip).hint = "未获取到位置"
                    findViewById<ImageView>(R.id.iv_location_tip).setImageResource(R.mipmap.fa_ding0)
                    findViewById<ImageView>(R.id.iv_location_del).visibility = View.GONE
                }
            }
        )
    }

    /**
     * Writes the cache before the fields, so restoreLocationFromCache shows the same place next
     * time.
     */
    private fun applyLocationResult(
        longitude: String,
        latitude: String,
        city: String,
        province: String
    ) {
        // A blank city is replaced by the province, so city "" with province "Zhejiang" is stored
        // and shown as "Zhejiang".
        val finalCity = city.ifBlank { province }
        MMKV.defaultMMKV().encode("latitude", latitude)
        MMKV.defaultMMKV().encode("longitude", longitude)
        MMKV.defaultMMKV().encode("location_city", finalCity)
        MMKV.defaultMMKV().encode("location_province", province)
        this.longitude = longitude
        this.latitude = latitude
        this.cityname = finalCity
        this.provincename = province
        findViewById<TextView>(R.id.tv_location_tip).text = finalCity
        findViewById<ImageView>(R.id.iv_location_tip).setImageResource(R.mipmap.dong_fa_pict2)
        findViewById<ImageView>(R.id.iv_location_del).visibility = View.VISIBLE
    }

    /**
     * True when either GPS or network location is enabled.
     */
    fun isLocServiceEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 获取GPS信息
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        return gps || network
    }


    /**
     * 前往系统定位服务设置界面
     *
     * @param justGo  true：直接跳转系统设置界面
     *                false：仅返回跳转用的 Intent
     * @return
     */
    fun Activity.goToSystemLocationSetting(justGo: Boolean): Intent {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) //系统定位设置界面
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (justGo) {
            startActivity(intent)
            return intent
        }
        return intent
    }
    //endregion
}
