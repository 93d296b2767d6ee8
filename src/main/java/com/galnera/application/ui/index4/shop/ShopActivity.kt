/*
 * Hosts a three-page shop: AvatarFrameFragment, RelationshipFragment and LeagueFragment sit in a
 * ViewPager2 wired through AdvancedTabLayout. initAll reads the starting page from the launching
 * intent, binds the pager views and builds the pages. setListener hooks up back, the bag screen
 * and three tab buttons. Swiping is disabled, so pages change only through those buttons or the
 * initial index, and a page-change callback recolours the buttons to mark the current page.
 */
package com.galnera.application.ui.index4.shop

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.crimson.library.tab.AdvancedTabLayout
import com.dylanc.longan.withArguments
import com.galnera.application.ui.index4.shop.avatar.AvatarFrameFragment
import com.galnera.application.ui.index4.shop.bag.BagActivity
import com.galnera.application.ui.index4.shop.league.LeagueFragment
import com.galnera.application.ui.index4.shop.relationship.RelationshipFragment
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class ShopActivity : BaseActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop
    }

    private val viewModel: ShopViewModel by viewModels()
    /**
     * Starting page index, stored in initAll and applied at the end of initView.
     */
    private var type: Int = 0
    private lateinit var tab_layout: AdvancedTabLayout
    private lateinit var view_pager2: ViewPager2

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        // A null intent or a missing extra both give 0, the first page; an index past 2 is clamped
        // by ViewPager2 when applied.
        type = intent?.getIntExtra("type", 0) ?: 0
        // Both views must be bound before initView, which uses them straight away.
        tab_layout = findViewById(R.id.tab_layout)
        view_pager2 = findViewById(R.id.view_pager2)
        initView()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        // Opens the bag screen with an empty extras bundle.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            val bundle = bundleOf()
            val intent = Intent(this, BagActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Indexes 0, 1 and 2 follow the order of fragmentList built in initView.
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar1).setOnClickListener {
            view_pager2.setCurrentItem(0, true)
        }
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar2).setOnClickListener {
            view_pager2.setCurrentItem(1, true)
        }
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_tabbar3).setOnClickListener {
            view_pager2.setCurrentItem(2, true)
        }
    }

    override fun processLogic() {
        // The success listener does nothing, and leagueTypes is neither requested nor observed
        // here.
        viewModel.setRequestSucceedListener { _, _ -> }
    }

    private fun initView() {
        val fragmentList: MutableList<Fragment> = ArrayList()
        // One label per fragment, in the same order as fragmentList.
        val contents: List<String> = listOf("content1", "content2", "content3")
        // Every page gets "type" = 1, whatever the activity's own type is.
        fragmentList.add(AvatarFrameFragment().withArguments("type" to 1))
        fragmentList.add(RelationshipFragment().withArguments("type" to 1))
        fragmentList.add(LeagueFragment().withArguments("type" to 1))

        tab_layout.setViewPager2(
            view_pager2,
            this,
            fragmentList,
            contents
        )
        // The selected position gets bg_r5_tabbar_y and the other two get bg_r5_tabbar_n; for
        // example, position 1 highlights only tv_tabbar2. Any other position leaves the buttons
        // unchanged.
        tab_layout.setViewPage2ScrollListener({
            when(it){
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
        }, { _, _, _ ->

        },) {}
        tab_layout.setViewPager2ItemCacheSize(fragmentList.size)
        // With swiping off, the tab buttons in setListener are the only controls shown that change
        // the page.
        view_pager2.isUserInputEnabled = false //禁止滑动
        // This runs after the adapter is attached so the target page exists; for example, type 2
        // opens LeagueFragment.
        view_pager2.setCurrentItem(type,true)
    }
}
