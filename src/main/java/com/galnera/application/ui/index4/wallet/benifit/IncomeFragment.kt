/*
 * Shows the wallet balance and a paged list of income records, with buttons that open the exchange
 * and withdrawal screens. The balance comes from MyMoneyViewModel: requestData fetches it and
 * processLogic observes it. requestList posts IncomeListApi for the current page and feeds
 * IncomeAdapter. The shared page counter is reset to 1 on resume and on pull-to-refresh, raised on
 * load-more, and lowered again when a later page fails or comes back empty, so it names the last
 * page loaded. onEnd stops both loading indicators after every request.
 */
package com.galnera.application.ui.index4.wallet.benifit

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.exchange.ExchangeActivity
import com.galnera.application.ui.index4.moneyhistory.api.HistoryBean
import com.galnera.application.ui.index4.wallet.recharge.MyMoneyViewModel
import com.galnera.application.ui.index4.withdrawal.WithdrawalActivity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.support.v4.startActivity

class IncomeFragment : BaseFragment() {
    private val viewModel: MyMoneyViewModel by viewModels()
    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.fragment_income

    var adapter: IncomeAdapter? = null
    override fun initAll() {
        // Falls back to 1 when the fragment was built without arguments.
        type = arguments?.getInt("type") ?: 1
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        adapter = IncomeAdapter(arrayListOf<HistoryBean>())
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The loading placeholder stays until the first page answers; an empty first page swaps it
        // for layout_empty.
        adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty_loading)
    }

    override fun setListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts the list at page 1 and also reloads the balance, so both
                // parts of the screen are fetched again together.
                page = 1
                requestList()
                viewModel.requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request is sent; onSucceed or onFail lowers it
                // again if that page yields nothing.
                page++
                requestList()
            }
        })
        view!!.findViewById<TextView>(R.id.tv_dui_huan).setOnClickListener {
            startActivity<ExchangeActivity>()
        }
        view!!.findViewById<TextView>(R.id.tv_ti_xian).setOnClickListener {
            startActivity<WithdrawalActivity>()
        }
    }
    private var type = 1
    override fun processLogic() {
        // Writes wallet.money into tv_money each time the view model publishes new data.
        viewModel.data.observe(this) {
            view!!.findViewById<TextView>(R.id.tv_money).text = it.wallet.money
        }
    }

    /**
     * Runs on every resume, including a return from the exchange or withdrawal screens, so the
     * balance is reloaded and the list starts over from page 1.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestData()
        page = 1
        requestList()
    }
    private fun requestList() {

        EasyHttp.post(this)
            .api(IncomeListApi().setPage(page))
            .request(object : HttpCallback<HttpBaseData<MutableList<HistoryBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<HistoryBean>>?) {
                    val data = result?.data
                    // Page 1 replaces the whole list and later pages append. For example,
                    // load-more moves page from 1 to 2; if page 2 is empty, page drops back to 1,
                    // so the next load-more asks for page 2 again.
                    when (page) {
                        1 -> {
                            if (data == null || data.size == 0) {
                                adapter?.setNewInstance(mutableListOf())
                                adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(data)
                            }
                        }
                        else -> {
                            if (data == null || data.size == 0) {
                                page--
                            } else {
                                adapter?.addData(data)
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Only later pages roll back; a failed first page keeps page at 1.
                    if (page > 1) page--
                }

                // Both indicators are finished because the callback does not track whether a
                // refresh or a load-more started the request.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }
            })
    }


    companion object {
        /**
         * The args become the fragment's arguments, which is where initAll reads type from.
         */
        fun newInstance(args: Bundle): IncomeFragment {
            val fragment = IncomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
