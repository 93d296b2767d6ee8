/*
 * Shows a paged list of bag usage records from the server in a pull-to-refresh list. initAll sets
 * up the views and an empty adapter. setListener binds refresh and load-more gestures that adjust
 * the shared page counter and call requestList, and processLogic makes the first request. On
 * success, page 1 replaces the list and any later page is appended. An empty later page, or a
 * failed request past page 1, rolls the counter back so the same page is asked for again.
 */
package com.galnera.application.ui.index4.shop.bag.history

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 使用历史-列表
 */
class BagUseListActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Read in setListener and in both request callbacks, so initAll must have assigned it before
     * setListener runs.
     */
    lateinit var srl: SmartRefreshLayout
    private var type: Int = 1
    /**
     * Stays null until initAll creates it; every later use goes through ?. for that reason.
     */
    var adapter: BagUseListAdapter? = null

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.activity_general0
    }

    override fun initAll() {
        // The status bar is made transparent, so the content starts under it; dark status icons
        // stay readable on the light background.
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // The top bar is pushed down by the status bar height plus 4 px so its title and back icon
        // sit below the status bar.
        findViewById<LinearLayout>(R.id.ll_topbar).setPadding(
            0,
            BarUtils.getStatusBarHeight() + 4,
            0,
            0
        )
        findViewById<ConstraintLayout>(com.galnera.tken.R.id.cl_bg).setBackgroundColor(Color.parseColor("#F6F6F6"))
        findViewById<TextView>(com.galnera.tken.R.id.tv_topbar_title).text = "使用记录"
        recyclerView = findViewById(com.galnera.tken.R.id.recyclerView)
        srl = findViewById(com.galnera.tken.R.id.srl)
        // Starts empty; the first successful page-1 response replaces this list through
        // setNewInstance.
        adapter = BagUseListAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(com.galnera.tken.R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts from the first page, which makes the success handler
                // replace the list rather than append to it.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is raised before the request, so requestList sends the new value:
                // page 2 becomes 3 and page 3 is requested.
                page++
                requestList()
            }

        })
        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            val item = adapter?.getItem(position)
        }
    }

    override fun processLogic() {

        // First load, with no gesture involved, so neither refresh indicator needs finishing.
        requestList()
    }

    /**
     * 请求数据
     */
    private fun requestList() {
        // page is read when the request is built, so the value sent is whatever the listener set
        // just before.
        EasyHttp.post(this)
            .api(
                BagUseListApi().setPage(page)
            )
            .request(object : HttpCallback<HttpBaseData<MutableList<bagUseListBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<bagUseListBean>>?) {
                    // Adapter and layout changes are made on the main thread.
                    runOnUiThread {
                        // Both indicators are closed because the callback does not know whether a
                        // refresh or a load-more started the request.
                        srl.finishRefresh()
                        srl.finishLoadMore()
                        var items =
                            result?.data
                        if (page == 1) {
                            // A null or empty first page clears the list and shows the empty
                            // layout instead of leaving old rows.
                            if (items == null || items.size == 0) {
                                adapter?.setNewInstance(arrayListOf<bagUseListBean>())
                                adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(items)
                            }
                        } else {
                            if (items == null || items.size == 0) {
                                // An empty later page undoes the increment: page 3 empty returns
                                // to 2, so the next load-more asks for 3 again. Nothing marks the
                                // end of the data.
                                page--
                            } else {
                                adapter?.addData(items)
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    runOnUiThread {
                        // Passing false reports the failure to the layout; on page 1 the current
                        // rows are left as they were.
                        srl.finishRefresh(false)
                        srl.finishLoadMore(false)
                        // A failed later page rolls page back so the next load-more retries it.
                        if (page > 1) {
                            page--
                        }
                    }
                }
            })
    }
}
