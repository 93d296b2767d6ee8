/*
 * Loads one kind of money history from the server page by page and shows it in a pull-to-refresh
 * list. The list kind comes from the "type" argument given through newInstance. A shared page
 * counter is reset by onResume and by pull-to-refresh, advanced by load-more, and read by
 * requestList when it builds the request. Responses replace the list on page 1 and are appended on
 * later pages, and an empty or failed later page moves the counter back.
 */
package com.galnera.application.ui.index4.moneyhistory

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.moneyhistory.api.ExchangeHistoryApi
import com.galnera.application.ui.index4.moneyhistory.api.GoldHistoryApi
import com.galnera.application.ui.index4.moneyhistory.api.HistoryBean
import com.galnera.application.ui.index4.moneyhistory.api.WithdrawalLogApi
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MoneyHistoryFragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_general0
    }

    override fun processLogic() {
    }

    companion object{
        /**
         * Stores the given Bundle as the fragment's arguments, and initAll later reads "type" from
         * it.
         */
        fun newInstance(args: Bundle): MoneyHistoryFragment {
            val fragment = MoneyHistoryFragment()
            fragment.arguments= args
            return fragment
        }
    }

    var adapter:MoneyHistoryAdapter? = null

    override fun initAll() {
        // 1:金币明细 2:兑换记录 3:提现记录
        type = arguments?.getInt("type")?:1
        // The adapter starts with no rows, and requestList fills it once a response arrives.
        adapter = MoneyHistoryAdapter(mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }
    private var type = 1

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList(type)

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter moves ahead before the request and moves back if that page comes
                // back empty or fails.
                page = page + 1
                requestList(type)

            }


        })
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads from the first page and replaces the rows already
        // shown.
        page = 1
        requestList(type)

    }

    private fun requestList(type:Int) {
        // Any type other than 2 or 3 falls back to the gold coin history request.
        var getSelectRequest: IRequestApi = when(type){
            1->{
                GoldHistoryApi().setPage(page)
            }
            2->{
                ExchangeHistoryApi().setPage(page)
            }
            3->{
                WithdrawalLogApi().setPage(page)
            }
            else-> GoldHistoryApi().setPage(page)
        }

        EasyHttp.post(this)
            .api(getSelectRequest)
            .request(object : HttpCallback<HttpBaseData<MutableList<HistoryBean>?>>(this) {
                override fun onSucceed(data: HttpBaseData<MutableList<HistoryBean>?>?) {
                    // On the main thread, both the refresh and load-more indicators are stopped,
                    // whichever one started the request.
                    requireActivity().runOnUiThread {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                        val list = data?.data
                        if (page == 1) {
                            if (list == null || list.size == 0) {
                                adapter?.setNewInstance(mutableListOf<HistoryBean>())
                                // An empty first page clears the rows and shows the empty layout.
                                adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(list)
                            }
                        } else {
                            if (list == null || list.size == 0) {
                                // Rolling back makes the next load-more ask for the same page
                                // again: an empty page 4 sets the counter to 3, so the next try
                                // asks for 4.
                                page = page - 1
                            } else {
                                adapter?.addData(list)
                            }
                        }

                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    requireActivity().runOnUiThread {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                        // Page 1 is never rolled back, while a failed page 3 returns the counter
                        // to 2.
                        if (page > 1) {
                            page = page - 1
                        }
                    }
                }
            })
    }

}
