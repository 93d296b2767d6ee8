/*
 * Shows a four-column grid of relationship slots for one user, loaded by posting
 * RelationshipListApi with that user's uid, and lets the viewer apply for a slot, cancel a bond,
 * or open a holder's profile. initAll first decides from the "user_id" argument whether the viewed
 * user is the signed-in user, then sets up the grid and a refresh layout with both gestures
 * disabled. processLogic loads the list once, and loads it again whenever the view model reports
 * success with tag 1. Taps are routed by is_me and by whether a slot carries info, and the dialogs
 * hand their requests to viewModel.apply or viewModel.cancel.
 */
package com.galnera.application.ui.index4.personalcenter.relationship

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.dylanc.longan.topActivity
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call

class RelationshipFragment : BaseFragment() {
    /**
     * Filled from the "user_id" argument. An empty value stands for the current user, and
     * requestList later fills it from userId_2; the apply request also sends it as to_uid.
     */
    private var userId: String = ""

    /**
     * True when no user id was passed or it matches user_2.id. It decides whether a tap cancels
     * one's own bond or applies for and opens other users' slots.
     */
    private var is_me: Boolean = false

    val viewModel: RelationshipViewModel by viewModels()



    companion object{
       
        // Passes the bundle through unchanged; initAll reads only "user_id" from it.
        fun newInstance(args: Bundle?):RelationshipFragment{
            val fragment = RelationshipFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initAll() {
        userId = arguments?.getString("user_id") ?: ""
        // Example: with no argument, userId is "" and is_me becomes true; an argument equal to the
        // signed-in id also gives true, and any other id leaves it false.
        if (userId.isEmpty() || StringUtils.equals(MyApplication.getInstance().user_2.id,userId)){
          is_me = true
        }

        adapter = RelationshipAdapter(ArrayList())
        // Adds 10dp of side padding and a 4-span grid with 10dp gaps, so each row holds four
        // slots.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setPadding(SizeUtils.dp2px(10f),0,SizeUtils.dp2px(10f),0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext,4)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(4,
            DensityUtil.dip2px(mContext, 10f), false))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Shows the loading placeholder until the first response; onSucceed switches to the plain
        // empty layout only when the list comes back empty.
        adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty_loading)


