/*
 * Shows a user profile screen for either the signed-in user or another user, chosen from the
 * "user_im_id" extra. Setup builds four tab fragments inside a ViewPager2, and the pager's height
 * is set to the measured height of the page on screen. One pull-to-refresh layout forwards refresh
 * and load-more to whichever page is showing. Profile data flows from the view model's userBean_2
 * LiveData into the header views, the photo banner and the SVGA head animation. Follow, block,
 * report, chat and album actions read that same value when clicked. Every onResume fetches the
 * profile again, and a separate HTTP request fills the relationship card.
 */
package com.galnera.application.ui.index4.personalcenter

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.crimson.library.tab.AdvancedTabLayout
import com.draggable.library.extension.ImageViewerHelper
import com.dylanc.longan.doOnClick
import com.dylanc.longan.withArguments
import com.freddy.silhouette.widget.button.SleTextButton
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index3.friend.FriendListActivity
import com.galnera.application.ui.index4.myalbum.SimpleAlbumActivity
import com.galnera.application.ui.index4.personalcenter.edit.EditInfoActivity
import com.galnera.application.ui.index4.personalcenter.giftwall.GiftWallFragment
import com.galnera.application.ui.index4.personalcenter.info.InfoFragment
import com.galnera.application.ui.index4.personalcenter.relationship.RelationshipFragment
import com.galnera.application.ui.index4.personalcenter.relationship.RelationshipListApi
import com.galnera.application.ui.index4.report.ReportActivity
import com.galnera.application.ui.index4.userdynamic.UserDynamicFragment
import com.galnera.application.ui.index4.vip.VipActivity
import com.galnera.application.ui.main.UserBean
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.demo.banner.ImageAdapter
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.hyphenate.chatdemo.DemoHelper
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.hyphenate.easeui.model.EaseEvent
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.OnBindView
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import java.net.URL

