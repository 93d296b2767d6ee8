/*
 * Lists pending applications of one kind, chosen by the intent's "type" extra: friend requests (1)
 * or relationship-binding requests (2). requestList posts the matching paged list API with the
 * shared page counter. SmartRefreshLayout's refresh and load-more callbacks reset or advance that
 * counter before calling it. The accept and reject buttons send a request for that type through
 * ApplyListViewModel.justRequest, and a success reported back with what == 1 reloads from page 1.
 * Tapping a row opens PersonalCenterActivity for that applicant.
 */
package com.galnera.application.ui.index3.notify.list

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index3.notify.list.api.AuditRelationshipApi
import com.galnera.application.ui.index3.notify.list.api.FriendApplyListApi
import com.galnera.application.ui.index3.notify.list.api.RefuseFriendApi
import com.galnera.application.ui.index3.notify.list.api.RelationshipApplyListApi
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.ui.index4.personalcenter.api.FollowApi
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call
import org.jetbrains.anko.startActivity

class ApplyListActivity : BaseActivity() {
    private val viewModel by viewModels<ApplyListViewModel>()

    private var type = 1 // 1:好友  2:关系绑定
    private var title = ""
    private lateinit var recyclerView: RecyclerView
    lateinit var srl: SmartRefreshLayout
    var adapter: ApplyListAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_general0
    }

    override fun initAll() {
        // A missing extra defaults to 1. A value other than 1 or 2 leaves the title unchanged and
        // makes requestList build a null API.
        type = intent?.getIntExtra("type", 1) ?: 1

        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_topbar_title).text = "好友审核"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_topbar_title).text = "关系绑定申请"
            }
        }

        recyclerView = findViewById(R.id.recyclerView)
        srl = findViewById(R.id.srl)

        adapter = ApplyListAdapter(ArrayList(), type)

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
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
                page++
                requestList()
            }
        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)

            // uid is preferred over id. When both are null, toString yields the text "null", which
            // is still passed as user_im_id.
            val userId = (item?.uid ?: item?.id).toString()

            startActivity<PersonalCenterActivity>("user_im_id" to userId)
        }

        // Child clicks fire only for views registered here, so both buttons are added before the
        // listener is set.
        adapter?.addChildClickViewIds(R.id.btn_yes, R.id.btn_no)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)
            when (view.id) {
                R.id.btn_yes -> {
                    // 同意

                    if (type == 1) {
                        // Accepting a friend request follows the applicant by id and also passes
                        // the message id.
                        viewModel.justRequest(
                                FollowApi().setParameters(item?.id.toString())
                                    .setMsg_id(item?.msg_id.toString()), true
                        )
                    } else {
                        // Relationship requests are audited by id, with status "1" for accept and
                        // "2" for reject.
                        viewModel.justRequest(
                                AuditRelationshipApi()
                                    .setId(item?.id.toString()).setStatus("1"), true
                        )
                    }
                }
                R.id.btn_no -> {
                    // 拒绝

                    if (type == 1) {
                        // Rejecting a friend request needs only the message id.
                        viewModel.justRequest(
                                RefuseFriendApi().setMsg_id(item?.msg_id.toString()), true
                        )
                    } else {
                        viewModel.justRequest(
                                AuditRelationshipApi()
                                    .setId(item?.id.toString()).setStatus("2"), true
                        )
                    }

                }
            }
        }
    }

    override fun processLogic() {
        page = 1
        requestList()

        // A success reported with what == 1 reloads the list from page 1. Other
        // codes are ignored.
        viewModel.setRequestSucceedListener { what: Int, resultObj: Any? ->
            if (what == 1) {
                page = 1
                this.requestList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun requestList() {
        val api: IRequestApi? = when (type) {
            1 -> FriendApplyListApi().setParameters(page)
            2 -> RelationshipApplyListApi().setParameters(page)
            else -> null
        }

        EasyHttp.post(this).api(api).request(object :
            HttpCallback<HttpBaseData<MutableList<ApplyListBean>>>(this) {
            override fun onSucceed(result: HttpBaseData<MutableList<ApplyListBean>>?) {
                // The adapter changes views, so the list is updated on the UI thread.
                runOnUiThread {
                    val data = result?.data

                    // Page 1 replaces the whole list and shows the empty layout when nothing comes
                    // back. Later pages append.
                    if (page == 1) {
                        if (data.isNullOrEmpty()) {
                            adapter?.setNewInstance(ArrayList())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(data)
                        }
                    } else {
                        if (data.isNullOrEmpty()) {
                            // An empty later page undoes the increment from onLoadMore. For
                            // example, a load-more that moved page from 2 to 3 and got nothing
                            // leaves page at 2, so the next load-more asks for page 3 again.
                            page--
                        } else {
                            adapter?.addData(data)
                        }
                    }
                }
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                // A failed load-more is rolled back the same way. A failed page 1 keeps page at 1.
                if (page > 1) page--
            }

            override fun onEnd(call: Call) {
                super.onEnd(call)

                // Both indicators are stopped here, whichever gesture started the request.
                srl.finishRefresh()
                srl.finishLoadMore()
            }

        })
    }

}
