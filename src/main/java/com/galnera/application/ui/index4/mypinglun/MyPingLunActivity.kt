/*
 * Shows a paged, pull-to-refresh list of comments and lets each be deleted. requestList fetches
 * the page held in page: page 1 replaces the adapter's data, and later pages are appended. Refresh
 * resets page to 1 and load-more increments it first, and an empty or failed later page rolls the
 * number back. A delete is confirmed in a dialog and sent through viewModel.del, and its success
 * callback (code 1) reloads page 1. initAll must run before setListener and processLogic, because
 * both use the lateinit srl and the adapter it creates.
 */
package com.galnera.application.ui.index4.mypinglun

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.startActivity

class MyPingLunActivity : BaseActivity() {

    val viewModel by viewModels<MyPingLunViewModel>()

    private var type = 0
    override fun getLayoutRes(): Int {
        return R.layout.activity_general0
    }

    private lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    var pingLunAdapter: MyPingLunAdapter? = null
    /**
     * The adapter starts with an empty list; data arrives only through requestList.
     */
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的评论"
        type = intent.getIntExtra("type", 0)
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        pingLunAdapter = MyPingLunAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = pingLunAdapter
        recyclerView.backgroundColorResource = R.color.color_bg

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }


        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 makes requestList replace the whole list instead of
                // appending.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request; requestList lowers it again if that page
                // comes back empty or fails.
                page++
                requestList()
            }

        })

        pingLunAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = pingLunAdapter?.getItem(position)

            // If the item is null, the detail screen is opened with id 0.
            startActivity<DynamicDetailActivity>("id" to (item?.dt_id?:0))

        }
        // The delete icon must be registered as a child click id, or the child click listener
        // below never fires for it.
        pingLunAdapter?.addChildClickViewIds(R.id.iv_del)
        pingLunAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = pingLunAdapter?.getItem(position)
            when(view.id) {
                R.id.iv_del->{
                    DialogCommonBean().apply {
                        btnTextL = "取消"
                        btnTextR = "确定"
                    }.let { DialogCommon2(mContext, "确定要删除此条动态吗？", "删除后不可恢复",it){
                        // Only callback value 1 starts the delete; any other value does nothing.
                        if (it==1) {
                            // A null item or id is sent as "0".
                            viewModel.del((item?.id ?: 0).toString())

                        }
                    } }.show()

                }
            }

        }
    }

    override fun processLogic() {
        requestList()
        // Code 1 comes from MyPingLunViewModel.del after a successful delete; reloading page 1
        // replaces the list, so the deleted row disappears.
        viewModel.setRequestSucceedListener { p1, p2 ->
            if(p1==1){
                page = 1
                requestList()
            }

        }

    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(MyPingLunListApi().setPageNo(page))
            .request(object : HttpCallback<HttpBaseData<MutableList<MyPingLunListApi.Bean>>>(this){
                override fun onSucceed(data: HttpBaseData<MutableList<MyPingLunListApi.Bean>>?) {
                    val list = data?.data
                    // On page 1 an empty or null result clears the list and shows the empty
                    // layout.
                    if (page == 1) {
                        if (list == null || list.size == 0) {
                            pingLunAdapter?.setNewInstance(ArrayList())
                            pingLunAdapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            pingLunAdapter?.setNewInstance(list)
                        }
                    } else {
                        if (list == null || list.size == 0) {
                            // For example, if page 3 comes back empty, page drops back to 2, so
                            // the next load-more asks for page 3 again.
                            page--
                        } else {
                            pingLunAdapter?.addData(list)
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Page 1 is never lowered, so a failed refresh keeps page at 1.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // onEnd runs after both success and failure, so both the refresh and load-more
                    // indicators are stopped whichever one started the request.
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }

            })
    }


}
