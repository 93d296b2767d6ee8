/*
 * Builds a four-tab pager whose pages are BagLeagueChildFragment instances, each given a "type"
 * argument from 1 to 4 that matches its tab position. The pager is built once in processLogic and
 * built again, with fresh page instances, every time ShopViewModel's leagueTypes emits.
 */
package com.galnera.application.ui.index4.shop.bag

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.crimson.library.tab.AdvancedTabLayout
import com.dylanc.longan.withArguments
import com.galnera.application.ui.index4.shop.ShopViewModel
import com.galnera.mylibrary.base.BaseFragment
import com.hyphenate.chatdemo.R

class BagLeagueFragment : BaseFragment() {

    private val viewModel: ShopViewModel by viewModels()

    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.fragment_league



    override fun initAll() {
        // This falls back to 1 only when arguments is null; a bundle without a "type" key gives 0.
        type = arguments?.getInt("type") ?: 1
    }

    override fun setListener() {
        viewModel.apply {

            // Each emission rebuilds the whole tab and pager setup from scratch, whatever value
            // was emitted.
            leagueTypes.observe(this@BagLeagueFragment){
                initView()
            }


        }
    }

    override fun processLogic() {
        initView()
    }

    private fun initView() {


        val fragmentList = ArrayList<Fragment>()

        val tabList = mutableListOf("吉傲T币", "吉傲会员", "联盟商家币", "联盟商家会员")
        // One child page per tab, with type starting at 1
        tabList.forEachIndexed { index, s ->
            fragmentList.add(BagLeagueChildFragment().withArguments("type" to  index+1))
        }





        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout)?.setViewPager2(
            requireView().findViewById<ViewPager2>(
                R.id.view_pager2
            ), requireActivity(), fragmentList, tabList
        )
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout)?.setViewPage2ScrollListener(
            {
            }, { _, _, _ ->
            }, {
            })
        // The cache size equals the page count, here 4, so every page is kept alive instead of
        // being recreated when the user swipes away from it.
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout)
            ?.setViewPager2ItemCacheSize(fragmentList.size)
    }


    companion object{

        fun newInstance(bundle: Bundle?) = BagLeagueFragment().also {
            it.arguments = bundle
        }
    }
    private var type  = 1

}
