/*
 * Shows one of three money history lists on a single fixed page, choosing the title and the list
 * kind from the integer intent extra "type". initAll reads the extra and sets the title before
 * initView builds the page, because initView passes type+1 to the fragment, which maps 1, 2 and 3
 * to gold, exchange and withdrawal history.
 */
package com.galnera.application.ui.index4.moneyhistory

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.crimson.library.tab.AdvancedTabLayout
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class MoneyHistoryActivity : BaseActivity() {

    private var type = 0
    private lateinit var view_pager2 : ViewPager2
    private lateinit var tab_layout:AdvancedTabLayout

    override fun getLayoutRes(): Int {
        return R.layout.activity_demo2
    }

    override fun processLogic() {

    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text ="金币明细"
        // A missing intent or extra gives 0, which keeps the gold coin details title set just
        // above.
        type = intent?.getIntExtra("type",0)?:0
        when(type){
            1->{
                findViewById<TextView>(R.id.tv_topbar_title).text ="兑换记录"
            }
            2->{
                findViewById<TextView>(R.id.tv_topbar_title).text ="提现记录"
            }
        }
        tab_layout = findViewById<AdvancedTabLayout>(R.id.tab_layout)
        view_pager2 = findViewById(R.id.view_pager2)
        // The tab strip stays hidden because only one page is built.
        tab_layout.visibility =View.GONE
        initView();
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initView() {
        val mTitles: MutableList<String> = mutableListOf()
        val mFragments: MutableList<Fragment> = mutableListOf()
        mTitles.add("记录/明细")
        for (str in mTitles) {
            val args = Bundle()
// The fragment counts from 1, so activity type 0 becomes 1 (gold history) and 2 becomes 3
// (withdrawals).
args.putInt("type",type+1)
            mFragments.add( MoneyHistoryFragment.newInstance(args));
        }
        tab_layout.setViewPager2(view_pager2, this, mFragments, mTitles)
        tab_layout.setViewPage2ScrollListener({ position: Int -> }
            , { position: Int, positionOffset: Float, positionOffsetPixels: Int -> }


        ) {
        }
        tab_layout.setViewPager2ItemCacheSize(mFragments.size)
        view_pager2.currentItem = type
        // Swiping is turned off, so the page stays the one chosen by type.
        view_pager2.isUserInputEnabled = false
    }

}
