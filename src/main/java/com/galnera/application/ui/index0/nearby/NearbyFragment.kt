/*
 * Shows a two-column grid of users loaded page by page; the "type" argument picks NearbyApi (0) or
 * RecommendApi (1). refreshData resets the page to 1 and loadMore advances it, then both call
 * requestList. requestList builds filter parameters from a new DialogFilterBean and posts them. On
 * success, page 1 replaces the list and later pages append; an empty or failed later page rolls
 * the page number back. For type 0, nothing is requested unless roaming mode is on or location
 * permission and services are available. Reloads are triggered by view-model code 99 and, only
 * while the list is empty, by the "location_refresh" bus event.
 */
package com.galnera.application.ui.index0.nearby

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.galnera.application.ui.index0.filter.DialogFilterBean
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.utils.wz.WzBaseLocationMainActivity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals

class NearbyFragment : BaseFragment() {

    /**
     * Created in initAll, so listeners and callbacks reach it through safe calls.
     */
    var nearbyAdapter: NearbyAdapter? = null
    /**
     * Set from the "type" argument; it also controls the location gate and which API is used.
     */
    private var type: Int = 0

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_nearby
    }

    private val viewModel by viewModels<NearbyViewModel>()

    companion object {
        // args should carry an Int "type"; if it is missing, the fragment behaves as type 0.
        fun newInstance(args: Bundle?): NearbyFragment {
            val fragment = NearbyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initAll() {
        // type must be read before the adapter is built, because the adapter keeps its own copy.
        arguments?.let {
            type = it.getInt("type", 0)
        }

        nearbyAdapter = NearbyAdapter(arrayListOf(), type)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 10F), false))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = nearbyAdapter
    }

    override fun setListener() {
        // The item's id is passed as a string under "user_im_id"; a null item would send "null".
        nearbyAdapter?.setOnItemClickListener { _, _, position ->
            val item = nearbyAdapter?.getItem(position)
            AnkoInternals.internalStartActivity(
                requireActivity(),
                PersonalCenterActivity::class.java,
                arrayOf("user_im_id" to item?.id.toString())
            )
        }
    }

    override fun processLogic() {
        refreshData()
        viewModel.setRequestSucceedListener { code, msg ->
            if (code == 99) {
                refreshData()
            }
        }
        LiveDataBus.get().with("location_refresh").observe(this, {
            // Reloads only when nothing is loaded yet, so a location update never discards pages
            // already shown.
            nearbyAdapter?.data.let { data ->
                if (data!=null) {
                    if (data.isEmpty()){
                        refreshData()
                    }
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    fun refreshData() {
        // Returns without touching page when the type-0 gate fails, so no stale increment is left
        // behind.
        if (type == 0) {
            if (!isRoamingMode() && !hasLocationPermission()) return
        }
        setPage(1)
        requestList()
    }

    fun loadMore() {
        if (type == 0) {
            if (!isRoamingMode() && !hasLocationPermission()) return
        }
        // The page is advanced before the request. A failure or an empty result undoes it, e.g.
        // page 3 becomes 4, then reverts to 3.
        setPage(getPage()+1)
        requestList()
    }

    private fun requestList() {
        if (type == 0) {
            if (!isRoamingMode() && !hasLocationPermission()) return
        }
        val bean = DialogFilterBean()
        // Blank or empty filter values become null instead of empty strings.
        val cityname = bean.cityname.trim().takeIf { it.isNotEmpty() }
        // Only the exact value "1" is sent; any other isroaming value becomes null.
        val isRoamingParam = if (bean.isroaming == "1") "1" else null
        var api: IRequestApi = NearbyApi()
            .setCityname(cityname)
            .setGender(bean.gender.takeIf { it.isNotEmpty() })
            .setAttribute(bean.attribute.takeIf { it.isNotEmpty() })
            .setAgemin(bean.agemin.takeIf { it.isNotEmpty() })
            .setAgemax(bean.agemax.takeIf { it.isNotEmpty() })
            .setDistancemin(bean.distancemin.takeIf { it.isNotEmpty() })
            .setDistancemax(bean.distancemax?.takeIf { it.isNotEmpty() })
            .setIsRoaming(isRoamingParam)
            .setPage(page)
        if (type==1){
            // Same filter values and page as the nearby request, sent to the recommend endpoint
            // instead.
            api = RecommendApi()
                .setCityname(cityname)
                .setGender(bean.gender.takeIf { it.isNotEmpty() })
                .setAttribute(bean.attribute.takeIf { it.isNotEmpty() })
                .setAgemin(bean.agemin.takeIf { it.isNotEmpty() })
                .setAgemax(bean.agemax.takeIf { it.isNotEmpty() })
                .setDistancemin(bean.distancemin.takeIf { it.isNotEmpty() })
                .setDistancemax(bean.distancemax?.takeIf { it.isNotEmpty() })
                .setIsRoaming(isRoamingParam)
                .setPage(page)
        }

        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<List<NearbyApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<NearbyApi.Bean>>?) {
                    result?.apply {
                        // A result arriving after the fragment is detached is dropped without
                        // touching the adapter.
                        if (!this@NearbyFragment.isAdded || this@NearbyFragment.activity == null)
                            return

                        val list = data
                        if (this@NearbyFragment.page==1){
                            // An empty first page clears the list and shows layout_empty as the
                            // empty view.
                            if (list.isNullOrEmpty()){
                                nearbyAdapter?.setNewInstance(arrayListOf())
                                nearbyAdapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                            }else{
                                nearbyAdapter?.setNewInstance(list as MutableList<NearbyApi.Bean>)
                            }
                        }else{
                            if (list.isNullOrEmpty()) {
                                // Undoing the increment makes the next loadMore ask for the same
                                // page again.
                                this@NearbyFragment.page--
                            } else {
                                nearbyAdapter?.addData(list)
                            }
                        }
                    }
                }
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failure on page 1 leaves page at 1.
                    if (this@NearbyFragment.page > 1) this@NearbyFragment.page--
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                }
            })
    }

    private fun isRoamingMode(): Boolean {
        // Roaming mode bypasses the location check in every request path.
        return DialogFilterBean().isroaming == "1"
    }

    private fun hasLocationPermission(): Boolean {
        // Returns false when the fragment has neither a context nor an activity.
        val ctx = context ?: activity ?: return false
        val granted = XXPermissions.isGranted(ctx, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
        // If the host is not a WzBaseLocationMainActivity, location services are assumed enabled.
        val servicesEnabled = (activity as? WzBaseLocationMainActivity)?.isLocServiceEnable(ctx) ?: true
        return granted && servicesEnabled
    }

}
