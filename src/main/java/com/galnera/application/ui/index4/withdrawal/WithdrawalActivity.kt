/*
 * Runs a withdrawal screen where the user picks a payout channel and an amount option from a
 * three-column grid, then submits a request through WithdrawalViewModel. Data flows one way:
 * onResume calls viewModel.requestList(), the response lands in items_2, and the observer in
 * processLogic writes the fee text, the balance and the rate, then replaces the adapter's options.
 * The click handlers share three fields: type for the chosen channel, id_2 for the chosen option,
 * and withdrawal_rate for the payout percentage shown in the confirmation dialog. The Alipay and
 * bank rows check ID-card status first and then a bound account in items_2, while the WeChat row
 * checks only is_openid.
 */
package com.galnera.application.ui.index4.withdrawal

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameActivity
import com.galnera.application.ui.index4.exchange.ExchangeActivity
import com.galnera.application.ui.index4.moneyhistory.MoneyHistoryActivity
import com.galnera.application.ui.index4.setting.accountsecurity.AccountSecurityActivity
import com.galnera.application.ui.index4.setting.accountsecurity.alipaybind.AlipayBindActivity
import com.galnera.application.ui.index4.setting.accountsecurity.bankcard.BankCardBindActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.MathDoubleUtil
import com.galnera.mylibrary.widget.dialog.DialogCommon
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.startActivity

/**
 * Covers the deprecated onBackPressed call made by the back arrow.
 */
@Suppress("DEPRECATION")
class WithdrawalActivity: BaseActivity() {
    /**
     * The viewModels() delegate creates this lazily on first access and scopes it to this
     * activity.
     */
    internal val viewModel: WithdrawalViewModel by viewModels()
    /**
     * Created in initAll; every use goes through ?., so calls are skipped while it is still null.
     */
    private var adapter : WithdrawalAdapter? = null
    /**
     * Selected channel: 0 none, 1 Alipay, 2 bank card, 3 WeChat, set by the row handlers and sent
     * as the request type; submit refuses 0.
     */
    var type = 0
    /**
     * Selected option id: 0 means nothing chosen, -1 the custom-amount option, and a positive
     * value a preset option sent as rc_id.
     */
    private var id_2 = 0
    /**
     * Share of the amount actually paid out, set by the observer to 100 minus plat_bilv; the 99.0
     * start value is used only if the dialog opens before any response.
     */
    private var withdrawal_rate = 99.0

