/*
 * Pages through every topic in a pull-to-refresh list. Refresh resets page to 1 and load-more
 * increments it; both call requestList, which replaces the rows on page 1 and appends them
 * otherwise. page is rolled back when a later page comes back empty or fails, so the next
 * load-more asks for the same page again. Tapping a row opens TopicDetailActivity with the topic's
 * id.
 */
package com.galnera.application.ui.index1.hot.hottopic

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.application.ui.index1.hot.hottopic.detail.TopicDetailActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.Call
import org.jetbrains.anko.startActivity

/** All topics, paged; a tap opens the topic's page. */
class TopicActivity : BaseActivity() {
    private val adapter = TopicAdapter(arrayListOf())
    /**
     * A getter, so the view is looked up on each use rather than held.
     */
    private val srl get() = findViewById<SmartRefreshLayout>(R.id.srl)

    override fun getLayoutRes() = R.layout.activity_general0

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "全部话题"
        findViewById<RecyclerView>(R.id.recyclerView).apply { layoutManager = LinearLayoutManager(mContext); adapter = this@TopicActivity.adapter }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        srl.setOnRefreshListener { page = 1; requestList() }
        srl.setOnLoadMoreListener { page++; requestList() }
        adapter.setOnItemClickListener { _, _, position -> startActivity<TopicDetailActivity>("id" to adapter.getItem(position).id) }
    }

    override fun processLogic() = requestList()

    private fun requestList() {
        EasyHttp.post(this).api(HotTopicApi().setParameters(page)).request(object : HttpCallback<HttpBaseData<MutableList<HotTopicApi.Bean>>>(this) {
            override fun onSucceed(result: HttpBaseData<MutableList<HotTopicApi.Bean>>?) {
                val list = result?.data ?: arrayListOf()
                // For example, if page 3 returns no rows, page drops back to 2, nothing is
                // appended, and the next load-more asks for page 3 again.
                if (page == 1) adapter.setNewInstance(list) else if (list.isEmpty()) page-- else adapter.addData(list)
                if (adapter.data.isEmpty()) adapter.setEmptyView(R.layout.layout_empty)
            }

            override fun onFail(e: Exception?) { super.onFail(e); if (page > 1) page-- }

            // Ends whichever indicator is running, on success or failure, since only one of
            // refresh or load-more was started.
            override fun onEnd(call: Call?) {
                super.onEnd(call)
                srl.finishRefresh()
                srl.finishLoadMore()
            }
        })
    }
}
