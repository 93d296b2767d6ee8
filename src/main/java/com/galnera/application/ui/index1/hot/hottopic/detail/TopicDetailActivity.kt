/*
 * Shows one topic's header and a paged list of posts tagged with it, using the topic id from the
 * "id" intent extra. initAll sets up the list and starts both loads. The view model fills the
 * header through its data LiveData, while requestList fills the adapter directly and reads the
 * shared page counter. Refresh resets page to 1 and load-more increments it before requesting, and
 * requestList takes back that increment when a later page comes back empty or fails. Follow and
 * like taps go through the view model, whose success listener decides whether to reload the header
 * and list.
 */
package com.galnera.application.ui.index1.hot.hottopic.detail

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.dylanc.longan.doOnClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.api.DynamicListApi
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.api.FollowTopicApi
import com.galnera.application.ui.index1.dynamic.DynamicAdapter
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.application.ui.index1.publish.PublishActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopTip
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_topic_detail.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class TopicDetailActivity : BaseActivity() {

    var dynamicAdapter: DynamicAdapter? = null
    private var topicId: Int = 0
    private val viewModel: TopicDetailViewModel by viewModels()
    override fun getLayoutRes(): Int {
        return R.layout.activity_topic_detail
    }

    override fun initAll() {

        BarUtils.transparentStatusBar(this)
        // The status bar is made transparent, so the top bar is padded down by the status bar
        // height plus 4 px to keep its content below it.
        ll_top.setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        // A missing extra or intent gives 0, which the next check treats as an invalid topic.
        topicId = intent?.getIntExtra("id", 0) ?: 0
        if (topicId == 0) {
            PopTip.show("无效的话题").iconError()
            finish()
        }
        // The adapter starts empty; requestList fills it once the first page arrives.
        dynamicAdapter = DynamicAdapter(this, mutableListOf())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dynamicAdapter
        viewModel.requestData(topicId)
        requestList()
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

        })
        // Tapping a post opens its detail screen, passing 0 as the id when the item is missing.
        dynamicAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            val id = item?.id ?: 0
            startActivity<DynamicDetailActivity>("id" to id)
        }
        dynamicAdapter?.addChildClickViewIds(R.id.ll_like)
        // The like area toggles: an isgood of 1 means the post is already liked, so the tap
        // cancels the like, and any other value adds one.
        dynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = dynamicAdapter?.getItem(position)
            when (view.id) {
                R.id.ll_like -> {
                    if (item?.isgood == 1) {
                        viewModel.cancelDianZan(item?.id ?: 0, item)
                    } else {
                        viewModel.dianZan(item?.id ?: 0, item)
                    }
                }
            }
        }
        // Follow is sent through the view model's justRequest with a 300 ms click interval; the
        // button text changes only when the header bean is observed again.
        btn_follow.doOnClick(300, true) {
            viewModel.justRequest(FollowTopicApi().setTopic_id(topicId.toString()), false)
        }
    }

    override fun processLogic() {
        viewModel.data.observe(this) {
            ImageLoader.loadImage(mContext, iv_bg, it.bg_image)
            ImageLoader.loadImage(mContext, riv, it.image)
            tv_name.text = "#${it.name}"
            tv_number.text = "${it.t_number ?: "0"}条动态"
            tv_viewer.text = "${it.look_number ?: "0"}浏览"
            tv_gonggao.text = it.info
            if (it.is_follow == 1) {
                btn_follow.text = "取消关注"
            } else {
                btn_follow.text = "关注"
            }
            // Set inside the observer so the publish screen gets the id and name of the latest
            // topic bean; each update replaces the previous click handler.
            floatingActionButton.doOnClick(300, true) {
                startActivity<PublishActivity>(
                    "topic_id" to (it.id.toString()),
                    "topic_name" to it.name
                )
            }
        }
        // An apiId of 1 reloads the header and restarts the list from page 1. An apiId of 99 calls
        // autoRefresh, which in turn runs onRefresh above.
        viewModel.setRequestSucceedListener { apiId, data ->
            when (apiId) {
                1 -> {
                    viewModel.requestData(topicId)
                    page = 1
                    requestList()
                }
                99 -> {
                    srl?.autoRefresh()
                }
            }
        }
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(
                DynamicListApi()
                    .setPage(page)
                    .setTopic_id(topicId.toString())
            )
            .request(object : HttpCallback<HttpBaseData<MutableList<DynamicListBean>>>(this) {
                override fun onSucceed(data: HttpBaseData<MutableList<DynamicListBean>>?) {
                    if (data == null) return
                    runOnUiThread {
                        val d = data.data
                        // Page 1 replaces the whole list; a null or empty result clears it and
                        // shows the empty layout.
                        if (page == 1) {
                            if (d != null && d.size != 0) {
                                dynamicAdapter?.setNewInstance(d)
                            } else {
                                dynamicAdapter?.setNewInstance(mutableListOf())
                                dynamicAdapter?.setEmptyView(R.layout.layout_empty)
                            }
                        } else {
                            // Later pages are appended. For example, if page 3 comes back empty,
                            // page drops to 2, so the next load-more asks for page 3 again.
                            if (d != null && d.size != 0) {
                                dynamicAdapter?.addData(d)
                            } else {
                                // nothing more to load, step the page back
                                page--
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // a failed load-more steps the page back so the same page is asked for again
                    if (page > 1) {
                        page--
                    }
                }

                // Runs after both success and failure, so the refresh and load-more indicators are
                // always stopped.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    srl?.finishRefresh()
                    srl?.finishLoadMore()
                }
            })
    }
}
