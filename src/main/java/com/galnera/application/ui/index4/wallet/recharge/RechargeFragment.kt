/*
 * Shows a grid of recharge packages, lets the user pick a preset package or a custom amount and
 * choose WeChat or Alipay, then submits the order through MyMoneyViewModel. Data enters through
 * viewModel.data, which onResume refreshes; the observer fills the adapter, the balance and the
 * conversion rate. Selection state lives in id_2 and pay_type, which the row, payment-method and
 * submit handlers share. When the view model reports success, its callback hands the result to
 * aliPay or wxPay, which start the payment through PaymentUtil. The click handlers are only
 * attached if initAll has already created the adapter.
 */
package com.galnera.application.ui.index4.wallet.recharge

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.ui.index4.moneyhistory.MoneyHistoryActivity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.utils.pay.PaymentUtil
import com.galnera.mylibrary.utils.pay.WxPayInfo
import com.galnera.mylibrary.widget.dialog.DialogCommon
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.hyphenate.chatdemo.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.startActivity

/**
 * @function：充值
 */
class RechargeFragment : BaseFragment() {

    /**
     * Created in initAll; setListener uses safe calls, so if it is still null the row click
     * handlers are never registered.
     */
    private var adapter: ChatChargeAdapter? = null

    /**
     * Scoped to this fragment, so it survives configuration changes together with the fragment.
     */
    private val viewModel:MyMoneyViewModel by viewModels()

    /**
     * Read from the "type" argument, falling back to 1 when no arguments or key are given.
     */
    private var type:Int= 1

    /**
     * 0 means nothing is selected, -1 means the custom-amount row, and a positive value is a
     * preset package id sent to the server.
     */
    private var id_2 = 0 //选中的充值选项id
    /**
     * Diamonds per unit of money, taken from the latest server data; it stays 0.0 until the first
     * response.
     */
    private var money_to_gold:Double = 0.0
    /**
     * Stays empty until a payment method is tapped; the submit handler refuses to proceed while it
     * is empty.
     */
    var pay_type:String = ""
    companion object {
        fun newInstance(args: Bundle?): RechargeFragment {
            val fragment = RechargeFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutRes(): Int  = com.galnera.tken.R.layout.fragment_recharge

    override fun initAll() {
        // Missing arguments or a missing key both fall back to 1.
        type = arguments?.getInt("type")?:1
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext, 3)
        adapter = ChatChargeAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty_loading)
        // Load-more is disabled, so only pull-to-refresh triggers requests.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableLoadMore(false)
    }


