/*
 * Hosts a three-page ViewPager2 under an AdvancedTabLayout: the middle page is a HotFragment, and
 * the outer two are LatestFragment instances with "orderby" set to "follow" and "near". initAll
 * pads the top bar, creates hotFragment and only then builds the pager, so hotFragment exists
 * before the pager or the filter callback uses it. The filter button shows only while page 1 is
 * selected, and any result from its dialog makes hotFragment reload.
 */
package com.galnera.application.ui.index1

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.crimson.library.tab.AdvancedTabLayout
import com.dylanc.longan.doOnClick
import com.dylanc.longan.withArguments
import com.galnera.application.ui.index1.dialog.DialogIndex1Filter
import com.galnera.application.ui.index1.hot.HotFragment
import com.galnera.application.ui.index1.latest.LatestFragment
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.base.BaseFragment
import com.hyphenate.chatdemo.R

class Index1Fragment : BaseFragment() {


    companion object {
        /**
         * Attaches args to a new instance; initAll reads the Int "type" from them.
         */
        fun newInstance(args: Bundle):Index1Fragment {
            val fragment = Index1Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_index1
    }
    private var  type:Int=1
    /**
     * Kept as a field so the filter callback refreshes the same instance that sits in the pager.
     */
    lateinit var hotFragment:HotFragment

    override fun initAll() {
        // Pushes the top bar below the status bar, plus 4 extra pixels.
        requireView().findViewById<LinearLayout>(R.id.ll_topbar).setPadding(0, BarUtils.getStatusBarHeight()+4,0,0)
        arguments?.let {
            type= it.getInt("type")
        }
        hotFragment= HotFragment.newInstance(Bundle().apply { putInt("type", 1) })
        initView()
    }

    override fun setListener() {
        //筛选条件
        requireView().findViewById<LinearLayout>(R.id.ll_filter).doOnClick(800, true) {
            DialogIndex1Filter.newInstance(Bundle().apply { putSerializable("type", 1) }).setRequestResultListener(object :
                BaseDialogFragment.OnRequestSucceedListener {
                // The dialog calls this with 0 on close, and with 1 and then 2 on submit; the
                // values are ignored, so a submit reloads the hot page twice.
                override fun result(type: Int, result: Any) {
                    hotFragment.refreshData()
                }

            })?.show(childFragmentManager, "DialogIndex1Filter")
        }
    }

    override fun processLogic() {

    }

    private fun initView(){

        val fragmentList = ArrayList<Fragment>()
        val titles = listOf("关注", "最新", "附近")
        // Pages are matched to titles by index: 0 is follow, 1 is hot and 2 is near.
        fragmentList.add(LatestFragment().withArguments("orderby" to "follow"))
        fragmentList.add(hotFragment)
        fragmentList.add(LatestFragment().withArguments("orderby" to "near"))
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPager2(requireView().findViewById<ViewPager2>(R.id.view_pager2),activity,fragmentList,titles)
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPage2ScrollListener({
            // Index 1 is hotFragment, the only page the filter applies to.
            if(it==1){
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility=View.VISIBLE
            }else{
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility=View.GONE
            }
        }, { _, _, _ ->}) {}
        // Sizes the pager's item cache to the page count, 3 here.
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPager2ItemCacheSize(fragmentList.size)
        // Opens on the hot page instead of the first tab.
        requireView().findViewById<ViewPager2>(R.id.view_pager2).setCurrentItem(1)

    }


}
