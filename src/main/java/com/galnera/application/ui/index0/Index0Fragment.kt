/*
 * Home screen that hosts two NearbyFragment pages (nearby and recommended) in a ViewPager2 bound
 * to a tab layout, with one shared pull-to-refresh wrapper that forwards refresh and load-more to
 * the current page. Selecting the first page requires location permission and, when the host
 * activity can tell, an enabled location service. Otherwise the fragment posts a
 * location_permission event and bounces to the second page, and skipNearbyGuard makes it ignore
 * the selection callback that the bounce causes. Header buttons open search, tasks, VIP, a filter
 * dialog and a match screen gated by a cached config flag. processLogic may show the daily sign-in
 * dialog.
 */
package com.galnera.application.ui.index0

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.crimson.library.tab.AdvancedTabLayout
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.galnera.application.MyApplication
import com.galnera.application.api.BaseConfigApi
import com.galnera.application.ui.index0.filter.DialogFilter
import com.galnera.application.ui.index0.match.MatchActivity
import com.galnera.application.ui.index0.nearby.NearbyFragment
import com.galnera.application.ui.index3.search.SearchActivity
import com.galnera.application.ui.index4.task.TaskActivity
import com.galnera.application.ui.index4.task.dialog.DialogQianDao
import com.galnera.application.ui.index4.vip.VipActivity
import com.galnera.application.utils.wz.WzBaseLocationMainActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments

class Index0Fragment : BaseFragment() {

    /**
     * The list index matches the pager position: 0 is the nearby page (type 0) and 1 is the
     * recommended page (type 1). Refresh, load-more and filter results find the current page here
     * by currentItem.
     */
    private val fragments :ArrayList<Fragment> = ArrayList()

    /**
     * Passed on to DialogFilter. It becomes 1 only when arguments is null; a bundle without the
     * "type" key yields 0 from getInt.
     */
    private var type = 1


    override fun getLayoutRes(): Int {
        return R.layout.fragment_index0
    }

    override fun initAll() {
        type = arguments?.getInt("type") ?: 1
        // Pads the top bar by the status bar height plus 4 px so the tabs sit below the status
        // bar.
        requireView().findViewById<LinearLayout>(com.hyphenate.chatdemo.R.id.ll_topbar).setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        initView()
    }