    override fun getLayoutRes(): Int = R.layout.activity_withdrawal

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "提现"
        // Starts empty; the options arrive later through setNewInstance in the items_2 observer.
        adapter = WithdrawalAdapter(ArrayList())
        (findViewById<RecyclerView>(R.id.recyclerView)).layoutManager = GridLayoutManager(mContext, 3)
        (findViewById<RecyclerView>(R.id.recyclerView)).adapter = adapter
        // Only pull-to-refresh is used, so load-more is switched off.
        findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableLoadMore(false)
        // With this row GONE, its click handler below cannot be reached by a tap.
        findViewById<LinearLayout>(R.id.ll_wx).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_dui_huan).setOnClickListener {
            startActivity<ExchangeActivity>()
        }

        // onRefresh only re-requests; the spinner is stopped by the items_2 observer when data
        // arrives, not here.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // No further page exists, so this just closes both indicators, ending load-more
                // after 1000 ms.
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore(1000)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.requestList()
            }
        })

        //点击处理
        adapter?.setOnItemClickListener { adapter, view, position ->
            val items : WithdrawalListApi.Bean.ConfigBean? = this.adapter?.getItem(position)

            // Clears every item first, so exactly one option stays checked and at most one shows
            // its input.
            this.adapter?.data?.forEach {
                it?.isChecked = false
                it?.isEditTextSelected = false
            }

            items?.isChecked = true

            // A null item maps to 0, which submit treats as no selection.
            id_2 = items?.id ?: 0

            // -1 marks the custom-amount item and is the only one that gets its input field; any
            // other choice hides the soft keyboard.
            if (items?.id == -1) {
                //是自定义输入
                items.isEditTextSelected = true
            }else{
                //非自定义输入,收起键盘
                KeyboardUtils.hideSoftInput(view)
                items?.isEditTextSelected = false
            }

            // Rebinds the whole list because the flags on every item changed, not just on the
            // clicked one.
            this.adapter?.notifyDataSetChanged()

            LogUtils.eTag("orange","点击了：" + items?.id)
        }

        // Taps on view_block go to the child listener, which repeats the item-click selection
        // steps; keep the two blocks in step when changing either.
        adapter?.addChildClickViewIds(R.id.view_block)
        // The lambda parameter is named a, so the bare adapter below reads the activity field.
        adapter?.setOnItemChildClickListener { a, view, position ->
            val items : WithdrawalListApi.Bean.ConfigBean? = adapter?.getItem(position)

            when (view.id) {
                R.id.view_block -> {
                    this.adapter?.data?.forEach {
                        it?.isChecked = false
                        it?.isEditTextSelected = false
                    }

                    items?.isChecked = true

                    id_2 = items?.id ?: 0

                    if (items?.id == -1) {
                        //是自定义输入

                        items.isEditTextSelected = true
                    }else{
                        //非自定义输入,收起键盘
                        KeyboardUtils.hideSoftInput(view)
                        items?.isEditTextSelected = false
                    }

                    this.adapter?.notifyDataSetChanged()

                    LogUtils.eTag("orange","点击了：" + items?.id + "的 view_block")
                }
            }
        }

        //支付宝提现
        findViewById<LinearLayout>(R.id.ll_alipay).setOnClickListener {
            //是否实名认证？否则前往实名认证
            if (MyApplication.getInstance().user_2?.idcard_status != 1){
                val bean = DialogCommonBean()
                bean.btnTextL = "取消"
                bean.btnTextR = "立即认证"

                DialogCommon2(mContext,
                    "尚未完成实名认证,\n是否前往实名认证？",
                    "",bean){
                    if (it == 1){
                        //立即认证
                        startActivity<RealNameActivity>()
                    }
                }.show()

                return@setOnClickListener
            }

            // items_2.value is null before the first response, so this check also fails then and
            // the bind dialog appears.
            if (viewModel.items_2.value?.user_alipay == null){
                val bean = DialogCommonBean()
                bean.btnTextL = "取消"
                bean.btnTextR = "前往绑定"

                DialogCommon(mContext,
                    "尚未绑定支付宝,\n是否要绑定支付宝账号？",
                    "",bean){
                    if (it == 1){
                        startActivity<AlipayBindActivity>()
                    }
                }.show()

                return@setOnClickListener
            }

            // Each of the three row handlers sets all nine background, colour and icon views, so
            // the last accepted click fully decides the look.
            findViewById<LinearLayout>(R.id.ll_bank).setBackgroundResource(R.drawable.bg_r10_transparent_e0)
            findViewById<LinearLayout>(R.id.ll_wx).setBackgroundResource(R.drawable.bg_r10_transparent_e0)
            findViewById<LinearLayout>(R.id.ll_alipay).setBackgroundResource(R.drawable.bg_r10_main_gradient)

            findViewById<TextView>(R.id.tv_alipay).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            findViewById<TextView>(R.id.tv_wxpay).setTextColor(ContextCompat.getColor(mContext,R.color.color_text9))
            findViewById<TextView>(R.id.tv_bank).setTextColor(ContextCompat.getColor(mContext,R.color.color_text9))

            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.qian_zhi1)
            findViewById<ImageView>(R.id.iv_wxpay).setImageResource(R.mipmap.qian_wei0)
            findViewById<ImageView>(R.id.iv_bank).setImageResource(R.mipmap.qian_yin0)

            // Reached only after both checks pass; a refused click leaves the previous type
            // unchanged.
            type = 1
        }

        //微信提现
        findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener {
            //是否绑定微信？否则前往绑定
            if (MyApplication.getInstance().user_2.is_openid != 1){
                // Unlike the other two rows, this one checks no ID-card status and no account in
                // items_2.
                val bean = DialogCommonBean()
                bean.btnTextL = "取消"
                bean.btnTextR = "前往绑定"

                DialogCommon(mContext,
                    "尚未绑定微信,\n是否要绑定微信账号？",
                    "",bean){
                    if (it == 1){
                        startActivity<AccountSecurityActivity>()
                    }
                }.show()

                return@setOnClickListener
            }

            findViewById<LinearLayout>(R.id.ll_bank).setBackgroundResource(R.drawable.bg_r10_transparent_e0)
            findViewById<LinearLayout>(R.id.ll_wx).setBackgroundResource(R.drawable.bg_r10_main_gradient)
            findViewById<LinearLayout>(R.id.ll_alipay).setBackgroundResource(R.drawable.bg_r10_transparent_e0)

            findViewById<TextView>(R.id.tv_alipay).setTextColor(ContextCompat.getColor(mContext, R.color.color_text9))
            findViewById<TextView>(R.id.tv_wxpay).setTextColor(ContextCompat.getColor(mContext,R.color.white))
            findViewById<TextView>(R.id.tv_bank).setTextColor(ContextCompat.getColor(mContext,R.color.color_text9))

            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.qian_zhi0)
            findViewById<ImageView>(R.id.iv_wxpay).setImageResource(R.mipmap.qian_wei1)
            findViewById<ImageView>(R.id.iv_bank).setImageResource(R.mipmap.qian_yin0)

            type = 3
        }

        //银行卡提现
        findViewById<LinearLayout>(R.id.ll_bank).setOnClickListener {
            //是否实名认证？否则前往实名认证
            if (MyApplication.getInstance().user_2?.idcard_status != 1){
                val bean = DialogCommonBean()
                bean.btnTextL = "取消"
                bean.btnTextR = "立即认证"

                DialogCommon2(mContext,
                    "尚未完成实名认证,\n是否前往实名认证？",
                    "",bean){
                    if (it == 1){
                        //立即认证
                        startActivity<RealNameActivity>()
                    }
                }.show()

                return@setOnClickListener
            }

            // Same order as the Alipay row: verification first, then a bound card taken from the
            // latest list response.
            if (viewModel.items_2.value?.user_bank == null){
                val bean = DialogCommonBean()
                bean.btnTextL = "取消"
                bean.btnTextR = "前往绑定"

                DialogCommon(mContext,
                    "尚未绑定银行卡,\n是否要绑定银行卡账号？",
                    "",bean){
                    if (it == 1){
                        startActivity<BankCardBindActivity>()
                    }
                }.show()

                return@setOnClickListener
            }

            findViewById<LinearLayout>(R.id.ll_bank).setBackgroundResource(R.drawable.bg_r10_main_gradient)
            findViewById<LinearLayout>(R.id.ll_wx).setBackgroundResource(R.drawable.bg_r10_transparent_e0)
            findViewById<LinearLayout>(R.id.ll_alipay).setBackgroundResource(R.drawable.bg_r10_transparent_e0)

            findViewById<TextView>(R.id.tv_alipay).setTextColor(ContextCompat.getColor(mContext, R.color.color_text9))
            findViewById<TextView>(R.id.tv_wxpay).setTextColor(ContextCompat.getColor(mContext,R.color.color_text9))
            findViewById<TextView>(R.id.tv_bank).setTextColor(ContextCompat.getColor(mContext,R.color.white))

            findViewById<ImageView>(R.id.iv_alipay).setImageResource(R.mipmap.qian_zhi0)
            findViewById<ImageView>(R.id.iv_wxpay).setImageResource(R.mipmap.qian_wei0)
            findViewById<ImageView>(R.id.iv_bank).setImageResource(R.mipmap.qian_yin1)

            type = 2
        }

        // Checks run in order: channel, then option, then a parsable custom amount; presets submit
        // at once, while a custom amount needs a dialog confirmation first.
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            //提交提现请求
            if (type == 0) {
                ToastUtils.showShort("请选择提现方式")
                return@setOnClickListener
            }

            //id = -1 代表 “自定义金额”
            var free = adapter?.data?.lastOrNull()?.customValue ?: ""

            if (id_2 == 0) {
                ToastUtils.showShort("请先选择您要提现的金额")
                return@setOnClickListener
            }

            // free is the last item's customValue, or "" when the list is empty or the value is
            // null; for the custom option, "" or "12a" stop here and "100" passes.
            if (id_2 == -1 && free.toDoubleOrNull() == null) {
                ToastUtils.showShort("请填写提现金额")
                return@setOnClickListener
            }

            //创建一个弹窗，询问：提现XX元,实际到账XX元，确定？
            if (id_2 > 0) {//选择的是没有自定义输入
                // Preset options send only the channel and the option id, with no amount.
                viewModel.request(WithdrawalApi().setType(type)
                    .setRc_id(id_2.toString()))
            } else {
                val bean = DialogCommonBean()
                bean.btnTextL = "取消"
                bean.btnTextR = "确定"

                // Example: plat_bilv 5 gives withdrawal_rate 95, so free "100" shows 100 * 0.95 =
                // 95.0 before MathDoubleUtil formats it.
                DialogCommon(mContext,
                    "温馨提示",
                    "提现${free}元\n实际到账${MathDoubleUtil.formatDouble(free.toDouble() * (withdrawal_rate / 100))}元",
                    bean) {
                    if (it == 1) {
                        // Sends the raw text as freemoney, not the parsed number; it runs only
                        // when the dialog callback gets 1.
                        viewModel.request(
                            WithdrawalApi().setType(type).setFreemoney(free)
                        )
                    }
                }.show()
            }
        }

        //提现记录
        findViewById<TextView>(R.id.tv_log).setOnClickListener{
            // The literal 2 is an intent extra, separate from this activity's type field.
            startActivity<MoneyHistoryActivity>("type" to 2)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        //提现列表观察
        viewModel.items_2.observe(this, Observer {
            // Rebuilt on each response, so the third point's fee percentage always matches
            // plat_bilv.
            findViewById<TextView>(R.id.tv_withdrawal_desc).text = "1、提现需要完成实名认证、否则无法提现\n" +
                    "2、每个提现额度，每日可提现3次\n" +
                    "3、提现扣除手续费${it.plat_bilv}%\n" +
                    "4、相关额度会在1个工作日内审核发放，请注意查收"
            // Falls back to "0" when the wallet has no money value.
            findViewById<TextView>(R.id.tv_money).text = it.wallet.money ?: "0"
            // Turns the fee percentage into the payout percentage used in the submit dialog, e.g.
            // plat_bilv 3 gives 97.
            withdrawal_rate = 100 - it.plat_bilv.toDouble()
            // Replaces the whole option list, which also clears any checked state shown on screen.
            // id_2 is reset to match.
            id_2 = 0
            adapter?.setNewInstance(it.config)
            // Closes the indicators here, which ends a pull-to-refresh started in onRefresh.
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from the verification, bind or exchange screens
        // refreshes the accounts, balance and options; the observer then resets id_2, dropping any
        // earlier amount choice.
        viewModel.requestList()
    }
}
