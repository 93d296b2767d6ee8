/*
 * Shows the blocked-user list page by page inside a pull-to-refresh layout, and lets each row be
 * opened as a profile or removed. Every load goes through requestList, which posts the current
 * page number. The response replaces the adapter data when page is 1 and appends to it otherwise.
 * Refresh resets page to 1 and load-more increments it before the call, so the value of page when
 * the response arrives decides between replacing and appending. A successful view-model request of
 * type 1, which follows a removal, reloads from page 1.
 */
package com.galnera.application.ui.index4.setting.blacklist

import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 黑名单管理界面
 */
class BlackListActivity : BaseActivity() {
    lateinit var srl: SmartRefreshLayout
    private val viewModel by viewModels<BlackListViewModel>()
    private lateinit var recyclerView: RecyclerView
    var adapter: BlackListAdapter? = null
    private var type = 1

    override fun getLayoutRes(): Int = R.layout.activity_general0

    override fun initAll() {
        // The default title is used when no "title" extra is passed.
        val title = intent.getStringExtra("title") ?: "黑名单"
        findViewById<TextView>(R.id.tv_topbar_title).text = title

        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)

        // The adapter starts with an empty list, and the first requestList call in processLogic
        // fills it.
        adapter = BlackListAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun processLogic() {
        requestList()
        // Only request type 1 triggers a reload, and it restarts from the first page so the
        // removed user disappears.
        viewModel.setRequestSucceedListener { requestType, `object` ->
            if (requestType == 1) {
                page = 1
                requestList()
            }
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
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
        //条目点击
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = this@BlackListActivity.adapter?.getItem(position)
            // The profile screen gets the row's id as text under "user_im_id"; a missing row sends
            // the text "null".
            AnkoInternals.internalStartActivity(
                this@BlackListActivity,
                PersonalCenterActivity::class.java,
                arrayOf("user_im_id" to "${bean?.id}")
            )
        }
        //条目中的控件点击
        adapter?.addChildClickViewIds(R.id.btn_remove)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = this@BlackListActivity.adapter?.getItem(position)
            when (view.id) {
                R.id.btn_remove -> {
                    // The outcome comes back through the listener registered in processLogic,
                    // which reloads page 1 on success.
                    viewModel.black(0, bean?.id.toString())
                }
            }
        }
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(BlackListApi().setParameters(page))
            .request(object : HttpCallback<HttpBaseData<List<BlackListApi.Bean>?>>(this) {
                override fun onSucceed(result: HttpBaseData<List<BlackListApi.Bean>?>?) {
                    // Adapter changes are posted to the main thread before the list is touched.
                    runOnUiThread {
                        val data = result?.data?.toMutableList()
                        when {
                            //刷新
                            page == 1 -> {
                                // An empty or missing first page clears the list and shows the
                                // empty layout instead of stale rows.
                                if (data.isNullOrEmpty()) {
                                    adapter?.setNewInstance(ArrayList())
                                    adapter?.setEmptyView(R.layout.layout_empty)
                                } else {
                                    adapter?.setNewInstance(data)
                                }
                            }
                            //加载更多
                            else -> {
                                if (data.isNullOrEmpty()) {
                                    // An empty load-more page undoes the earlier increment, so the
                                    // next load asks for the same page again; for example, an
                                    // empty page 3 sets page back to 2, and the next load-more
                                    // asks for 3 again.
                                    page -= 1
                                } else {
                                    adapter?.addData(data)
                                }
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed load-more gives its page back so the next attempt asks for it again.
                    if (page > 1) {
                        page -= 1
                    }
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    // Both indicators are stopped after every response, success or failure, so
                    // neither the refresh spinner nor the load-more spinner stays running.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