    private fun initView() {
        // The title order must match the fragment order added below.
        val tabsList: List<String> = listOf("附近", "推荐")
        fragments.add(NearbyFragment().withArguments("type" to 0))
        fragments.add(NearbyFragment().withArguments("type" to 1))
        requireView().findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout).setViewPager2(
            requireView().findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2),
            activity,
            fragments,
            tabsList
        )
        // Page-selected callback. Example: the user swipes to tab 0 without permission, which
        // shows a toast, posts the event, sets the flag and jumps to tab 1; the callback for tab 1
        // then only clears the flag instead of refreshing.
        requireView().findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout).setViewPage2ScrollListener(
            { index: Int ->
                if (skipNearbyGuard) {
                    skipNearbyGuard = false
                } else if (index==0&&!hasLocationPermission()) {
                    ToastUtils.showShort("进入附近需先授权定位")
                    // Posts an empty string on the location_permission channel; the permission
                    // request itself is not made here.
                    LiveDataBus.get().with("location_permission").postValue("")
                    skipNearbyGuard = true
                    requireView().findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout).setCurrentTab(1, false)
                } else {
                    // getOrNull and the as? cast turn an out-of-range index or a page of another
                    // type into a no-op.
                    val nearbyFragment = fragments.getOrNull(index) as? NearbyFragment
                    nearbyFragment?.refreshData()
                }
            },
            { _: Int, _: Float, _: Int ->
            },
            { _: Int ->
            }
        )
        //提前加载
        requireView().findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout).setViewPager2ItemCacheSize(fragments.size)

        // Opens on the recommended page when location is unavailable, and on the nearby page
        // otherwise.
        requireView().findViewById<AdvancedTabLayout>(com.hyphenate.chatdemo.R.id.tab_layout).setCurrentTab(if(!hasLocationPermission()) 1 else 0, false)
    }

    private fun hasLocationPermission(): Boolean {
        val permissionGranted = XXPermissions.isGranted(mContext, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
        // When the host is not a WzBaseLocationMainActivity, the service check counts as enabled,
        // so only the permission result decides.
        val locationEnabled = (activity as? WzBaseLocationMainActivity)?.isLocServiceEnable(mContext) ?: true
        return permissionGranted && locationEnabled
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                try {
                    // Finds the page shown by the pager and forwards the refresh; any exception
                    // here is caught and printed.
                    val nearbyFragment = fragments[requireView().findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2).currentItem] as NearbyFragment
                    nearbyFragment.refreshData()
                    // Ends the header animation after a fixed 500 ms delay instead of waiting for
                    // the page's data.
                    requireView().findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishRefresh(500)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                try {
                    val nearbyFragment = fragments[requireView().findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2).currentItem] as NearbyFragment
                    // Load-more follows the same lookup, and its footer is also closed after 500
                    // ms.
                    nearbyFragment.loadMore()
                    requireView().findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishLoadMore(500)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requireView().findViewById<ImageView>(com.hyphenate.chatdemo.R.id.ic_filter).setOnClickListener {
            showFilterDialog()
        }

        requireView().findViewById<ImageView>(com.hyphenate.chatdemo.R.id.iv_search).setOnClickListener {
            startActivity<SearchActivity>()
        }

        requireView().findViewById<ConstraintLayout>(com.hyphenate.chatdemo.R.id.ll_sign).setOnClickListener {
            startActivity<TaskActivity>()
        }

        requireView().findViewById<ConstraintLayout>(com.hyphenate.chatdemo.R.id.ll_vip).setOnClickListener {
            startActivity<VipActivity>()
        }

        requireView().findViewById<ConstraintLayout>(com.hyphenate.chatdemo.R.id.ll_match).setOnClickListener {
            // The match entry opens only when the cached base_config_json exists, parses and has
            // index_pipei_switch equal to 1. A missing string or any other value shows a "not open
            // yet" toast.
            val jsonString = MMKV.defaultMMKV().decodeString("base_config_json")
            val jsonBean = if (jsonString != null) JSON.parseObject(jsonString, BaseConfigApi.Bean::class.java) else null
            if (jsonBean!=null&&jsonBean.index_pipei_switch==1){
                startActivity<MatchActivity>()
            }else{
                ToastUtils.showShort("暂未开放")
            }
        }
    }

    /**
     * Set only while the tab guard forces the jump to tab 1; the next selection callback consumes
     * it.
     */
    private var skipNearbyGuard = false

    private fun showFilterDialog() {
        // FragmentManager refuses to show a dialog fragment once state is saved, so the dialog is
        // skipped when the fragment is detached or after onSaveInstanceState.
        if (!isAdded || childFragmentManager.isStateSaved) {
            return
        }
        DialogFilter.newInstance(Bundle().apply { putInt("type", type) })
            .setRequestResultListener(object : BaseDialogFragment.OnRequestSucceedListener {
                // The parameter type shadows the field type here; only the dialog's result code is
                // checked.
                override fun result(type: Int, result: Any?) {
                    // Result code 1 reloads the page currently shown, and other codes are ignored.
                    if (type == 1) {
                        val nearbyFragment = fragments.getOrNull(requireView().findViewById<ViewPager2>(com.hyphenate.chatdemo.R.id.view_pager2).currentItem) as? NearbyFragment
                        nearbyFragment?.refreshData()
                    }
                }
            })
            ?.show(childFragmentManager, "DialogFilter")
    }


    override fun processLogic() {
        // The daily sign-in calendar opens once a day until the user picks "不再提醒".
        val app = MyApplication.getInstance()
        // Requires the daily-dialog switch and a signTime that is not today. signTime is updated
        // before the dialog shows, so the same check fails when it runs again that day.
        if (app.isDailyDialogShow && !TimeUtils.isToday(app.signTime)) {
            app.setSignTime()
            DialogQianDao.newInstance(Bundle().apply { putInt("from_home", 1) }).show(childFragmentManager, "DialogQianDao")
        }
    }

    companion object {
        /**
         * Attaches the bundle as given; with a null bundle, initAll falls back to type 1.
         */
        fun newInstance(args: Bundle?): Index0Fragment {
            return Index0Fragment().apply { arguments = args }
        }
    }
}