        // Both gestures start disabled, so the listener in setListener fires only if they are
        // enabled later; reloads otherwise come from processLogic, refresh() and the view model
        // callback.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestList()
            }

        })

        // An empty slot (no info) offers the bind dialog, but only to other users. A filled slot
        // lets the owner cancel when can_cancel is 1. For a visitor, it offers cancel if the
        // signed-in user is the slot's uid, and otherwise opens a profile.
        adapter?.setOnItemClickListener { _, _, position ->
           val selectItem = this.adapter?.getItem(position)

            if(selectItem?.info != null){
                if(!is_me){ //用户不是自己
                 if (StringUtils.equals(MyApplication.getInstance().user_2.id,selectItem?.info?.uid.toString())){
                     showUnBindDialog(selectItem)
                 }else{
                  // Opens the side of the pair that is not the viewed user. Example: viewing user
                  // 42, a slot with uid 42 and to_uid 7 opens 7, and a slot with uid 7 also opens
                  // 7.
                  if(userId == selectItem?.info?.uid.toString()){
                      val bundle = bundleOf("user_im_id" to selectItem?.info?.to_uid.toString())
                      val intent = Intent(topActivity, PersonalCenterActivity::class.java).putExtras(bundle)
                      topActivity.startActivity(intent)
                  }else{
                      val bundle = bundleOf("user_im_id" to selectItem?.info?.uid.toString())
                      val intent = Intent(topActivity, PersonalCenterActivity::class.java).putExtras(bundle)
                      topActivity.startActivity(intent)
                  }

                 }
                }else{
                     if (selectItem?.info?.can_cancel == 1){ //自己可以取消
                         showUnBindDialog(selectItem)
                     }
                }
            }else{
                //去绑定弹框
                if(!is_me){
                    showBindDialog(selectItem)
                }
            }


        }
    }

    override fun processLogic() {
      requestList()

        // Only tag 1 triggers a reload from page 1; other tags are ignored here.
        viewModel.setRequestSucceedListener { tag, data ->
           if(tag == 1){
               page = 1
               requestList()
           }
        }

    }

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.fragment_general0
    }

    var adapter :RelationshipAdapter? = null
    private fun requestList(){
        // Writes the fallback back into userId, so later requests and the apply dialog use the
        // same uid.
        if (userId.isEmpty()){
           userId = MyApplication.getInstance().userId_2
        }
        val api = RelationshipListApi().setUid(userId)
        EasyHttp.post(this).api(api).request(object : HttpCallback<HttpBaseData<MutableList<RelationshipListApi.Bean>>>(this@RelationshipFragment) {
            override fun onSucceed(result: HttpBaseData<MutableList<RelationshipListApi.Bean>>?) {
                // A null or empty data list clears the grid and swaps the loading placeholder for
                // the empty layout.
                if (result?.data == null || result?.data?.size == 0){
                    adapter?.setNewInstance(ArrayList())
                    adapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty)
                }else {
                    adapter?.setNewInstance(result?.data)
                }
                // Posted after every successful response, empty or not, so listeners on this
                // channel can update the surrounding pager.
                LiveDataBus.get().with("personal_center_viewpage_update").postValue("")
            }

            override fun onEnd(call: Call?) {
                super.onEnd(call)
               // Stops both indicators at the end of the request, whichever gesture started it.
               requireView().findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishRefresh()
               requireView().findViewById<SmartRefreshLayout>(com.hyphenate.chatdemo.R.id.srl)?.finishLoadMore()
            }

        })
    }

    /**
     * Entry point for callers outside the fragment; it resets to page 1 and reloads.
     */
    fun refresh(){
        page = 1
        requestList()
    }

    fun loadMore(){
    }

    /**
     * Builds the apply dialog from dialog_relationship_bind. The title highlights the slot name in
     * pink without an underline, and its click span does nothing.
     */
    private fun showBindDialog(selectItem:RelationshipListApi.Bean?){
        CustomDialog.build().setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog>(com.galnera.tken.R.layout.dialog_relationship_bind) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    var tvTitle = v?.findViewById<TextView>(com.galnera.tken.R.id.tv_title)
                    var tvDesc = v?.findViewById<TextView>(com.galnera.tken.R.id.tv_desc)
                    var tvOk = v?.findViewById<SleTextButton>(com.galnera.tken.R.id.tv_ok)


                    SpanUtils.with(tvTitle)
                        .append("确认要成为Ta的")
                        .append("${selectItem?.name.toString()}").setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {

                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = Color.parseColor("#F389DD") //这里设置高亮部分的前景色
                                ds.isUnderlineText = false
                            }
                        })
                        .append("吗？")
                        .create()

                    // Falls back to "1" when price is null, so a slot without a price reads as
                    // costing one relationship card.
                    tvDesc?.text = "需要消耗关系卡${selectItem?.price?:"1"}张"
                    tvOk?.setOnClickListener {
                        // Applies with the viewed user as to_uid and the slot's own id as
                        // relation_id; the reload comes back through the view model listener set
                        // in processLogic.
                        viewModel.apply(ApplyRelationshipApi().setTo_uid(userId).setRelation_id(selectItem?.id.toString()))
                        dialog?.dismiss()
                    }

                    v?.findViewById<ImageView>(com.galnera.tken.R.id.iv_close)?.setOnClickListener {
                        dialog?.dismiss()
                    }

                }

            })
            .show()
    }


    /**
     * Reuses the bind layout for cancelling: the description is hidden and the button is
     * relabelled.
     */
    private fun showUnBindDialog(selectItem:RelationshipListApi.Bean?){
        CustomDialog.build().setMaskColor(Color.parseColor("#33000000"))
            .setCustomView(object : OnBindView<CustomDialog>(com.galnera.tken.R.layout.dialog_relationship_bind) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    var tvTitle = v?.findViewById<TextView>(com.galnera.tken.R.id.tv_title)
                    var tvDesc = v?.findViewById<TextView>(com.galnera.tken.R.id.tv_desc)
                    var tvOk = v?.findViewById<SleTextButton>(com.galnera.tken.R.id.tv_ok)

                    SpanUtils.with(tvTitle)
                        .append("确认要取消与Ta的")
                        .append("${selectItem?.name.toString()}").setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {

                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = Color.parseColor("#F389DD") //这里设置高亮部分的前景色
                                ds.isUnderlineText = false
                            }
                        })
                        .append("关系吗？")
                        .create() //创建



                    tvDesc?.visibility = View.GONE
                    tvOk?.text = "确认取消"
                    tvOk?.setOnClickListener {
                        // Unlike apply, this sends the bond's ids from info rather than the slot
                        // id.
                        viewModel.cancel(CancelRelationshipApi().setId(selectItem?.info?.id.toString()).setRelation_id(selectItem?.info?.relation_id.toString()))
                        dialog?.dismiss()
                    }

                    v?.findViewById<ImageView>(com.galnera.tken.R.id.iv_close)?.setOnClickListener {
                        dialog?.dismiss()
                    }


                }

            })
            .show()
    }
}
