/*
 * Hosts a pull-to-refresh user search list: initAll creates an empty SearchUserAdapter and
 * attaches it to the RecyclerView, and setListener ties the refresh layout to a page counter
 * before each requestList call. The adapter must exist before setListener runs, because its click
 * listener is attached through the nullable field and is skipped while that field is null.
 */
package com.galnera.application.ui.index3.search.user

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.mylibrary.base.BaseFragment
import com.hyphenate.chatdemo.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 搜索用户
 */
class SearchUserFragment : BaseFragment() {

    companion object {
        /**
         * Passes the bundle through unchanged as the fragment's arguments; initAll reads its Int
         * entry type from there.
         */
        fun newInstance(bundle: Bundle?): SearchUserFragment {
            val fragment = SearchUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_general0
    }

    private var type = 1
    private var adapter: SearchUserAdapter? = null

    override fun initAll() {
        // A missing arguments bundle or a missing key both yield 0, replacing the initial 1.
        type = arguments?.getInt("type") ?: 0
        adapter = SearchUserAdapter(ArrayList())
        // Views are reached through view?, so if the fragment view does not exist yet these
        // assignments do nothing.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(mContext)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    override fun setListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.srl)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Refresh restarts at page 1, while load more advances the counter before its
                // request.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    requestList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page += 1
                    requestList()
                }
            })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)
        }
    }

    override fun processLogic() {
    }

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
    }

}
