/*
 * Shows an invite screen with the user's invite code, promotion text, weekly earnings, invite
 * counts and a paged list of invited users. The summary comes from InviteViewModel's LiveData.
 * Each time it emits, the observer fills the text views, shows the summary's user list, then
 * resets page to 1 and calls requestList, whose reply replaces that list. Pull-to-refresh reloads
 * both the summary and page 1. Load-more advances page, and requestList appends the results or
 * steps page back when a later page is empty or fails.
 */
package com.galnera.application.ui.index4.invite

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.invite.dialog.DialogShare
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.kongzue.dialogx.dialogs.PopTip
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

class InviteActivity2 : BaseActivity() {
    private val viewModel by viewModels<InviteViewModel>()
    /**
     * Created in initAll with an empty list and type 2. It is nullable, so every use goes through
     * a safe call.
     */
    var adapter: InviteAdapter?=null

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.activity_invite2
    }

    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is transparent with dark icons, so the top bar is padded down by the
        // status bar height plus 4 pixels to keep its content out from under it.
        findViewById<LinearLayout>(R.id.ll_topbar)
            .setPadding(0, 4 + BarUtils.getStatusBarHeight(), 0, 0)
        adapter= InviteAdapter(ArrayList(),2)
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        // Starts with the loading placeholder, which is swapped for the plain empty layout once a
        // reply comes back with no users.
        adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty_loading)
    }

    override fun setListener() {
        findViewById<ImageView>(com.galnera.tken.R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // In effect, a refresh asks for page 1 twice: once here, and again when the
                // refreshed summary arrives and the observer calls requestList.
                page=1
                requestList()
                viewModel.requestInviteBean()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
                // The indicators are closed right away, before the page reply arrives; onEnd in
                // requestList closes them again.
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
            }
        })
        findViewById<SleTextButton>(R.id.btn_copy).setOnClickListener {
            // Copies whatever the code view currently shows, which is empty text until the summary
            // has loaded.
            ClipboardUtils.copyText(findViewById<TextView>(R.id.tv_invite_code).text.toString())
            PopTip.show("已复制").iconSuccess()
        }
        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener { showShareDialog() }
    }

    override fun processLogic() {
        // Observing reads inviteBean_2 for the first time. That creates the view model's lazy
        // LiveData and starts the first summary request, so no separate initial request is made
        // here.
        viewModel.inviteBean_2.observe(this) {
            // A null bean or null field leaves the view with empty text.
            findViewById<TextView>(R.id.ll_jie_shao).text = it?.introsite_activeinfo?:""
            findViewById<TextView>(R.id.ll_gui_ze).text = it?.introsite_introrule?:""
            findViewById<TextView>(R.id.tv_invite_code).text=it?.introcode?:""
            findViewById<TextView>(R.id.tv_this_day).text=it?.money_sum_thisweek?:""
            findViewById<TextView>(R.id.tv_last_day).text=it?.money_sum_lastweek?:""

            findViewById<TextView>(R.id.tv_week_number).text=it?.intro_num_thisweek?:""
            findViewById<TextView>(R.id.tv_last_week_number).text=it?.intro_num_lastweek?:""
            findViewById<TextView>(R.id.tv_all_week_number).text=it?.intro_num_all?:""

            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
            val list = it?.user_list
            // Shows the summary's own user list at once; the page-1 reply from requestList below
            // overwrites it shortly after.
            if (list == null || list.size==0) {
                adapter?.setNewInstance(ArrayList())
                adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
            } else adapter?.setNewInstance(list)
            // Because page is reset here, any summary emission, including one from a refresh,
            // restarts paging from the first page.
            page=1
            requestList()
        }
        viewModel.setRequestSucceedListener { _, _ ->  }
    }

    private fun showShareDialog() {
        val bundle = Bundle()
        // DialogShare receives type 1 in its arguments, and its result listener does nothing.
        bundle.putInt("type",1)
        val dialogFragment = DialogShare.newInstance(bundle)
            .setRequestResultListener(BaseDialogFragment.OnRequestSucceedListener { _, _ -> })
        dialogFragment.show(supportFragmentManager, "showShareDialog")
    }

    private fun requestList() {
        EasyHttp.post(this)
            .api(MyInviteUserApi().setPage(page))
            .request(object : HttpCallback<HttpBaseData<List<InviteApi.Bean.UserListBean>>>(this) {
                override fun onSucceed(data: HttpBaseData<List<InviteApi.Bean.UserListBean>>?) {
                    val list = data?.data
                    // Page 1 replaces the adapter contents and later pages append to them. For
                    // example, load-more moves page from 2 to 3; an empty reply steps it back to
                    // 2, so the next load-more asks for page 3 again.
                    if (page == 1) {
                        if (list == null || list.size == 0) {
                            adapter?.setNewInstance(ArrayList())
                            adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                        } else adapter?.setNewInstance(list.toMutableList())
                    } else {
                        if (list == null || list.size == 0) {
                            page--
                        } else adapter?.addData(list)
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Undoes the increment from onLoadMore so the same page is retried. A failed
                    // page 1 keeps page at 1.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Runs after both success and failure, closing whichever indicator is active.
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                }
            })
    }
}
