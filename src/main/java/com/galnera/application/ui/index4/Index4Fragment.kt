/*
 * Builds the profile tab: a header filled from the view model's user data, shortcut views that
 * open other activities, a menu list built from base config cached in MMKV, and an invite-code
 * dialog that posts to an API. initAll pads the top bar, reads the arguments, builds the dialog
 * and may show it. setListener wires the header views, and processLogic registers the observer on
 * viewModel.data. onResume calls requestData, and each emitted bean refreshes the header and
 * rebuilds the menu through initMenu. The dialog must be built before showInviteCodeDialog runs,
 * or that call does nothing.
 */
package com.galnera.application.ui.index4

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.api.BaseConfigApi
import com.galnera.application.ui.index3.friend.FriendListActivity
import com.galnera.application.ui.index3.viewme.ViewMeActivity
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameActivity
import com.galnera.application.ui.index4.invite.InviteActivity2
import com.galnera.application.ui.index4.mydynamic.MyDynamicActivity
import com.galnera.application.ui.index4.mypinglun.MyPingLunActivity
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.ui.index4.personalcenter.edit.EditInfoActivity
import com.galnera.application.ui.index4.personalcenter.edit.api.InviteCodeApi
import com.galnera.application.ui.index4.setting.SettingActivity
import com.galnera.application.ui.index4.shop.ShopActivity
import com.galnera.application.ui.index4.stars.StarsActivity
import com.galnera.application.ui.index4.task.TaskActivity
import com.galnera.application.ui.index4.vip.VipActivity
import com.galnera.application.ui.index4.wallet.Wallet2Activity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.net.server.ApiService
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.mylibrary.webview.WebViewActivity
import com.hyphenate.chatdemo.R
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.PopNotification
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.OnBindView
import com.lb.auto_fit_textview.AutoResizeTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mmkv.MMKV

import java.util.ArrayList
import java.util.Random

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Fragment for the profile tab; all view lookups go through requireView(), so they rely on the
 * fragment's view already existing when these callbacks run.
 */
class Index4Fragment : BaseFragment() {
    /**
     * Replaced with a new instance on every initMenu call, so it always points at the adapter
     * currently attached to the RecyclerView.
     */
    private var adapter: MineAdapter? = null
    /**
     * Built once in initICDialog and reused, so text typed into the dialog stays in the same view
     * between shows; stays null until initAll runs.
     */
    private var inviteCodeDialog: CustomDialog? = null

    companion object {
        /**
         * "type" and "show_invite_dialog" (opens the invite-code dialog) are read in initAll.
         */
        fun newInstance(args: Bundle?): Index4Fragment {
            val fragment = Index4Fragment()
            // With null args, arguments stays null, so type keeps its default and the invite
            // dialog is not shown.
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        // The layout comes from the com.galnera.tken R class, while the view ids below come from
        // com.hyphenate.chatdemo.R.
        return com.galnera.tken.R.layout.fragment_index4
    }

    /**
     * Scoped to this fragment by viewModels(), so the same instance holds data across the onResume
     * refreshes.
     */
    internal val viewModel: Index4ViewModel by viewModels()

    /**
     * Starts at 1 and keeps that value when there are no arguments; Bundle.getInt returns 0 when
     * arguments exist but lack "type".
     */
    private var type = 1


    override fun initAll() {

        val ll_topbar=requireView().findViewById<LinearLayout>(R.id.ll_topbar)
        // Top padding is the status bar height plus 4 px, which pushes the bar's content below the
        // status bar area.
        ll_topbar.setPadding(0,BarUtils.getStatusBarHeight()+4,0,0)


        arguments?.let {
            type = it.getInt("type")
        }


        initICDialog()
        // The == true comparison treats null arguments and a missing key the same as false, so the
        // dialog opens only on an explicit true.
        if (arguments?.getBoolean("show_invite_dialog") == true) showInviteCodeDialog()
    }

    override fun setListener() {
        // Views are looked up once here, and each click listener captures its view for the
        // fragment's lifetime.
        val ll_personal_center=requireView().findViewById<LinearLayout>(R.id.ll_personal_center)

        val iv_edit_info=requireView().findViewById<ImageView>(R.id.iv_edit_info)
        val ll_focus=requireView().findViewById<LinearLayout>(R.id.ll_focus)
        val ll_fans=requireView().findViewById<LinearLayout>(R.id.ll_fans)
        val ll_view_me=requireView().findViewById<LinearLayout>(R.id.ll_view_me)
        val ll_my_view=requireView().findViewById<LinearLayout>(R.id.ll_my_view)
        val ll_vip=requireView().findViewById<ConstraintLayout>(R.id.ll_vip)
        val btn_vip=requireView().findViewById<TextView>(R.id.btn_vip)
        val ll_wallet=requireView().findViewById<ConstraintLayout>(R.id.ll_wallet)
        val ll_shop=requireView().findViewById<ConstraintLayout>(R.id.ll_shop)
        val ll_my_dynamic=requireView().findViewById<TextView>(R.id.ll_my_dynamic)
        val ll_my_ping_lun=requireView().findViewById<TextView>(R.id.ll_my_ping_lun)
        val ll_my_zan=requireView().findViewById<TextView>(R.id.ll_my_zan)
        val ll_my_collection=requireView().findViewById<TextView>(R.id.ll_my_collection)
        val ll_invite=requireView().findViewById<LinearLayout>(R.id.ll_invite)


        ll_personal_center.setOnClickListener {
            // An empty user_im_id is passed when the activity opens from this header.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                PersonalCenterActivity::class.java,
                arrayOf(Pair("user_im_id", ""))
            )
        }

        iv_edit_info.setOnClickListener {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    EditInfoActivity::class.java,
                    arrayOf(Pair("id", ""))
                )
        }


