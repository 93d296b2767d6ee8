/*
 * Hosts four tabs over a ViewPager2, each a LeagueChildFragment whose "type" is its tab position
 * plus one. initView builds the pages and the titles from the same list, so their order stays
 * aligned.
 */
package com.galnera.application.ui.index4.shop.league

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dylanc.longan.withArguments
import com.galnera.application.ui.index4.shop.ShopViewModel
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.tken.R
import kotlinx.android.synthetic.main.fragment_league.*

class LeagueFragment : BaseFragment() {
    private val viewModel: ShopViewModel by viewModels()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_league
    }

    private var type: Int = 1
    override fun initAll() {
        // getInt returns 0 for a missing key, so 1 is used only when there are no arguments.
        type = arguments?.getInt("type") ?: 1
    }

    override fun setListener() {
    }

    override fun processLogic() {
        initView()
    }

    private fun initView() {
        val fragmentList = java.util.ArrayList<LeagueChildFragment>()
        val list = mutableListOf<String>("吉傲T币", "吉傲会员", "联盟商家币", "联盟商家会员")
        // Types run from 1 to 4 in title order; for example, the third title gets type 3.
        list.forEachIndexed { index, item ->
            fragmentList += LeagueChildFragment().withArguments("type" to index + 1)
        }
        tab_layout?.setViewPager2(
            view_pager2,
            requireActivity(),
            fragmentList,
            list,
        )
        tab_layout?.setViewPage2ScrollListener({}, { _, _, _ ->

        }, { _ ->

        })
        // The cache size equals the page count, four.
        tab_layout?.setViewPager2ItemCacheSize(fragmentList.size)
    }

    companion object {
        fun newInstance(b: Bundle?) =
            LeagueFragment().apply {
                arguments = b
            }
    }
}
