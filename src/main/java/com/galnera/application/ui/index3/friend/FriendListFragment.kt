/*
 * Shows one paged list of users, and the "type" argument picks the source: 0 loads friends, 1
 * followed users and 2 fans, with an optional user_id narrowing the last two. initAll reads the
 * arguments and binds the adapter, setListener wires pull-to-refresh, load-more and the row
 * buttons, and processLogic fires the first request. Every load goes through requestList, which
 * uses the shared page counter and either replaces the adapter data on page 1 or appends it on
 * later pages. Follow and unfollow taps go to FriendListViewModel, whose success callback makes
 * this fragment reload from page 1.
 */
package com.galnera.application.ui.index3.friend

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.startActivity

class FriendListFragment : BaseFragment() {
    private var adapter: FriendListAdapter? = null
    private val viewModel: FriendListViewModel by viewModels()

    /**
     * Overwritten in initAll before any request, so this default only holds until then.
     */
    private var type = 1
    private var user_id = ""

    companion object {
        fun newInstance(bundle: Bundle?): FriendListFragment {
            return FriendListFragment().apply { arguments = bundle }
        }
    }

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_general0
    }

    override fun initAll() {
        // A missing argument bundle or a missing key yields 0, so the fragment then lists friends.
        type = arguments?.getInt("type") ?: 0
        user_id = arguments?.getString("user_id") ?: ""
        adapter = FriendListAdapter(arrayListOf(), type = type)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        // The loading placeholder stays as the empty view until requestList swaps it for the plain
        // empty layout when page 1 comes back empty.
        adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty_loading)
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts paging, so requestList replaces the list instead of appending
                // to it.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is advanced before the request, and requestList rolls it back if the
                // page is empty or the call fails.
                page++
                requestList()
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)
            requireActivity().startActivity<PersonalCenterActivity>(
                "user_im_id" to item?.id.toString()
            )
        }
        adapter?.addChildClickViewIds(com.galnera.tken.R.id.btn_guan_zhu, com.galnera.tken.R.id.btn_cancel)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)
            when (view.id) {
                com.galnera.tken.R.id.btn_guan_zhu -> {
                    viewModel.follow(1, item?.id.toString())
                }
                com.galnera.tken.R.id.btn_cancel -> {
                    // btn_cancel has two jobs: in the friend list (type 0) it opens a chat with
                    // that user, and in the other lists it unfollows.
                    if (type == 0) {//聊天
                        ChatActivity.actionStart(
                            mContext,
                            item?.id.toString(),
                            item?.nickname ?: "",
                            1
                        )
                    } else {//取消关注
                        viewModel.follow(0, item?.id.toString())
                    }

                }
            }
        }
    }

    override fun processLogic() {
        requestList()
        // Both follow and unfollow success report code 1, so the list reloads from page 1 to show
        // the changed relation.
        viewModel.setRequestSucceedListener { i, data ->
            if (i == 1) {
                page = 1
                requestList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
        val api: IRequestApi? = when (type) {
            0 -> {
                FriendListApi().setPage(page)
            }
            1 -> {
                // An empty user_id is sent as null rather than as an empty string.
                FollowsListApi().setPage(page).setUser_id(user_id.ifEmpty { null })
            }
            2 -> {
                FansListApi().setPage(page).setUser_id(user_id.ifEmpty { null })
            }
            else -> {
                null
            }
        }
        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<MutableList<FriendListBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<FriendListBean>>?) {
                    if (result == null) {
                        return
                    }
                    // UI work is posted to the main thread, and both the refresh and the load-more
                    // indicators are closed, whichever one started the request.
                    requireActivity().runOnUiThread {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                        val data = result.data
                        if (page == 1) {
                            if (data == null || data.size == 0) {
                                adapter?.setNewInstance(arrayListOf())
                                adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(data)
                            }
                        } else {
                            if (data == null || data.size == 0) {
                                // An empty later page means the end was reached, and stepping back
                                // keeps the counter on the last page that had data. For example,
                                // an empty page 3 returns the counter to 2, so the next load-more
                                // asks for page 3 again.
                                page--
                            } else {
                                adapter?.addData(data)
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    requireActivity().runOnUiThread {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                        // Page 1 is never decremented, and a failed later page is undone so the
                        // next load-more retries it.
                        if (page > 1) {
                            page--
                        }
                    }
                }

            })
    }
}
