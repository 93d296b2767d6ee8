/*
 * Hosts a three-page bag screen: a ViewPager2 holds three fragments, each given the argument
 * type=1, and three text tabs in the layout switch between them. Swiping is turned off, so pages
 * change through the tab clicks. A scroll listener on tab_layout then repaints the tab backgrounds
 * to mark the selected one. The top bar's right text opens BagUseListActivity. tab_layout and
 * view_pager2 are looked up in initAll before initView hands them to each other.
 */
package com.galnera.application.ui.index4.shop.bag

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.crimson.library.tab.AdvancedTabLayout
import com.dylanc.longan.doOnClick
import com.dylanc.longan.withArguments
import com.galnera.application.ui.index4.shop.bag.history.BagUseListActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class BagActivity : BaseActivity() {

    /**
     * Both lateinit fields are assigned in initAll; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tab_layout: AdvancedTabLayout //二级页面顶部选项卡
    private lateinit var view_pager2: ViewPager2 //二级页面

    override fun processLogic() {

    }

    override fun getLayoutRes() = R.layout.activity_shop

    /**
     * initView has to run after both findViewById assignments, because it passes tab_layout and
     * view_pager2 to each other.
     */
    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_topbar_title).text = "我的背包"
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_right).text = "使用记录"

        tab_layout = findViewById(R.id.tab_layout)
        view_pager2 = findViewById(R.id.view_pager2)

        initView()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        // The right-hand top bar text launches BagUseListActivity with an empty extras bundle;
        // doOnClick gets an interval of 300 so repeated taps inside it are dropped.
        val tvRight = findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_right)
        tvRight.doOnClick(300, true) {
            val bundle = bundleOf()
            val intent = Intent(this, BagUseListActivity::class.java).putExtras(bundle)
            startActivity(intent)
        }
        // Each tab text jumps to a fixed page index (0, 1, 2) with a smooth scroll; the lambdas
        // read view_pager2 only when tapped, so it must be assigned by then.
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar1).setOnClickListener { view_pager2.setCurrentItem(0, true) }
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar2).setOnClickListener { view_pager2.setCurrentItem(1, true) }
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar3).setOnClickListener { view_pager2.setCurrentItem(2, true) }
    }


    //我的背包
    private fun initView() {
        // The order of adds fixes the page indices: BagAvatarFrameFragment is 0,
        // BagRelationshipFragment 1 and BagLeagueFragment 2, matching tv_tabbar1 to tv_tabbar3 in
        // setListener.
        val fragmentArray = ArrayList<Fragment>()//Fragment集合
        val titleArray = listOf("content1", "content2", "content3")//标题集合

        fragmentArray.add(BagAvatarFrameFragment().withArguments("type" to 1))
        fragmentArray.add(BagRelationshipFragment().withArguments("type" to 1))
        fragmentArray.add(BagLeagueFragment().withArguments("type" to 1))

        tab_layout.setViewPager2(view_pager2, this, fragmentArray, titleArray)
        // The first callback receives the page position and gives the _y background to the
        // matching tab and _n to the other two. For example, position 1 highlights tv_tabbar2 and
        // clears tv_tabbar1 and tv_tabbar3. A position outside 0 to 2 leaves the tabs unchanged,
        // and the other two callbacks do nothing.
        tab_layout.setViewPage2ScrollListener(
            { position ->
                when (position) {
                    0 -> {
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar1).setBackgroundResource(R.drawable.bg_r5_tabbar_y)
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar2).setBackgroundResource(R.drawable.bg_r5_tabbar_n)
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar3).setBackgroundResource(R.drawable.bg_r5_tabbar_n)
                    }
                    1 -> {
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar1).setBackgroundResource(R.drawable.bg_r5_tabbar_n)
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar2).setBackgroundResource(R.drawable.bg_r5_tabbar_y)
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar3).setBackgroundResource(R.drawable.bg_r5_tabbar_n)
                    }
                    2 -> {
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar1).setBackgroundResource(R.drawable.bg_r5_tabbar_n)
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar2).setBackgroundResource(R.drawable.bg_r5_tabbar_n)
                        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar3).setBackgroundResource(R.drawable.bg_r5_tabbar_y)
                    }
                }
            },
            { position: Int, positionOffset: Float, positionOffsetPixels: Int -> },
            { state: Int -> }
        )
        //设置viewPage2的缓存数量
        tab_layout.setViewPager2ItemCacheSize(fragmentArray.size)
        //viewPage2禁用滑动事件
        view_pager2.setUserInputEnabled(false)
    }

}
