/*
 * Hosts a two-tab wallet screen: a balance tab backed by RechargeFragment and an income tab backed
 * by IncomeFragment, each given a Bundle with type set to 1. initAll builds the pages through
 * initView and hands them, with the tab titles, to AdvancedTabLayout, which drives the ViewPager2.
 * The back icon closes the screen.
 */
package com.galnera.application.ui.index4.wallet

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.crimson.library.tab.AdvancedTabLayout
import com.galnera.application.ui.index4.wallet.benifit.IncomeFragment
import com.galnera.application.ui.index4.wallet.recharge.RechargeFragment
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class Wallet2Activity : BaseActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_wallet2

    override fun initAll() {
        initView()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
    }

    private fun initView() {
        val fragmentList = mutableListOf<Fragment>()
        // The titles serve both as tab labels and as keys in the when below, so fragmentList is
        // built in the same order as lis; a title with no matching branch would leave the two
        // lists different lengths.
        val lis = listOf("余额", "收益")
        for (item in lis) {
            when (item) {
                "余额" -> {
                    var bun = Bundle()
                    bun.putInt("type", 1)
                    fragmentList.add(RechargeFragment.newInstance(bun))
                }
                "收益" -> {
                    var bun = Bundle()
                    bun.putInt("type", 1)
                    fragmentList.add(IncomeFragment.newInstance(bun))
                }
            }
        }
        // Binds the tab strip to the pager with the fragments and titles; the safe calls mean
        // nothing is wired if the layout has no tab_layout.
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPager2(
            findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2),
            this@Wallet2Activity,
            fragmentList,
            lis
        )
        // 自定义ViewPager2的滚动事件监听
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPage2ScrollListener(
            { position -> Log.w(TAG, "select -> ${position}") },
            { position, positionOffset, positionOffsetPixels ->
                Log.w(
                    TAG,
                    "sroll : position-> ${position}  " + "positionOffset -> ${positionOffset}  positionOffsetPixels->${positionOffsetPixels}"
                )
            },
            { state -> Log.w(TAG, "state -> ${state}") }
        )

        // 设置ViewPager2的缓存数量为目前所有的Fragment
        findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout)?.setViewPager2ItemCacheSize(fragmentList.size)

    }

    override fun processLogic() {

    }
}
