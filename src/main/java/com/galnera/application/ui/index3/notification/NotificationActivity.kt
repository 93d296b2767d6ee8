/*
 * Shows a paged list of announcements and opens a tapped one in a web view. initAll builds the
 * list and adapter, setListener wires pull-to-refresh, load-more and item clicks, and processLogic
 * loads page 1. Every fetch goes through requestList, which reads the page counter the handlers
 * set just before calling it, then replaces or extends the adapter's list, rolling the counter
 * back when a later page is empty or fails.
 */
package com.galnera.application.ui.index3.notification

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.net.server.ApiService
import com.galnera.mylibrary.webview.WebViewActivity
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call

//通知列表
class NotificationActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Lateinit and assigned in initAll, so setListener and onEnd must not run before initAll.
     */
    lateinit var srl: SmartRefreshLayout
    var adapter: NotificationAdapter? = null
    private var type = 1
    override fun getLayoutRes(): Int = R.layout.activity_notify

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "官方公告"
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        adapter = NotificationAdapter(mutableListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                requestList()
            }

        })
        adapter?.setOnItemClickListener { a, view, position ->
            val item = adapter?.getItem(position)
            // The address is the server base URL plus the item id, with id 0 when the item cannot
            // be read; the title, or an empty string, becomes the web view title.
            var url = ApiService().SERVER_URL + "index/index/messagesys?id=${item?.id ?: 0}"
            WebViewActivity.loadUrl(mContext, url, item?.title ?: "")
        }
    }

    override fun processLogic() {
        page = 1
        requestList()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(
                NotificationApi()
                    .setParameters(page)
            )
            .request(object : HttpCallback<HttpBaseData<MutableList<NotificationApi.Bean>>?>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<NotificationApi.Bean>>?) {
                    runOnUiThread {
                        val data = result?.data
                        // Page 1 comes from processLogic or pull-to-refresh, so it replaces the
                        // whole list; an empty or missing result clears the rows and shows the
                        // empty layout.
                        if (page == 1) {
                            if (data == null || data?.size == 0) {
                                adapter?.setNewInstance(mutableListOf<NotificationApi.Bean>())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(data)
                            }
                        } else {
                            if (data == null || data?.size == 0) {
                                // An empty later page undoes the onLoadMore increment, e.g. an
                                // empty page 3 sets the counter back to 2, so the next load-more
                                // asks for page 3 again.
                                page -= 1
                            } else {
                                adapter?.addData(data)
                            }
                        }
                    }

                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Failure rolls back load-more pages the same way; page 1 is never lowered.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Both indicators are stopped, whichever gesture started the request.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
