/*
 * Shows the user's membership state, a horizontal list of purchasable plans and a fixed list of
 * perks, and starts payment for the chosen plan. The data comes from VipViewModel. User info
 * arriving in userBean_2 sets status, the expiry text and the submit button. Plans arriving in
 * vipItems_2 fill the plan adapter and preselect the first one into rc_id. Tapping a plan moves
 * the check mark and updates rc_id. Submit opens DialogPay, whose choice calls viewModel.request
 * with rc_id and a channel name. The ViewModel's success listener then hands the result to Alipay
 * or WeChat payment. User info is reloaded on resume, on pull-to-refresh and on back.
 */
package com.galnera.application.ui.index4.vip

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.ui.index4.MineBean
import com.galnera.application.ui.index4.mymoney.DialogPay
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.server.ApiService
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.MyTimeUtils
import com.galnera.mylibrary.utils.pay.PaymentUtil
import com.galnera.mylibrary.utils.pay.WxPayInfo
import com.galnera.mylibrary.webview.WebViewActivity
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopTip
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class VipActivity :
    BaseActivity() {

    private val viewModel: VipViewModel by viewModels()

    private var adapter: VipAdapter? = null

    private var status = 0//0未开通，1已开通，2终身会员

    private var type = 1
    /**
     * Id of the selected plan; -1 means none is selected, and submit refuses to continue while it
     * stays -1. It is set from the first plan when plans arrive, or from the tapped item.
     */
    var rc_id = -1

    override fun getLayoutRes(): Int = R.layout.activity_vip

    @SuppressLint("SetTextI18n")
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "会员中心"

        adapter = VipAdapter(mutableListOf())
        // Horizontal orientation so the plan cards scroll sideways.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The loading layout stays visible until setNewInstance supplies the plan list.
        adapter?.setEmptyView(R.layout.layout_empty_loading)

        // Only pull-to-refresh is active, so onLoadMore below is not normally reached.
        findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableLoadMore(false)

        initTeQuan()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Loads nothing; it just closes both indicators, with the load-more close delayed
                // by 1000 ms.
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore(1000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reloads only user info; the userBean_2 observer ends the refresh animation when
                // the data arrives.
                viewModel.getMyUserInfo()
            }
        })
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position)
            // Single selection: every flag is cleared before the tapped plan is marked. The whole
            // list is then redrawn because two rows change. If getItem yields null, rc_id falls
            // back to -1.
            adapter?.data?.forEach {
                it?.isChecked = false
            }
            bean?.isChecked = true
            rc_id = bean?.id ?: -1
            adapter?.notifyDataSetChanged()
        }

        val tv2 = findViewById<TextView>(R.id.tv_pro2)//隐私政策
        tv2.doOnClick(300, true) {
            WebViewActivity.loadUrl(mContext, "${ApiService().web_page}?key=privacypolicy", "隐私政策")
        }
        val tv3 = findViewById<TextView>(R.id.tv_pro3)//VIP会员服务协议
        tv3.doOnClick(300, true) {
            WebViewActivity.loadUrl(mContext, "${ApiService().web_page}?key=viprule", "VIP会员服务协议")
        }

        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            // When vipItems_2 has no value yet, the comparison is null, not true, so control falls
            // through to the rc_id check.
            if (viewModel.vipItems_2.value?.vipconfig?.isEmpty() == true) {
                PopTip.show("暂无可开通的会员套餐")
                return@setOnClickListener
            }
            if (rc_id == -1) {
                PopTip.show("请先选择您要开通的会员套餐")
                return@setOnClickListener
            }

            val bundle = Bundle().apply {
                putSerializable("type", 1)
            }
            // The dialog's result type 1 maps to "alipay" and 2 maps to "wechat"; other values
            // send nothing. rc_id is read when the callback runs, not when the dialog opens.
            DialogPay.newInstance(bundle)
                .setRequestResultListener { type, data ->
                    if (type == 1) {
                        //支付宝支付
                        viewModel.request(rc_id, "alipay")
                    } else if (type == 2) {
                        //微信支付
                        viewModel.request(rc_id, "wechat")
                    }
                }?.show(supportFragmentManager, "DialogPay")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        viewModel.userBean_2.observe(this) {
            ImageLoader.loadHead(mContext,findViewById<ImageView>(R.id.riv),it?.avatar ?: "")
            // Only is_vip equal to 1 counts as a member; a null user or wallet is treated as not a
            // member.
            val isShenHeMode = it?.wallet?.is_vip == 1

            if (!isShenHeMode) {
                //未开通
                findViewById<TextView>(R.id.tv_vip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_vip_time).text = "暂未激活会员"
                status = 0
            } else {
                val vip_endtime = it?.wallet?.vip_endtime
                // An end time that is null, empty, the literal "null" or "0" is shown as lifetime
                // membership. In that case submit is disabled and status becomes 2.
                if (vip_endtime.isNullOrEmpty() || vip_endtime=="null" || vip_endtime=="0"){
                    findViewById<TextView>(R.id.tv_vip_time).text = "会员有效期：终身会员"
                    findViewById<SleTextButton>(R.id.btn_submit).isEnabled = false
                    status=2
                }else{
                    //已开通
                    findViewById<TextView>(R.id.tv_vip).visibility = View.VISIBLE
                    findViewById<SleTextButton>(R.id.btn_submit).text = "立即续费"
                    // A value containing a dash is shown as it is; anything else is treated as a
                    // timestamp and formatted by MyTimeUtils.
                    if (vip_endtime.contains("-")){
                        findViewById<TextView>(R.id.tv_vip_time).text = vip_endtime ?: ""
                    }else{
                        findViewById<TextView>(R.id.tv_vip_time).text = MyTimeUtils().timestamp2String(vip_endtime)
                    }
                    status=1
                }
            }
            // Ends a refresh started in onRefresh; this is harmless when no refresh is running.
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        }
        viewModel.vipItems_2.observe(this) {
            // Preselects the first plan so submit works without a tap. For example, plans with ids
            // 5 and 6 give rc_id 5. The flag is set before setNewInstance so the check mark is
            // drawn on the first render.
            if(it.vipconfig.size>0){
                it.vipconfig[0].isChecked=true
                rc_id=it.vipconfig[0].id
            }
            adapter?.setNewInstance(it.vipconfig)
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        }
        // For type_index 1 the data is passed on as an order string to Alipay; for 2 it is cast to
        // WxPayInfo for WeChat.
        viewModel.setRequestSucceedListener { type_index, data ->
            if (type_index == 1) {
//                支付宝
                aliPayment(data.toString())
            } else if (type_index == 2) {
//                微信支付
                wxPayment(data as WxPayInfo?)
            }
        }
    }

    private fun wxPayment(wxPayInfo: WxPayInfo?) {
        // The WeChat API is created with the appid carried in the payment payload; a null payload
        // passes a null appid.
        PaymentUtil.payWxPayment(WXAPIFactory.createWXAPI(mContext, wxPayInfo?.appid), wxPayInfo)
    }

    private fun aliPayment(data: String) {
        PaymentUtil.payAlipay(mContext, data)
    }

    override fun onResume() {
        super.onResume()
        // Reloads membership every time the screen returns to the foreground, for example after a
        // payment app closes.
        viewModel.getMyUserInfo()
    }

    override fun onBackPressed() {
        viewModel.getMyUserInfo()
        super.onBackPressed()
    }

    private fun initTeQuan() {
        // This local adapter shadows the plan adapter field. The perk list is static and built
        // here; it has ten entries, each with a title, a description and an icon passed to load2.
        val adapter = TeQuanAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter
        //数据
        val list = mutableListOf<MineBean>()
        val bean = MineBean().load2(
            "VIP专属标识",
            "昵称变色，会员专属身份标识",
            R.mipmap.vip_btn1
        )
        list.add(bean)
        val bean2 =
            MineBean().load2("VIP专属礼物", "VIP专属礼物", R.mipmap.vip_btn2)
        list.add(bean2)
        val bean3 = MineBean().load2(
            "访客曝光",
            "一键解锁访客，查看默默关注你的人",
            R.mipmap.vip_btn3
        )
        list.add(bean3)
        val bean4 = MineBean().load2(
            "隐私保护",
            "隐藏距离、隐身关注、粉丝及好友列表仅自己可见",
            R.mipmap.vip_btn4
        )
        list.add(bean4)
        val bean5 = MineBean().load2(
            "免费无限私信",
            "不限制私信数量",
            R.mipmap.vip_btn5
        )
        list.add(bean5)
        val bean6 = MineBean().load2(
            "异地漫游功能",
            "解锁异地漫游功能",
            R.mipmap.vip_btn6
        )
        list.add(bean6)
        val bean7 = MineBean().load2(
            "隐身功能",
            "不在附近的人中显示",
            R.mipmap.vip_btn7
        )
        list.add(bean7)
        val bean8 = MineBean().load2(
            "无痕访问",
            "访问其他用户主页，不显示在对方来访用户中",
            R.mipmap.vip_btn8
        )
        list.add(bean8)
        val bean9 = MineBean().load2(
            "语音聊天",
            "会员专属特权",
            R.mipmap.vip_btn9
        )
        list.add(bean9)
        val bean10 = MineBean().load2(
            "视频聊天",
            "会员专属特权",
            R.mipmap.vip_btn10
        )
        list.add(bean10)

        adapter.setNewInstance(list)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
        }
    }

}
