/*
 * Lists notification messages page by page and sends a tapped one to the screen that matches its
 * infotype. initAll builds the list and adapter, setListener wires pull-to-refresh, load-more and
 * item clicks, and onResume reloads page 1 every time the screen returns to the front. requestList
 * posts NotifyApi with the page counter and replaces, extends or rolls back the list by the same
 * rules for every page.
 */
package com.galnera.application.ui.index3.notify

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.application.ui.index1.dynamic.pinglun.detail.PingLunDetailActivity
import com.galnera.application.ui.index3.notify.list.ApplyListActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.startActivity

// 通知消息
class NotifyActivity : BaseActivity() {
    private val viewModel by viewModels<NotifyViewModel>()
    private lateinit var recyclerView: RecyclerView
    /**
     * Lateinit and assigned in initAll; setListener and onEnd read it, so both must come after
     * initAll.
     */
    lateinit var srl: SmartRefreshLayout
    var adapter: NotifyAdapter? = null
    private var type = 1
    override fun getLayoutRes(): Int = R.layout.activity_notify

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "通知消息"
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        adapter = NotifyAdapter(mutableListOf())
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
            // Routes by infotype. A notice without one (or an unknown one) opens its own detail.
            when (item?.infotype ?: "") {
                "newfriend" -> {
                    // Friend and relation requests share ApplyListActivity; the type extra, 1 or
                    // 2, picks which list it shows.
                    startActivity<ApplyListActivity>("type" to 1)
                }
                "newrelation" -> {
                    startActivity<ApplyListActivity>("type" to 2)
                }
                "dongtai_aite" -> { //@提到我的动态
                    // Mentions and likes pass infotype_id, not the notice's own id, to
                    // DynamicDetailActivity; a missing value becomes 0.
                    val mId = item?.infotype_id ?: 0
                    startActivity<DynamicDetailActivity>("id" to mId)
                }
                "dongtai_good" -> { //点赞动态
                    val mId = item?.infotype_id ?: 0
                    startActivity<DynamicDetailActivity>("id" to mId)
                }
                "dongtai_answer" -> { //动态评论
                    val mId = item?.infotype_id ?: 0
                    // Comment notices go to PingLunDetailActivity instead, still keyed by
                    // infotype_id.
                    startActivity<PingLunDetailActivity>("id" to mId)
                }
                else -> startActivity<NotifyDetailActivity>("id" to (item?.id ?: 0))
            }
        }
    }

    /**
     * The first load is done in onResume, so nothing is fetched here.
     */
    override fun processLogic() {

    }

    override fun onResume() {
        super.onResume()
        // Resetting to page 1 drops any loaded further pages, so the list is rebuilt from the top
        // on each resume.
        page = 1
        requestList()
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(
                NotifyApi()
                    .setParameters(page)
            )
            .request(object : HttpCallback<HttpBaseData<MutableList<NotifyApi.Bean>>?>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<NotifyApi.Bean>>?) {
                    val data = result?.data
                    // Page 1 replaces the list; an empty or missing result clears it and shows the
                    // empty layout.
                    if (page == 1) {
                        if (data == null || data?.size == 0) {
                            adapter?.setNewInstance(mutableListOf<NotifyApi.Bean>())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(data)
                        }
                    } else {
                        if (data == null || data?.size == 0) {
                            // An empty later page undoes the onLoadMore increment: if page 4 is
                            // empty the counter returns to 3, so the next load-more asks for page
                            // 4 again.
                            page -= 1
                        } else {
                            adapter?.addData(data)
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Failure rolls back load-more pages too; page 1 stays at 1.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Both indicators stop when the request ends.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }
            })
    }
}
