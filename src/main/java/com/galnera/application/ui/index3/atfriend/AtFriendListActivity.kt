/*
 * Lets the user pick people from paged friend, follow or fan lists and hands the picks back to the
 * caller. Choosing a tab sets type and resets page, then requestList posts the matching API and
 * fills one shared adapter: page 1 replaces the data and later pages append. Pull-to-refresh and
 * load-more move the same page counter. Tapping a row toggles its checked flag, and submit returns
 * every checked item under the at_list extra before finishing.
 */
package com.galnera.application.ui.index3.atfriend

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.crimson.library.tab.AdvancedTabLayout
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index3.friend.FansListApi
import com.galnera.application.ui.index3.friend.FollowsListApi
import com.galnera.application.ui.index3.friend.FriendListApi
import com.galnera.application.ui.index3.friend.FriendListBean
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.demo.fragment.EmptyFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AtFriendListActivity : BaseActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_friend_list_at
    }

    /**
     * Index of the selected tab: 0 friends, 1 follows, 2 fans; any other value loads friends.
     */
    private var type = 0

    var adapter: AtFriendListAdapter? = null
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "选择好友"
        initView()

        // The list starts empty with a loading placeholder; requestList swaps in the plain empty
        // view only when page 1 returns nothing.
        adapter = AtFriendListAdapter(ArrayList())
        findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerView)?.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_empty_loading)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts from page 1 so the result replaces the list rather than
                // appending.
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; if that page comes back empty or fails,
                // requestList steps it back.
                page++
                requestList()
            }

        })
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.apply {
                // A null flag counts as unchecked, so the first tap selects the row; the full
                // redraw updates its check icon.
                checked = !(checked ?: false)
            }
            adapter?.notifyDataSetChanged()
        }
        findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            val list = ArrayList<FriendListBean>()
            // Only checked, non-null rows in the current adapter data are returned; tab switches
            // and refreshes replace that data, so picks made in another list or before a refresh
            // are not included.
            list.addAll(adapter?.data?.filter { it?.checked == true }?.filterNotNull() ?: emptyList())
            // The result travels on this activity's own launching intent under the at_list key.
            setResult(Activity.RESULT_OK, intent.putExtra("at_list", list))
            finish()
        }
    }

    override fun processLogic() {
        requestList()
    }

    private fun initView() {
        val fragments = ArrayList<Fragment>()
        val titles = listOf("我的好友", "我的关注", "我的粉丝")
        titles.forEach {
            // One placeholder fragment per title keeps the pager's page count equal to the three
            // tabs.
            fragments.add(EmptyFragment.newInstance(null))
        }
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPager2(
            findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2), this, fragments, titles
        )
        // The first callback receives the newly selected tab index, so switching tabs loads page 1
        // of that list; the other two callbacks do nothing.
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPage2ScrollListener({
            page = 1
            type = it
            requestList()
        }, { _, _, _ ->
        }, {
        })
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPager2ItemCacheSize(fragments.size)
    }

    private fun requestList() {
        // The selected tab decides which list is loaded: friends, follows or fans
        val api: IRequestApi = when (type) {
            0 -> FriendListApi().setPage(page)
            1 -> FollowsListApi().setPage(page)
            2 -> FansListApi().setPage(page)
            else -> FriendListApi().setPage(page)
        }
        EasyHttp.post(this)
            .api(api)
            .request(object :
                HttpCallback<HttpBaseData<MutableList<FriendListBean?>?>>(this@AtFriendListActivity) {
                override fun onSucceed(it: HttpBaseData<MutableList<FriendListBean?>?>?) {
                    if (it == null) return
                    runOnUiThread {
                        findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishRefresh()
                        findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishLoadMore()
                        val data = it?.data
                        // Example: load-more moves page from 2 to 3; an empty reply sets it back
                        // to 2, so the next load-more asks for page 3 again.
                        if (page == 1) {
                            if (data.isNullOrEmpty()) {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(data)
                            }
                        } else {
                            if (data.isNullOrEmpty())
                                page--
                            else {
                                adapter?.addData(data)
                            }
                        }

                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    runOnUiThread {
                        // A failed later page steps back, so the next load-more asks for it again.
                        if (page > 1) page--
                        findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishRefresh(false)
                        findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishLoadMore(false)
                    }
                }
            })
    }

}
