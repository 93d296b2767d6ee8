/*
 * Shows one paged list in two modes chosen by the type extra: 0 lists visitors through ViewMeApi,
 * whose response carries a list plus a visitor count, and 1 lists the user's own visits through
 * MyViewApi, whose response is the bare list. Both modes share the page counter, the adapter and
 * the refresh layout, and initAll must run before setListener because srl is lateinit. In mode 0,
 * onResume rereads the VIP flag; for non-VIP users the list is covered by a blur and unlock
 * overlay, load more is off, and item clicks open a VIP prompt instead of a profile.
 */
package com.galnera.application.ui.index3.viewme

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.ui.index4.vip.VipActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.util.views.BlurView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.startActivity

/**
 * 谁访问了我 或 我的足迹
 * intent params:
 * type(Int): 0访问了我 1我访问的
 */
class ViewMeActivity : BaseActivity() {

    private val viewModel: ViewMeViewModel by viewModels()

    private lateinit var recyclerView: RecyclerView
    internal var adapter: ViewMeAdapter? = null
    internal lateinit var srl: SmartRefreshLayout
    internal var tvViewNumber: TextView? = null

    private var blurView: BlurView? = null
    private var llUnlock: View? = null
    private var btnVip: View? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_view_me
    }

    private var type = 0
    /**
     * Updated only in onResume, so item clicks use the value from the most recent resume.
     */
    private var isVip = false

    override fun initAll() {
        type = intent?.getIntExtra("type", 0) ?: 0
        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)
        blurView = findViewById(R.id.blurView)
        llUnlock = findViewById(R.id.ll_unlock)
        btnVip = findViewById(R.id.btn_vip)
        tvViewNumber = findViewById(R.id.tv_view_number)
        adapter = ViewMeAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        try {
            // A failure to set the blur radius is printed and ignored, so the screen still opens.
            blurView?.setRadiusPx(0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Mode 1 drops the overlay and enables load more here; onResume repeats this for mode 1 on
        // every resume.
        if (type == 0) {
            findViewById<TextView>(R.id.tv_topbar_title).text = "访客列表"
        } else { // 我的足迹
            findViewById<TextView>(R.id.tv_topbar_title).text = "我的足迹"
            blurView?.visibility = View.GONE
            llUnlock?.visibility = View.GONE
            srl.setEnableLoadMore(true)
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                requestList()
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item: ViewMeApi.Bean.ListBean? = this.adapter?.getItem(position)
            // Only mode 0 is gated: a non-VIP user gets the VIP dialog, anyone else opens the
            // tapped user's profile with the id passed as a string, and entries whose id is 0 open
            // nothing.
            if (!isVip && type != 1) {
                showVipDialog()
            } else if (item?.id != 0) {
                startActivity<PersonalCenterActivity>("user_im_id" to "${item?.id}")
            }
        }
        btnVip?.setOnClickListener {
            startActivity<VipActivity>()
        }
    }

    override fun processLogic() {
        page = 1
        requestList()
    }

    override fun onResume() {
        super.onResume()
        // Any exception while reading the current user counts as non-VIP; rechecking on every
        // resume lets the overlay go away after returning from VipActivity once the flag reads 1.
        isVip = try {
            MyApplication.getInstance().user_2?.wallet?.is_vip == 1
        } catch (e: Exception) {
            false
        }
        if (isVip || type == 1) {
            blurView?.visibility = View.GONE
            llUnlock?.visibility = View.GONE
            srl.setEnableLoadMore(true)
        } else {
            blurView?.visibility = View.VISIBLE
            llUnlock?.visibility = View.VISIBLE
            srl.setEnableLoadMore(false)
        }
    }

    private fun requestList() {
        val viewMeApi = ViewMeApi().setParameters(page).setPageSize(10)
        if (type == 1) {
            EasyHttp.post(this).api(
                MyViewApi().setParameters(page).setPageSize(10)
            )
                .request(object : HttpCallback<HttpBaseData<List<ViewMeApi.Bean.ListBean>>>(this) {
                    override fun onSucceed(result: HttpBaseData<List<ViewMeApi.Bean.ListBean>>?) {
                        val data: List<ViewMeApi.Bean.ListBean>? = result?.data
                        // Page 1 replaces the list and shows the empty layout when nothing came
                        // back; later pages append, and an empty page rolls the counter back, so
                        // an empty reply for page 3 resets page to 2 and the next load more asks
                        // for page 3 again.
                        if (page == 1) {
                            if (data == null || data.isEmpty()) {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                // setNewInstance takes a MutableList, hence the new mutable copy
                                // of the response list.
                                adapter?.setNewInstance(data.toMutableList())
                            }
                        } else {
                            if (data == null || data.isEmpty()) {
                                page -= 1
                            } else {
                                adapter?.addData(data)
                            }
                        }
                    }

                    override fun onFail(e: Exception?) {
                        super.onFail(e)
                        // A failed load more rolls the page back the same way; a failed page 1
                        // stays at 1.
                        if (page > 1) page--
                    }

                    override fun onEnd(call: Call?) {
                        super.onEnd(call)
                        // Both indicators are stopped here, since a request may come from either a
                        // refresh or a load more.
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }
                })
        } else {
            EasyHttp.post(this).api(
                viewMeApi
            )
                .request(object : HttpCallback<HttpBaseData<ViewMeApi.Bean>>(this) {
                    override fun onSucceed(data: HttpBaseData<ViewMeApi.Bean>?) {
                        val list = data?.data?.list
                        // Same page rules as in mode 1, except that the response list goes to the
                        // adapter as received.
                        if (page == 1) {
                            if (list == null || list.isEmpty()) {
                                adapter?.setNewInstance(ArrayList())
                                adapter?.setEmptyView(R.layout.layout_empty)
                            } else {
                                adapter?.setNewInstance(list)
                            }
                        } else {
                            if (list == null || list.isEmpty()) {
                                page -= 1
                            } else {
                                adapter?.addData(list)
                            }
                        }
                        tvViewNumber?.apply {
                            // The count from the response is written into the label after every
                            // successful load, later pages included.
                            text = "所有访客${data?.data?.number}"
                        }
                    }

                    override fun onFail(e: Exception?) {
                        super.onFail(e)
                        if (page > 1) page--
                    }

                    override fun onEnd(call: Call?) {
                        super.onEnd(call)
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }
                })
        }
    }

    private fun showVipDialog() {
        // Cancel only dismisses the dialog; confirm opens VipActivity and then dismisses it.
        CustomDialog.build()
            .setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_no_vip) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val tvCancel = v?.findViewById<TextView>(R.id.tv_cancel)
                    val tvOk = v?.findViewById<TextView>(R.id.tv_ok)
                    tvCancel?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    tvOk?.setOnClickListener {
                        startActivity<VipActivity>()
                        dialog?.dismiss()
                    }
                }
            }).show()
    }

}
