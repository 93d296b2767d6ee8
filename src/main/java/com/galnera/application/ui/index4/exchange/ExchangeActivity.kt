/*
 * Shows the wallet balance and a 3-column grid of exchange amounts, lets the user pick a preset
 * amount or type a custom one, and submits the choice through ExchangeViewModel. onResume and
 * pull-to-refresh both call requestList, and the observer in processLogic fills the balance,
 * checks the first option and passes the list to ExchangeAdapter. The click handlers mark only the
 * tapped item as checked and copy its id into rechar_id, which the submit button reads. After each
 * request the submit button stays disabled until a three-second timer finishes.
 */
package com.galnera.application.ui.index4.exchange

import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.galnera.application.ui.index4.moneyhistory.MoneyHistoryActivity
import com.galnera.application.ui.index4.withdrawal.WithdrawalActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.widget.dialog.DialogCommon
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_exchange.*
import org.jetbrains.anko.startActivity

class ExchangeActivity : BaseActivity() {
    val viewModel: ExchangeViewModel by viewModels()

    var timer: CountDownTimer? = null
    private var adapter: ExchangeAdapter? = null


    /**
     * 每元兑换的金币数
     */
    private var money_to_gold = 10.0

    /**
     * 选择金额
     */
    private var rechar_id: Int = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_exchange
    }

    override fun initAll() {
        tv_topbar_title.text = "兑换"
        adapter = ExchangeAdapter(arrayListOf())
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.adapter = adapter
        // Load-more is switched off, so onLoadMore only closes any pending refresh or load-more
        // animation.
        srl?.setEnableLoadMore(false)
        // The 1000 ms tick does nothing. Only onFinish matters: it re-enables submit 3000 ms after
        // timer.start() is called, whatever the outcome of the request.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                btn_submit?.isEnabled = true
            }
        }
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                srl?.finishRefresh()
                srl?.finishLoadMore(1000)
            }
        })
        // Clears the checked and editing flags on every item, then sets them on the tapped one.
        // notifyDataSetChanged makes the adapter redraw every cell from these flags.
        adapter?.setOnItemClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            adapter?.data?.forEach {
                it?.checked = false
                it?.editTextSelected = false
            }
            item?.checked = true
            // Ids are numeric strings. A null id becomes 0, which submit treats as "nothing
            // chosen".
            rechar_id = (item?.id ?: "0").toInt()
            if (item?.id != "-1") {
                //不是自定义金额时收起键盘
                KeyboardUtils.hideSoftInput(view)
                item?.editTextSelected = false
            } else {
                // On the custom entry, this flag makes the adapter hide view_block so the EditText
                // can take touches. The keyboard is left open.
                item?.editTextSelected = true
            }
            adapter?.notifyDataSetChanged()
        }
        // view_block sits over a cell until that cell is in edit mode. Taps on it arrive here and
        // run the same selection steps as a tap on the item.
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            when (view.id) {
                R.id.view_block -> {
                    adapter?.data?.forEach {
                        it?.checked = false
                        it?.editTextSelected = false
                    }
                    item?.checked = true
                    rechar_id = (item?.id ?: "0").toInt()
                    if (item?.id != "-1") {
                        //不是自定义金额时收起键盘
                        KeyboardUtils.hideSoftInput(view)
                        item?.editTextSelected = false
                    } else {
                        item?.editTextSelected = true
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        btn_submit?.setOnClickListener {
            var free_money = ""
            if (adapter?.data?.isNotEmpty() == true) {
                // The custom entry is taken to be the last item. Its typed value is read even when
                // a preset is chosen, but it is used only when rechar_id is -1.
                free_money = adapter?.data?.last()?.customValue ?: ""
            }
            when {
                //未选择兑换金额  未输入兑换金额
                rechar_id == 0 -> {
                    ToastUtils.showShort("请先选择您要兑换的金额")
                    return@setOnClickListener
                }
                rechar_id == -1 && free_money.isEmpty() -> {
                    ToastUtils.showShort("请填写兑换金额")
                    return@setOnClickListener
                }
            }

            // A preset id is sent at once. Any other id, in practice -1, first needs confirming in
            // a dialog.
            if (rechar_id > 0) {
                val api = ExchangeApi().setRc_id(rechar_id)
                viewModel.request(api)
                btn_submit.isEnabled = false //防止重复点击
                timer?.start()
            } else {
                var b = DialogCommonBean()
                b.btnTextL = "取消"
                b.btnTextR = "确定"
                // The dialog shows the typed amount and its coin value. The request is sent only
                // when the callback gets 1.
                DialogCommon(mContext, "温馨提示", "兑换${free_money}元\n得到${(free_money.toInt() * money_to_gold).toInt()}金币", b) {
                    if (it == 1) {
                        val api = ExchangeApi().setFreemoney(free_money)
                        viewModel.request(api)
                        btn_submit.isEnabled = false //防止重复点击
                        timer?.start()
                    }
                }.show()
            }
        }
        tv_history.setOnClickListener {
            startActivity<MoneyHistoryActivity>("type" to 1)
        }
        tv_ti_xian.setOnClickListener {
            startActivity<WithdrawalActivity>()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.requestList()
    }

    override fun processLogic() {

        viewModel.getItems().observe(this, {
            tv_money.text = it.wallet.money
            val goldconfig = it.goldconfig
            // A null or empty list selects the custom path, so submit will ask for a typed amount.
            if (goldconfig.isNullOrEmpty()) {
                rechar_id = -1
            }
            // Every refresh, including the one in onResume, selects the first option again and
            // discards the user's earlier choice.
            if ((goldconfig?.size ?: 0) > 0) {
                goldconfig?.get(0)?.checked = true
                rechar_id = (goldconfig?.get(0)?.id ?: "-1").toInt()
            }
            adapter?.setNewInstance(goldconfig)
            srl?.finishRefresh()
            srl?.finishLoadMore()
        })
    }
}