    override fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.ll_recharge_log).setOnClickListener {
            requireActivity().startActivity<MoneyHistoryActivity>()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The reply arrives through the viewModel.data observer, which also ends the
                // refresh animation.
                viewModel.requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Closes both indicators; the load-more one finishes after a 1000 ms delay.
                requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore(1000)
            }
        })
        //充值套餐列表点击
        adapter?.setOnItemClickListener { adapter, view, position ->

            val item = this.adapter?.getItem(position)

            // Clears every flag first, so at most one row is checked or shows its editor after the
            // tap.
            this.adapter?.data?.forEach {
                it?.checked = false
                it?.editTextSelected = false
            }

            item?.checked = true

            id_2 = item?.id ?: 0

            // The row with id -1 is the custom-amount entry; choosing it shows its input field,
            // and choosing any other row hides the keyboard.
            if(item?.id == -1){ //自定义金额
                item?.editTextSelected = true //显示EditText
            }else{
                KeyboardUtils.hideSoftInput(view) //隐藏键盘
                item?.editTextSelected = false
            }

            // Rebinds every row, because the flags of previously selected rows changed too.
            this.adapter?.notifyDataSetChanged()
        }

        //自定义金额编辑框
        adapter?.addChildClickViewIds(com.galnera.tken.R.id.view_block)
        // Repeats the row-selection logic for taps on the view_block child, so tapping that part
        // of a row selects it exactly like tapping the row itself.
        adapter?.setOnItemChildClickListener { adaper, view, position ->

            val item  = this.adapter?.getItem(position)

            when(view.id){
                com.galnera.tken.R.id.view_block-> {
                    adapter?.data?.forEach {
                        it?.checked = false
                        it?.editTextSelected = false
                    }

                    item?.checked = true

                    id_2 = item?.id ?: 0

                    if(item?.id == -1){ //自定义金额
                        item?.editTextSelected = true //显示EditText
                    }else{
                        KeyboardUtils.hideSoftInput(view) //隐藏键盘
                        item?.editTextSelected = false
                    }

                    this.adapter?.notifyDataSetChanged()
                }
            }
        }


        //微信支付
        requireView().findViewById<LinearLayout>(R.id.ll_wechat_pay).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_wechat_pay).setBackgroundResource(com.galnera.tken.R.drawable.bg_r10_main_gradient)
            requireView().findViewById<LinearLayout>(R.id.ll_alipay_pay).setBackgroundResource(com.galnera.tken.R.drawable.bg_r10_transparent_e0)

            requireView().findViewById<ImageView>(R.id.iv_wxpay).setImageResource(com.galnera.tken.R.mipmap.qian_wei1)
            requireView().findViewById<ImageView>(R.id.iv_alipay).setImageResource(com.galnera.tken.R.mipmap.qian_zhi0)

            requireView().findViewById<TextView>(R.id.tv_wxpay).setTextColor(
                ContextCompat.getColor(mContext, com.galnera.tken.R.color.white)
            )
            requireView().findViewById<TextView>(R.id.tv_alipay).setTextColor(
                ContextCompat.getColor(mContext, com.galnera.tken.R.color.color_text9)
            )

            // Passed as-is to viewModel.request as the payment channel.
            pay_type = "wechat"

        }

        //支付宝支付
        requireView().findViewById<LinearLayout>(R.id.ll_alipay_pay).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_wechat_pay).setBackgroundResource(com.galnera.tken.R.drawable.bg_r10_transparent_e0)
            requireView().findViewById<LinearLayout>(R.id.ll_alipay_pay).setBackgroundResource(com.galnera.tken.R.drawable.bg_r10_main_gradient)

            requireView().findViewById<ImageView>(R.id.iv_wxpay).setImageResource(com.galnera.tken.R.mipmap.qian_wei0)
            requireView().findViewById<ImageView>(R.id.iv_alipay).setImageResource(com.galnera.tken.R.mipmap.qian_zhi1)

            requireView().findViewById<TextView>(R.id.tv_wxpay).setTextColor(
                ContextCompat.getColor(mContext, com.galnera.tken.R.color.color_text9)
            )
            requireView().findViewById<TextView>(R.id.tv_alipay).setTextColor(
                    ContextCompat.getColor(mContext, com.galnera.tken.R.color.white)
            )
            pay_type = "alipay"

        }


        //点击充值按钮
        requireView().findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {

            // The custom amount is read from the last row of the list, so the custom-entry row is
            // expected to come last.
            val customValue = adapter?.data?.lastOrNull()?.customValue ?: ""

            // Checks run in order: a selection, then a non-empty custom amount when id_2 is -1,
            // then a payment method.
            when(id_2) {
                0->{ToastUtils.showShort("请先选择您要充值的金额");return@setOnClickListener
                }
                -1->{
                    if(customValue.isEmpty()){ ToastUtils.showShort("请填写充值金额"); return@setOnClickListener }
                }
            }

            if(pay_type.isEmpty()){ ToastUtils.showShort("请选择充值方式"); return@setOnClickListener }

            //提交充值
            if(id_2 > 0) {
                viewModel.request(id_2, pay_type, customValue)
            }else{
                // A custom amount needs confirmation; the dialog shows the amount and the diamonds
                // it buys.
                var dialogCommonBean = DialogCommonBean()
                dialogCommonBean.btnTextL = "取消"
                dialogCommonBean.btnTextR = "确定"

                // For example, customValue "100" with money_to_gold 1.5 gives (100 * 1.5).toInt()
                // = 150 diamonds.
                val dgContentCh =   "${"充值${customValue}元\n得到${(customValue.toLong()*money_to_gold).toInt()}钻石" }"

                DialogCommon(
                    mContext, "温馨提示",
                    dgContentCh, dialogCommonBean
                ) { type ->
                    when (type) {
                        //确定
                        1 -> {
                            // Only callback type 1, the confirm button, submits; any other value
                            // does nothing.
                            viewModel.request(id_2,pay_type,customValue)
                        }
                    }
                }.show()


            }
        }


    }

    override fun processLogic() {

        // Every emission, including the one from each onResume, selects the first package again
        // and overwrites id_2, replacing whatever the user had chosen.
        viewModel.data.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_gold).setText("${it?.wallet?.gold ?: 0}")
            // A missing rate is treated as "0.0", so the diamond preview shows 0.
            money_to_gold =(it.money_to_gold ?: "0.0").toDouble()

            val list = it.goldconfig
            //默认显示第一个是选中的
            if(list.size > 0){
                list.get(0)?.checked = true
                id_2 = list.get(0)?.id!!
            }
            adapter?.setNewInstance(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        }

        // Method type 1 carries an Alipay order string and 2 carries a WxPayInfo; any other type
        // is ignored.
        viewModel.setRequestSucceedListener { methodType, o ->
            when(methodType){
                1-> aliPay(o.toString())
                2-> wxPay(o as WxPayInfo)
            }
        }

    }

    /**
     * Re-requests on every resume, for example after returning from a payment app, so the balance
     * and packages are reloaded.
     */
    override fun onResume() {
        super.onResume()
        //请求数据
        viewModel.requestData()
    }


    //微信支付 实现方法
    fun wxPay(wxPayInfo: WxPayInfo){
        // Builds a WeChat API instance for the given app id, which PaymentUtil then uses to start
        // the payment with the server-issued parameters.
        val msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        PaymentUtil.payWxPayment(msgApi,wxPayInfo)
    }

    //支付宝支付 实现方法
    fun aliPay(pay_url:String){
          // Hands the Alipay order string from the server straight to PaymentUtil.
          PaymentUtil.payAlipay(mContext,pay_url)
    }


}
