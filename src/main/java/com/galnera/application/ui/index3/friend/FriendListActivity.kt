/*
 * Builds a screen of paged friend lists in which launch extras choose which FriendListFragment
 * pages exist, the title and tab labels, and the page shown first. initAll copies "type" and
 * "user_id" into fields and then calls initView. initView fills a fragment list and a matching
 * label list, binds both to the ViewPager2 through AdvancedTabLayout, and finally selects page
 * type - 1. With no user_id, or with a user_id and a type other than 2 or 3, three pages are built
 * with fragment types 0, 1 and 2. Types 2 and 3 build a single page and hide the tab strip.
 */
package com.galnera.application.ui.index3.friend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.crimson.library.tab.AdvancedTabLayout
import com.dylanc.longan.withArguments
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class FriendListActivity : BaseActivity() {

    private var type = 1
    private var user_id = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_friend_list
    }

    override fun initAll() {
        // Missing extras fall back to type 1 and an empty user_id; both must be set before
        // initView, which branches on them.
        type = intent?.getIntExtra("type", 1) ?: 1
        user_id = intent?.getStringExtra("user_id") ?: ""
        initView()
    }

    override fun processLogic() {

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initView() {
        val titles = ArrayList<Fragment>()
        var type_array = listOf("关注", "粉丝")
        if (user_id.isEmpty()) {
            findViewById<TextView>(R.id.tv_topbar_title).text = "通讯录"
            type_array = listOf("好友", "关注", "粉丝")

            // The first page gets no user_id, while the other two receive the user_id field, which
            // is empty in this branch.
            titles.add(FriendListFragment().withArguments("type" to 0))
            titles.add(FriendListFragment().withArguments("type" to 1, "user_id" to user_id))
            titles.add(FriendListFragment().withArguments("type" to 2, "user_id" to user_id))
        } else when (type) {
            2 -> {
                findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout).visibility = View.GONE
                findViewById<TextView>(R.id.tv_topbar_title).text = "关注列表"
                titles.add(FriendListFragment().withArguments("type" to 1, "user_id" to user_id))
            }
            3 -> {
                findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout).visibility = View.GONE
                findViewById<TextView>(R.id.tv_topbar_title).text = "粉丝列表"
                titles.add(FriendListFragment().withArguments("type" to 2, "user_id" to user_id))
            }
            else -> {
                // Raises type so the final setCurrentItem(type - 1) opens one page later; for
                // example, type 1 becomes 2 and opens page 1 instead of page 0.
                type++
                findViewById<TextView>(R.id.tv_topbar_title).text = "通讯录"
                type_array = listOf("好友", "关注", "粉丝")

                titles.add(FriendListFragment().withArguments("type" to 0))
                titles.add(FriendListFragment().withArguments("type" to 1, "user_id" to user_id))
                titles.add(FriendListFragment().withArguments("type" to 2, "user_id" to user_id))
            }
        }

        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPager2(
            findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2),
            this, titles, type_array
        )
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPage2ScrollListener(
            {},
            { position, positionOffset, positionOffsetPixels -> },
            {})
        // The cache size equals the page count, which is 3 or 1 here.
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPager2ItemCacheSize(titles.size)

        findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2).setCurrentItem(type - 1)
    }
}