import okhttp3.Call

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class PersonalCenterActivity : BaseActivity() {
    /**
     * The four lateinit fragments are assigned only in initView. The refresh and load-more
     * callbacks use them, so those callbacks throw UninitializedPropertyAccessException if they
     * run before initAll.
     */
    private lateinit var giftWallFragment: GiftWallFragment
    private lateinit var relationshipFragment: RelationshipFragment
    private lateinit var userDynamicFragment: UserDynamicFragment
    private lateinit var infoFragment: InfoFragment
    private val viewModel by viewModels<PersonalCenterViewModel>()
    /**
     * IM id of the profile being shown. It stays empty when no extra was passed, which means the
     * user's own profile.
     */
    private var chatId = ""
    /**
     * True when the profile is the signed-in user's own. It decides the visible controls, which
     * fetch is made and the banner placeholder.
     */
    private var is_me = false
    /**
     * Page order here defines the tab index used by the refresh switch and by updateHeight: 0
     * info, 1 dynamics, 2 relationship, 3 gift wall.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Never assigned in this class, so the safe call in sendEvent posts nothing while this stays
     * null.
     */
    private var contactChangeLiveData: LiveDataBus? = null


    override fun getLayoutRes(): Int {
        return R.layout.activity_personal_center
    }


    /**
     * Sets chatId and is_me before initView, because the fragments get their "user_id" arguments
     * from chatId when they are built.
     */
    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        // Pushes the top bar below the now transparent status bar, with 4 px of extra gap. For
        // example, a 72 px status bar gives a top padding of 76 px.
        findViewById<LinearLayout>(R.id.ll_topbar).setPadding(
            0,
            BarUtils.getStatusBarHeight() + 4,
            0,
            0
        )
        chatId = intent?.getStringExtra("user_im_id") ?: ""
        // The profile counts as the user's own when no id was passed or when the id equals the
        // signed-in user's id.
        if (chatId.isEmpty() || StringUtils.equals(MyApplication.getInstance().user_2.id, chatId)) {
            is_me = true
        }
        initView()
    }

    /**
     * Runs on every onResume. It switches between owner controls (edit button, album add) and
     * visitor controls (bottom bar, top-right menu). It then requests the matching profile, and
     * only for visitors it also updates contacts. The relationship card is requested each time as
     * well.
     */
    private fun getUserInfo() {
        if (is_me) {
            findViewById<SleTextButton>(R.id.btn_edit_info).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_album_add).visibility = View.VISIBLE
            findViewById<SleLinearLayout>(R.id.ll_bottom_bar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_other_user_top_right).visibility = View.GONE
            viewModel.getMyUserInfo()
        } else {
            findViewById<SleTextButton>(R.id.btn_edit_info).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_album_add).visibility = View.GONE
            findViewById<SleLinearLayout>(R.id.ll_bottom_bar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_other_user_top_right).visibility = View.VISIBLE
            viewModel.getOtherUserInfo(chatId)
            sendEvent()
        }
        requestRelationList()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        // The refresh layout is shared by all tabs, so each callback sends the gesture to the
        // fragment at the pager's current index. An index outside 0..3 does nothing.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The loading indicator is closed after a fixed 600 ms delay and does not wait for
                // the fragment's load to finish.
                findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(600)
                when (findViewById<ViewPager2>(R.id.view_pager2).currentItem) {
                    0 -> {
                        infoFragment.loadMore()
                    }

                    1 -> {
                        userDynamicFragment.loadMore()
                    }

                    2 -> {
                        relationshipFragment.loadMore()
                    }

                    3 -> {
                        giftWallFragment.loadMore()
                    }

                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh(600)
                when (findViewById<ViewPager2>(R.id.view_pager2).currentItem) {
                    0 -> {
                        infoFragment.refresh()
                    }

                    1 -> {
                        userDynamicFragment.refresh()
                    }

                    2 -> {
                        relationshipFragment.refresh()
                    }

                    3 -> {
                        giftWallFragment.refresh()
                    }

                }
            }

        })

        // Opens the image viewer with only the avatar. A missing avatar becomes an empty string in
        // the list.
        findViewById<RoundedImageView>(R.id.riv).doOnClick(300, true) {
            val imageUrl =
                viewModel.userBean_2.value?.avatar ?: ""
            ImageViewerHelper.showImages(
                mContext, mutableListOf(imageUrl), 0, true
            )
        }

        // FriendListActivity type 2 lists follows. Own profile passes no user_id. For another
        // user, the list opens only when power.yinsi is not 1, and the target is passed as
        // user_id.
        findViewById<TextView>(R.id.tv_follows).doOnClick(300, true) {
            if (is_me) {
                startActivity<FriendListActivity>("type" to 2)
            } else {//是别人的主页
                if (viewModel.userBean_2.value?.power?.yinsi == 1) {
                    ToastUtils.showShort("对方设置了隐私")
                } else {
                    startActivity<FriendListActivity>("type" to 2, "user_id" to chatId)
                }
            }

        }

        // Same rule as the follows counter, but type 3 opens the fans list.
        findViewById<TextView>(R.id.tv_fans).doOnClick(300, true) {
            if (is_me) {
                startActivity<FriendListActivity>("type" to 3)
            } else {//是别人的主页
                if (viewModel.userBean_2.value?.power?.yinsi == 1) {
                    ToastUtils.showShort("对方设置了隐私")
                } else {
                    startActivity<FriendListActivity>("type" to 3, "user_id" to chatId)
                }
            }
        }

        // follow() receives 0 or 1 based on the is_follow value at click time, so repeated taps
        // toggle the follow state.
        findViewById<SleLinearLayout>(R.id.ll_follow).setOnClickListener {
            if (viewModel.userBean_2.value?.is_follow == 1) {//已关注则取消关注
                viewModel.follow(0, chatId)
            } else {//关注
                viewModel.follow(1, chatId)
            }
        }

        // Menu labels are built from the current is_black and is_follow flags. Index 0 is always
        // report, 1 is the block toggle and 2 is the follow toggle. The click handler reads the
        // flags again instead of relying on the label text.
        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            val menuItem = mutableListOf<CharSequence>("举报用户")
            if (viewModel.userBean_2.value?.is_black == 1) {
                menuItem.add("取消拉黑")
            } else {
                menuItem.add("拉黑用户")
            }
            if (viewModel.userBean_2.value?.is_follow == 1) {
                menuItem.add("取消关注")
            } else {
                menuItem.add("关注用户")
            }

            PopMenu.show(
                findViewById<View?>(R.id.topbar_line), menuItem
            ).setOverlayBaseView(true).setAlignGravity(Gravity.LEFT or Gravity.BOTTOM)
                .setOnMenuItemClickListener { dialog, text, index ->
                    when (index) {
                        0 -> {
                            startActivity<ReportActivity>("id" to chatId)
                        }

                        1 -> {
                            if (viewModel.userBean_2.value?.is_black == 1) {
                                viewModel.black(0, chatId)
                            } else {
                                viewModel.black(1, chatId)
                            }
                        }

                        2 -> {
                            if (viewModel.userBean_2.value?.is_follow == 1) {
                                viewModel.follow(0, chatId)
                            } else {//关注
                                viewModel.follow(1, chatId)
                            }
                        }
                    }
                    false
                }
        }

        // Request code 818 must match the check in onActivityResult. It passes the current
        // photo_images ("" when absent) and the user id, which may be null before the profile
        // loads.
        findViewById<ImageView>(R.id.iv_album_add).doOnClick(300, true) {
            val id =
                viewModel.userBean_2.value?.id
            val photo_images =
                viewModel.userBean_2.value?.photo_images ?: ""
            startActivityForResult<SimpleAlbumActivity>(
                818,
                "user_id" to id,
                "photo_images" to photo_images
            )
        }

        findViewById<SleTextButton>(R.id.btn_edit_info).setOnClickListener {
            startActivity<EditInfoActivity>("id" to "")
        }

        // Opens the chat with the shown user. The title falls back to an empty nickname when the
        // profile has not loaded yet.
        findViewById<SleLinearLayout>(R.id.ll_chat).setOnClickListener {
            ChatActivity.actionStart(
                mContext,
                chatId,
                viewModel.userBean_2.value?.nickname ?: "",
                1
            )
        }
    }

    override fun processLogic() {

        // Runs each time a new profile value arrives and redraws the whole header, the online
        // state, the follow button and the banner from that value.
        viewModel.userBean_2.observe(this@PersonalCenterActivity) {
            ImageLoader.loadHead(mContext, findViewById(R.id.riv), it.avatar)//头像
            findViewById<TextView>(R.id.tv_nickname).text = it.nickname//昵称
            findViewById<TextView>(R.id.tv_follows).text = "${it.follow_num}关注"
            findViewById<TextView>(R.id.tv_fans).text = "${it.fans_num}粉丝"
            // The VIP badge shows when either the wallet's is_vip or the top-level is_vip equals
            // 1.
            if (it.wallet?.is_vip == 1 || it?.is_vip == 1) {
                findViewById<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
            }

            if (it?.idcard_status == 1) {
                findViewById<ImageView>(R.id.iv_real_name).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.iv_real_name).visibility = View.GONE
            }

            //处理距离隐藏问题
            findViewById<TextView>(R.id.tv_distance).text = it.distance ?: ""
            // A null or empty distance hides the view, so no blank gap is left in the header.
            if (it.distance.isNullOrEmpty()) {//隐藏
                findViewById<TextView>(R.id.tv_distance).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_distance).visibility = View.VISIBLE
            }

            loadAnimation(it?.userheader ?: "")

            // Another user is drawn offline (gray dot) unless active_info.is_active is 1, and a
            // missing active_info counts as offline. The user's own profile always shows the green
            // online dot. In both cases active_text wins over the fallback label.
            if (it.active_info?.is_active != 1 && !is_me) {
                findViewById<RoundedImageView>(R.id.iv_online_status).setImageResource(R.color.gray)
                findViewById<TextView>(R.id.tv_online_time).text =
                    it.active_info?.active_text ?: "离线"
            } else {
                findViewById<RoundedImageView>(R.id.iv_online_status).setImageResource(R.color.app_color_green)
                findViewById<TextView>(R.id.tv_online_time).text =
                    it.active_info?.active_text ?: "在线"
            }
            if (it?.is_follow == 1) {
                findViewById<ImageView>(R.id.iv_heart).setImageResource(R.mipmap.ic_pc_followed)
                findViewById<TextView>(R.id.tv_follows_status).text = "已关注"
            } else {
                findViewById<ImageView>(R.id.iv_heart).setImageResource(R.mipmap.ic_pc_follow)
                findViewById<TextView>(R.id.tv_follows_status).text = "关注"
            }

            loadBanner(it.avatar ?: "", it?.photo_images ?: "")
        }

        // Reacts to view model request codes. Code 1 reloads the profile through getUserInfo, and
        // code 101 opens the chat using the nickname known at that moment.
        viewModel.setRequestSucceedListener { apiCode, httpBaseData ->
            when (apiCode) {
                1 -> {
                    getUserInfo()
                }

                // 发起聊天
                101 -> {
                    val data = viewModel.userBean_2.value
                    var nickName = ""
                    if (data != null) {
                        nickName = data.nickname ?: ""
                    }
                    ChatActivity.actionStart(
                        mContext,
                        chatId,
                        nickName,
                        1
                    )
                }
            }
        }
    }

    /**
     * An empty URL skips the animation. A malformed URL throws from the URL constructor and lands
     * in the catch block. Decoding runs asynchronously, and on success the head view plays the
     * result, while decode errors are ignored.
     */
    private fun loadAnimation(playImage: String) {
        if (playImage.isNullOrEmpty()) {
            return
        }
        try {
            val parser = SVGAParser(mContext)
            parser.decodeFromURL(URL(playImage), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    findViewById<SVGAImageView>(R.id.animationViewHead).setVideoItem(videoItem)
                    findViewById<SVGAImageView>(R.id.animationViewHead).startAnimation()
                }

                override fun onError() {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //展示banner
    private fun loadBanner(avatar: String, photo_images: String) {
        // Builds the banner list from the photo string. With no photos it uses one placeholder
        // image, chosen by whether the profile is the user's own.
        var imageList = mutableListOf<String>()
        var isNoImages = false
        imageList.addAll(MyUtils.stringToList(photo_images))
        if (imageList.isNullOrEmpty()) {//空图片
            if (is_me) {
                imageList.add("https://cdn.app.example/android/ic_pc_no_image_me.webp")
            } else {
                imageList.add("https://cdn.app.example/android/ic_pc_no_image_user.webp")
            }
            isNoImages = true
        }
        // The banner keeps at most five images. For example, 8 parsed photos leave the first 5,
        // and the viewer then pages through those 5 only.
        if (imageList.size > 5) {
            imageList = imageList.subList(0, 5)
        }
        val banner = findViewById<Banner<String, ImageAdapter>>(R.id.banner)
        val adapter = ImageAdapter(imageList, 20F)
        // The banner is tied to this activity's lifecycle so autoplay follows it. Corners are
        // rounded to 20 on both the banner and the adapter.
        banner.addBannerLifecycleObserver(this@PersonalCenterActivity)
            .setBannerRound(
                20F
            )
            .setIndicator(CircleIndicator(mContext))
        banner.setAdapter(adapter)

        // Tapping the placeholder on the user's own profile asks whether to upload photos. Tapping
        // it on another user's profile does nothing. Tapping a real photo opens the viewer at the
        // tapped position.
        adapter.setOnBannerListener { data, position ->
            if (isNoImages) {
                if (is_me) {
                    val dialogBean = DialogCommonBean()
                    dialogBean.btnTextL = "取消"
                    dialogBean.btnTextR = "去上传"
                    val dialogCommon2 =
                        DialogCommon2(mContext, "您尚未上传图片,\n是否前往上传？", "", dialogBean) {
                            // Choosing upload opens the album screen and closes this profile. The
                            // next visit then starts fresh and fetches the updated photos.
                            if (it == 1) {//前往上传
                                startActivity<SimpleAlbumActivity>()
                                finish()
                            }
                        }
                    dialogCommon2.setCancelable(false)
                    dialogCommon2.show()
                }
            } else {
                ImageViewerHelper.showImages(
                    mContext, imageList, position, true
                )
            }
        }
    }

    /**
     * Shows the given WeChat number in a dialog over a translucent mask. Copy puts the displayed
     * text on the clipboard, shows a confirmation tip and closes the dialog.
     */
    private fun showTaWechatDialog(wechatNum: String) {
        CustomDialog.build().setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_ta_wechat) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val tvWechatNumber = v?.findViewById<TextView>(R.id.tv_wechat_number)
                    val tvCopy = v?.findViewById<TextView>(R.id.tv_copy)
                    val tvOk = v?.findViewById<SleTextButton>(R.id.tv_ok)

                    tvWechatNumber?.text = wechatNum

                    tvCopy?.setOnClickListener {
                        ClipboardUtils.copyText(tvWechatNumber?.text.toString())
                        PopTip.show("已复制").iconSuccess()
                        dialog?.dismiss()
                    }

                    tvOk?.setOnClickListener {
                        dialog?.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Builds a dialog showing the shown user's avatar. The close icon dismisses it, and the button
     * opens VipActivity and then dismisses.
     */
    private fun showUnlockChatDialog(unlock_times: Int) {
        CustomDialog.build().setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_unlock_chat) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val ivCancel = v?.findViewById<ImageView>(R.id.iv_close)
                    val riv = v?.findViewById<RoundedImageView>(R.id.riv)
                    val tvUnlockInfo = v?.findViewById<SleTextButton>(R.id.btn1)

                    ImageLoader.loadHead(
                        mContext,
                        riv,
                        viewModel.userBean_2.value?.avatar
                    )

                    ivCancel?.setOnClickListener {
                        dialog?.dismiss()
                    }

                    tvUnlockInfo?.setOnClickListener {
                        startActivity<VipActivity>()
                        dialog?.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Fetching here instead of only once at start means returning from edit, album or chat screens
     * shows the latest profile and relationship.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    /**
     * Titles and fragments must stay in the same order, because AdvancedTabLayout pairs them by
     * index.
     */
    private fun initView() {
        // 使用List存放TabLayout的标题
        val titles = listOf("资料", "动态", "关系", "礼物")

        infoFragment = InfoFragment().withArguments(
            "user_id" to chatId
        )
        // The dynamics page gets an empty user_id for the user's own profile, unlike the other
        // pages, which always receive chatId.
        userDynamicFragment = if (is_me) {
            UserDynamicFragment().withArguments(
                "user_id" to ""
            )
        } else {
            UserDynamicFragment().withArguments(
                "user_id" to chatId
            )
        }
        relationshipFragment = RelationshipFragment().withArguments(
            "user_id" to chatId
        )
        giftWallFragment = GiftWallFragment().withArguments(
            "user_id" to chatId
        )

        fragments.add(infoFragment)
        fragments.add(userDynamicFragment)
        fragments.add(relationshipFragment)
        fragments.add(giftWallFragment)

        // The ViewPager2 height is set by hand to the current page's content height. This is
        // needed because the pager sits inside a scrolling parent and cannot size itself to its
        // pages.
        findViewById<AdvancedTabLayout>(R.id.tab_layout)?.setViewPager2(
            findViewById<ViewPager2>(R.id.view_pager2), this, fragments, titles
        )

        // Fragment高度适配监听,手动设置viewpage2的高度
        findViewById<AdvancedTabLayout>(R.id.tab_layout)?.setViewPage2ScrollListener({
            updateHeight(it)
        }, { _, _, _ ->
        }, {
        })
        // The cache size equals the page count, so all four fragments stay alive and updateHeight
        // can measure any of them.
        findViewById<AdvancedTabLayout>(R.id.tab_layout)
            ?.setViewPager2ItemCacheSize(fragments.size)
        //监听view_pager2的高度变化
        LiveDataBus.get().with("personal_center_viewpage_update").observe(this) {
            val position = findViewById<ViewPager2>(R.id.view_pager2)?.currentItem ?: 0
            updateHeight(position)
        }
    }

    /**
     * Measures the page's root at its exact current width with an unspecified height, and then
     * copies the measured height to the pager only if it differs. For example, a page 1080 wide
     * whose content measures 2400 tall sets the pager to 2400. A position past the list or a
     * fragment without a view changes nothing.
     */
    private fun updateHeight(position: Int) {
        if (fragments.size > position) {
            val fragment = fragments[position]
            fragment.view?.let {
                val width = View.MeasureSpec.makeMeasureSpec(
                    fragment.requireView().width, View.MeasureSpec.EXACTLY
                )
                val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                fragment.requireView().measure(width, height)
                if (findViewById<ViewPager2>(R.id.view_pager2).layoutParams.height != fragment.requireView().measuredHeight) {
                    val layoutParams = findViewById<ViewPager2>(R.id.view_pager2).layoutParams
                    layoutParams.height = fragment.requireView().measuredHeight
                    findViewById<ViewPager2>(R.id.view_pager2).layoutParams = layoutParams
                }
            }
        }
    }

    private fun showNoMoneyDialog() {
    }


    /**
     * Uses the signed-in user's userId_2 when no chatId was passed, otherwise the shown user's id.
     * The card stays hidden unless the response holds an entry with info.
     */
    private fun requestRelationList() {
        var uid = chatId
        if (chatId.isEmpty()) {
            uid = MyApplication.getInstance().userId_2
        }
        val api = RelationshipListApi()
            .setUid(uid)
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<MutableList<RelationshipListApi.Bean>?>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<RelationshipListApi.Bean>?>?) {
                    val data = result?.data
                    if (data.isNullOrEmpty()) {
                        findViewById<ConstraintLayout>(R.id.cl_relationship).visibility = View.GONE
                        return
                    }

                    // The card is hidden first, and only the first entry with non-null info is
                    // shown. For example, with entries [A(no info), B, C], B fills the card. The
                    // return@run stops the loop after that first match.
                    findViewById<ConstraintLayout>(R.id.cl_relationship).visibility = View.GONE
                    run {
                        data.forEach {
                            if (it.info != null) {
                                findViewById<ConstraintLayout>(R.id.cl_relationship).visibility =
                                    View.VISIBLE
                                ImageLoader.loadHead(
                                    mContext,
                                    findViewById(R.id.riv_relationship),
                                    it.info.avatar
                                )
                                findViewById<TextView>(R.id.tv_relationship).text = it.name ?: ""
                                findViewById<ConstraintLayout>(R.id.cl_relationship).doOnClick(
                                    300,
                                    true
                                ) {
                                    // 跳转到关系中的另一方
                                    var targetUid = it.info.to_uid.toString()
                                    if (uid == targetUid) {
                                        targetUid = it.info.uid.toString()
                                    }
                                    startActivity<PersonalCenterActivity>("user_im_id" to targetUid)
                                }
                                return@run
                            }
                        }
                    }
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }

    /**
     * Asks the chat helper to refresh the contact list. It then builds a "contact_update" event
     * that carries the shown user's id as its message.
     */
    private fun sendEvent() {
        DemoHelper.getInstance().updateContactList()
        val event: EaseEvent =
            EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT)
        event.message = chatId
        contactChangeLiveData?.with("contact_update")?.postValue(event)
    }

    /**
     * Only a successful result for request 818 with non-empty "content" changes state. It writes
     * photo_images on the held profile object, which does not notify observers by itself. The
     * banner is rebuilt when the next profile value arrives, such as from the onResume fetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> if (requestCode == 818) {
                val textData = data?.getStringExtra("content")
                if (!textData.isNullOrEmpty()) {
                    viewModel.userBean_2.value?.photo_images = textData
                }
            }

            RESULT_CANCELED -> {
                Log.i(TAG, "onActivityResult PictureSelector Cancel")
            }
        }
    }
}
