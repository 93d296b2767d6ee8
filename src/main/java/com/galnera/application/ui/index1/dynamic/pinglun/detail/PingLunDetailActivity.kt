/*
 * Shows one comment with its paged child replies and lets the user like or reply to it or to any
 * reply. initAll reads the comment id, the dynamic id, the reply target and the floor from the
 * intent. setListener ties pull-to-refresh and load-more to requestList, which posts
 * PingLunDetailApi with a page number and a cursor, then fills both the header views and the
 * PingLunAdapter2 list. The page, childLastId and childHasMore fields must be reset together
 * before each first-page request. Likes and replies go through PingLunDetailViewModel, and its
 * succeed callback with type 1 reloads from page one.
 */
package com.galnera.application.ui.index1.dynamic.pinglun.detail

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import okhttp3.Call
import org.jetbrains.anko.startActivity

class PingLunDetailActivity:BaseActivity() {
    val viewModel: PingLunDetailViewModel by viewModels <PingLunDetailViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_dynamic_ping_lun_detail
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "评论详情"
        // Missing extras fall back to 0 or an empty string; requestList fills empty to_user_id,
        // to_nickname and floor, and a zero dt_id, from the first response that carries them.
        id = intent?.getIntExtra("id" , 0) ?: 0
        dt_id = intent?.getIntExtra("dt_id" , 0) ?: 0
        type = intent?.getIntExtra("type" , 0) ?: 0
        to_user_id = intent?.getStringExtra("to_user_id")?:""
        to_nickname = intent?.getStringExtra("to_nickname")?:""
        floor = intent?.getStringExtra("floor")?:""
        // The adapter starts empty; requestList either replaces its data on page one or appends to
        // it on later pages.
        adapter = PingLunAdapter2(arrayListOf())
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<SleLinearLayout>(R.id.ll_hui_fu_lzl).visibility = View.GONE
        // tv_hui_fu does no work of its own: its click is forwarded to ll_comment_detail, so both
        // open the same reply dialog for the main comment.
        findViewById<TextView>(R.id.tv_hui_fu).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_hui_fu).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_comment_detail)?.performClick()
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page, cursor, has-more flag and the no-more-data footer are reset together, so
                // the request sends cursor 0 and load-more works again after an earlier end of
                // list.
                setPage(1)
                childLastId = 0
                childHasMore = true
                findViewById<SmartRefreshLayout>(R.id.srl)?.setNoMoreData(false)
                requestList(getPage())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // When the last response reported no more replies, load-more ends its spinner and
                // marks the list finished without sending a request.
                if (!childHasMore) {
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.srl)?.setNoMoreData(true)
                    return
                }
                // The page is raised before the request; requestList lowers it again when that
                // page comes back empty or fails.
                setPage(getPage() + 1)
                requestList(getPage())
            }
        })
        // Child clicks fire only for view ids registered here.
        adapter?.addChildClickViewIds(R.id.ll_like , R.id.tv_hui_fu , R.id.tv_content)
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val t = adapter?.getItem(i)
            when (view.id) {
                R.id.ll_like -> {
                    // A like on a reply uses that reply's dt_id and id, sending "0" when the item
                    // or field is null.
                    viewModel.dianZan((t?.dt_id?:0).toString() , (t?.id?:0).toString())
                }
                R.id.tv_hui_fu , R.id.tv_content -> {
                    val dialog = DialogCommentActive(
                            mContext ,
                            "回复 ${t?.nickname}:"
                    ) {
                        // A reply to a child passes that child's user_id and id, together with the
                        // activity's dt_id and floor.
                        viewModel.addPingLun(dt_id , it , (t?.user_id ?: 0).toString() ,floor , t?.id?:0)
                        true
                    }
                    dialog.show()
                }
            }
        }
        findViewById<LinearLayout>(R.id.ll_comment_detail).setOnClickListener {
            val dialog = DialogCommentActive(
                    mContext ,
                    if (to_nickname.length > 0) "回复 $to_nickname:" else ""
            ) {
                viewModel.addPingLun(dt_id , it , to_user_id , floor)
                true
            }
            dialog.show()
        }
    }

    override fun processLogic() {
        // An intent type of 1 opens the reply dialog as soon as the screen starts.
        if (type == 1) {
            findViewById<LinearLayout>(R.id.ll_comment_detail)?.performClick()
        }
        setPage(1)
        childLastId = 0
        childHasMore = true
        findViewById<SmartRefreshLayout>(R.id.srl)?.setNoMoreData(false)
        requestList(getPage())
        // Only success type 1 triggers a reload from page one; every other type is ignored here.
        viewModel.setRequestSucceedListener { type, any ->
            when (type) {
                1 -> {
                    setPage(1)
                    childLastId = 0
                    childHasMore = true
                    findViewById<SmartRefreshLayout>(R.id.srl)?.setNoMoreData(false)
                    requestList(getPage())
                }
                else -> {
                }
            }
        }
    }

    /**
     * Comment id sent with every list request.
     */
    private var id = 0
    var dt_id = 0
    private var type = 0
    var adapter: PingLunAdapter2? = null
    var to_user_id: String = ""
    var to_nickname: String = ""
    var floor: String = ""
    /**
     * Cursor for pages after the first; it is derived from each response in requestList.
     */
    var childLastId: Int = 0
    /**
     * Set from each response; once false, onLoadMore stops without sending a request.
     */
    var childHasMore: Boolean = true

    /**
     * 请求列表数据
     *
     * @param page 页码
     */
    fun requestList(page: Int) {
        // The requested page is captured so the callbacks compare against the page that was asked
        // for, not the current page. Page one or lower sends cursor 0.
        val PageForUi = page
        EasyHttp.post(this)
                .api(PingLunDetailApi().setParameters(id, page, if (PageForUi <= 1) 0 else childLastId))
                .request(object : HttpCallback<HttpBaseData<PingLunDetailApi.Bean?>?>(this) {
                    override fun onSucceed(result: HttpBaseData<PingLunDetailApi.Bean?>?) {

                        // Both indicators are finished whichever gesture started the request.
                        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                        // A null result leaves the header, the list and the cursor unchanged.
                        if (result == null) {
                            return
                        }
                        val data = result.data
                        ImageLoader.loadHead(mContext, findViewById<RoundedImageView>(R.id.riv), data?.avatar)
                        findViewById<TextView>(R.id.tv_nickname).text = data?.nickname
                        findViewById<TextView>(R.id.tv_pub_time).text = data?.createtime_text
                        findViewById<TextView>(R.id.tv_content).text = data?.content
                        // A null age shows "18" and a null attribute shows "BOTH".
                        findViewById<TextView>(R.id.tv_desc).text = "${data?.age ?: "18"}·${data?.attribute ?: "BOTH"}"
                        findViewById<TextView>(R.id.tv_author_tag).visibility = if (data?.is_author == 1) View.VISIBLE else View.GONE
                        findViewById<TextView>(R.id.tv_ping_lun_number2).text = "评论(${data?.answernumber})"
                        findViewById<TextView>(R.id.tv_like).text = "${data?.goodnum}"
                        if (data?.is_good == 1) {
                            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.dong_zan1)
                        } else {
                            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.dong_zan0)
                        }
                        findViewById<ImageView>(R.id.iv_gender).setImageResource(
                                if (data?.gender == "1") R.mipmap.ic_gender_1 else R.mipmap.ic_gender_0
                        )
                        // These header listeners are set again on each response, so they use the
                        // latest data.
                        findViewById<RoundedImageView>(R.id.riv).setOnClickListener {
                            startActivity<PersonalCenterActivity>("user_im_id" to data?.user_id)
                        }
                        findViewById<LinearLayout>(R.id.ll_like).setOnClickListener {
                            viewModel.dianZan((data?.dt_id ?: 0).toString() , (data?.id ?: 0).toString())
                        }
                        // Values already given by the intent are kept; only empty or zero ones are
                        // taken from the response.
                        if (dt_id == 0) {
                            dt_id = data?.dt_id?:0
                        }
                        if (to_user_id.isEmpty()) {
                            to_user_id = data?.user_id?:""
                            to_nickname = data?.nickname?:""
                        }
                        if (floor.isEmpty()) {
                            floor = data?.floor?:""
                        }
                        val newList = data?.child?:arrayListOf()
                        // The first page replaces the list, and an empty first page shows
                        // layout_empty.
                        if (PageForUi <= 1) {
                            if (newList.isEmpty()) {
                                adapter?.setNewInstance(arrayListOf())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(newList)
                            }
                        } else {
                            if (newList.isEmpty()) {
                                // An empty later page lowers the page again, so the next load-more
                                // asks for that same page.
                                setPage(getPage() - 1)
                            } else {
                                // Replies already in the list are dropped by id; for example,
                                // existing ids {3,4} and new ids {4,5} add only 5.
                                val existedIds = adapter?.data?.map { it.id }?.toHashSet()
                                        ?: hashSetOf<Int>()
                                val filtered = newList.filter { it.id !in existedIds }
                                if (filtered.isNotEmpty()) adapter?.addData(filtered)
                            }
                        }
                        val currentList = adapter?.data ?: arrayListOf()
                        // Cursor order is child_last_id when it is positive, otherwise the id of
                        // the last listed reply, otherwise 0. For example, a null child_last_id
                        // with the list ending at id 42 gives 42.
                        childLastId = data?.child_last_id?.takeIf { it > 0 } ?: currentList.lastOrNull()?.id ?: 0
                        // Since && binds tighter than ||, a child_has_more of 1 is enough on its
                        // own. Otherwise at least 5 new items are needed: null with 5 items gives
                        // true, and null with 3 items gives false.
                        childHasMore = data?.child_has_more == 1 || (data?.child_has_more != 0 || newList.isNotEmpty()) && newList.size >= 5
                        if (!childHasMore) {
                            findViewById<SmartRefreshLayout>(R.id.srl)?.setNoMoreData(true)
                        }
                    }

                    override fun onFail(e: Exception) {
                        super.onFail(e)
                        // On failure only load-more pages roll the page back, and
                        // finishLoadMore(false) marks the load as failed.
                        if (PageForUi > 1) {
                            setPage(getPage() - 1)
                        }
                        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore(false)
                    }

                    // Only delegates to the base callback.
                    override fun onEnd(call: Call) {
                        super.onEnd(call)
                    }
                })
    }
}