        ll_focus.setOnClickListener {// type 2 关注
            AnkoInternals.internalStartActivity(
                requireActivity(),
                FriendListActivity::class.java,
                arrayOf(Pair("type", 2))
            )
        }
        ll_fans.setOnClickListener {// type 3 粉丝
            AnkoInternals.internalStartActivity(
                requireActivity(),
                FriendListActivity::class.java,
                arrayOf(Pair("type", 3))
            )
        }
        ll_view_me.setOnClickListener {
            // ViewMeActivity is opened with no extras here and with type 1 from ll_my_view, so the
            // extra is what separates the two lists.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                ViewMeActivity::class.java,
                arrayOf()
            )
        }
        ll_my_view.setOnClickListener {// type 1 我的查看
            AnkoInternals.internalStartActivity(
                requireActivity(),
                ViewMeActivity::class.java,
                arrayOf(Pair("type", 1))
            )
        }
        ll_vip.setOnClickListener {
            // The card and its button open the same VipActivity; only the button's label changes
            // with VIP status in processLogic.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                VipActivity::class.java,
                arrayOf()
            )
        }
        btn_vip.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                VipActivity::class.java,
                arrayOf()
            )
        }

        ll_wallet.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                Wallet2Activity::class.java,
                arrayOf()
            )
        }

        ll_shop.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                ShopActivity::class.java,
                arrayOf()
            )
        }

        ll_my_dynamic.setOnClickListener {
            // MyDynamicActivity serves three entries: no extra here, type 1 for likes and type 2
            // for collections below.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                MyDynamicActivity::class.java,
                arrayOf()
            )
        }


        ll_my_ping_lun.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                MyPingLunActivity::class.java,
                arrayOf()
            )
        }

        ll_my_zan.setOnClickListener {// type 1 我的赞
            AnkoInternals.internalStartActivity(
                requireActivity(),
                MyDynamicActivity::class.java,
                arrayOf(Pair("type", 1))
            )
        }


        ll_my_collection.setOnClickListener {// type 2 我的收藏
            AnkoInternals.internalStartActivity(
                requireActivity(),
                MyDynamicActivity::class.java,
                arrayOf(Pair("type", 2))
            )
        }


        ll_invite.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                InviteActivity2::class.java,
                arrayOf()
            )
        }


    }

    override fun processLogic() {
        //获取屏蔽词
        viewModel.getBanWord()

        // Fills the nickname from the cached user right away, so the header is not blank before
        // the first network result arrives.
        requireView().findViewById<AutoResizeTextView>(R.id.tv_nickname).text=MyApplication.getInstance().getUser_2().nickname
        // Each emission redraws the whole header and then rebuilds the menu, so a refresh
        // triggered in onResume or by the invite dialog updates both.
        viewModel.data.observe(this) { bean ->

            ImageLoader.loadHead(mContext,requireView().findViewById<RoundedImageView>(R.id.riv), bean?.avatar ?: "")
            requireView().findViewById<AutoResizeTextView>(R.id.tv_nickname)
                .text = bean?.nickname ?: ""
            requireView().findViewById<TextView>(R.id.tv_bio).text =
                "TK号: ${bean?.username}"
            requireView().findViewById<TextView>(R.id.tv_follows).text =
                bean.follow_num.toString()
            requireView().findViewById<TextView>(R.id.tv_fans).text = bean.fans_num.toString()
            requireView().findViewById<TextView>(R.id.tv_view_me).text = bean.visit_num.toString()
            requireView().findViewById<TextView>(R.id.tv_my_view).text = bean.look_num.toString()
            // Gold falls back to 0 when the bean or its wallet is null, giving "我的金币：0".
            requireView().findViewById<TextView>(R.id.tv_my_gold).text =
                "我的金币：${bean?.wallet?.gold ?: 0}"

            // Only is_vip equal to 1 counts as VIP, which shows the badge and the "view
            // privileges" label; any other value, or null, hides the badge and offers to open VIP.
            if (bean?.wallet?.is_vip == 1) {
                requireView().findViewById<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.btn_vip).text = "查看特权"

            } else {
                requireView().findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.btn_vip).text = "立即开通"
            }

            // The real-name badge shows only when idcard_status is exactly 1.
            if (bean?.idcard_status == 1) {
                requireView().findViewById<ImageView>(R.id.iv_real_name).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_real_name).visibility = View.GONE
            }

            // Runs after every data emission, so the menu is rebuilt from whatever config MMKV
            // holds at that moment.
            initMenu()
        }
    }

    override fun onResume() {
        // Fetches user data on each resume, so returning from an activity such as editing info or
        // buying VIP refreshes the header.
        super.onResume()
        viewModel.requestData()
    }


    private fun initICDialog() {

        // The mask uses ARGB with alpha 0x33, about 20% opaque black. setCancelable(false) at the
        // end means the dialog closes only through the dismiss calls in the ok and skip handlers.
        inviteCodeDialog =
            CustomDialog.build()
                .setMaskColor(
                    Color.parseColor("#33000000")
                )
                .setCustomView(object :
                    OnBindView<CustomDialog>(com.galnera.tken.R.layout.dialog_invite_code) {
                    override fun onBind(dialog: CustomDialog?, v: View?) {
                        // Lookups use the com.galnera.tken ids because the dialog is inflated from
                        // that package's layout.
                        val et_invite_code = v?.findViewById<EditText>(com.galnera.tken.R.id.et_invite_code)
                        val tv_ok = v?.findViewById<TextView>(com.galnera.tken.R.id.tv_ok)
                        tv_ok?.setOnClickListener {
                            // A blank entry only shows a notice and sends no request; any
                            // non-empty text is posted as typed.
                            if (et_invite_code?.text.toString().isEmpty()) {
                                PopNotification.show("请输入邀请人TK号")
                            }else{
                                EasyHttp.post(this@Index4Fragment)
                                    .api(InviteCodeApi().setParameters(et_invite_code?.text.toString()))
                                    .request(object :
                                        HttpCallback<HttpBaseData<String>>(this@Index4Fragment) {
                                        override fun onSucceed(result: HttpBaseData<String>?) {
                                            // The refresh runs before the null check, so the
                                            // header reloads even when the response body is null.
                                            viewModel.requestData()
                                            if(result==null){
                                                return
                                            }
                                            // The server message is shown whether or not the code
                                            // was accepted; the dialog then closes either way.
                                            PopNotification.show(result.message)

                                            if(et_invite_code!=null){
                                                //隐藏输入法
                                                KeyboardUtils.hideSoftInput(activity)
                                            }

                                            if(dialog!=null){
                                                dialog.dismiss()
                                            }

                                        }
                                    })
                            }
                        }
                        // Skip hides the keyboard and closes the dialog without a request, and it
                        // can be shown again later through showInviteCodeDialog.
                        v?.findViewById<TextView>(com.galnera.tken.R.id.tv_skip)?.setOnClickListener {
                            if(et_invite_code!=null){
                                //隐藏输入法
                                KeyboardUtils.hideSoftInput(activity)
                            }

                            if(dialog!=null){
                                dialog.dismiss()
                            }
                        }
                    }

                }).setCancelable(false);


    }

    private fun showInviteCodeDialog() {

        // The safe call makes this a no-op until initICDialog has set the field.
        inviteCodeDialog?.show()
    }


    private fun initMenu() {
        // Reads the cached base config JSON; when the key is absent, bean is null and every
        // config-driven branch below uses its fallback.
        val base_config_json = MMKV.defaultMMKV().decodeString("base_config_json")
        val bean = if (base_config_json == null) {
            null
        } else {
            JSON.parseObject(base_config_json, BaseConfigApi.Bean::class.java)
        }

        // A fresh adapter and layout manager are attached on each call, which replaces the
        // previous list and its click listener.
        adapter = MineAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The loading empty view shows until setNewInstance supplies the list below.
        adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty_loading)

        val list: ArrayList<MineBean> = ArrayList()
        // Entries are added in display order; tasks, real-name and settings are always present,
        // while the other two depend on config.
        list.add(MineBean().load2("任务中心", com.galnera.tken.R.mipmap.my_qi1))
        list.add(MineBean().load2("实名认证", com.galnera.tken.R.mipmap.my_qi2))

        //常见问题，标题为空串时不显示
            if (bean?.question_title?.length !=0) {
                // The question entry uses a remote icon string instead of a local mipmap, with an
                // empty string when the config lacks one.
                list.add(MineBean().load2("${bean?.question_title ?: ""}", "",
                    "${bean?.question_icon ?: ""}"
                ))
            }


        //好评有礼，只有comment_for_gold_switch开启时才展示
        if (bean?.comment_for_gold_switch == 1) {
            // Added only when comment_for_gold_switch is exactly 1; a missing config leaves it
            // out.
            list.add(MineBean().load2("好评有礼", com.galnera.tken.R.mipmap.my_qi4))
        }

        list.add(MineBean().load2("设置", com.galnera.tken.R.mipmap.my_qi5))

        // The click handler matches items by title, so each label here must match a branch string
        // in the when below.
        adapter?.setNewInstance(list)

        //设置item的监听
        adapter?.setOnItemClickListener { _, _, position ->
            when (adapter?.getItem(position)?.title) {
                "任务中心" -> {
                        //任务中心
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            TaskActivity::class.java,
                            arrayOf()
                        )

                }
                "实名认证" -> {
                    // Branches are tried in order, so a fixed label such as "设置" wins if the
                    // question title from config has the same text.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        RealNameActivity::class.java,
                        arrayOf()
                    )
                }
                "填邀请码" -> {
                    // Reuses the dialog built in initAll, so it opens with whatever text was left
                    // in it earlier.
                    showInviteCodeDialog()
                }
                "在线客服" -> {
                    //随机取聊天id
                    val list = MyUtils.stringToList(bean?.kefu_user_ids ?: "")
                    // A missing or empty id list shows a tip; return@setOnItemClickListener leaves
                    // only this click handler.
                    if(list==null||list.size<=0){
                        PopTip.show("暂无在线客服")
                        return@setOnItemClickListener
                    }
                    if (list.size>0){
                        // Picks one id at random; with three ids, nextInt(3) returns 0, 1 or 2,
                        // and each is equally likely.
                        val kefu_user_id = list[Random().nextInt(list.size)]
                        ChatActivity.actionStart(
                            mContext, kefu_user_id.toString(), "客服", 1
                        )
                    }

                }
                "${bean?.question_title ?: "常见问题"}" -> {
                    // The page URL is the ApiService web_page base plus "?key=" and the configured
                    // data key, and the page title falls back to "常见问题" when the config has none.
                    WebViewActivity.loadUrl(
                        mContext,
                        ApiService().web_page + "?key=" + bean?.question_basedatakey,
                        bean?.question_title ?: "常见问题"
                    )
                }

                "好评有礼" -> {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        StarsActivity::class.java,
                        arrayOf()
                    )
                }

                "设置" -> {
                    // Settings is always in the list, so this branch can always be reached.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        SettingActivity::class.java,
                        arrayOf()
                    )
                }

            }
        }

    }


}
