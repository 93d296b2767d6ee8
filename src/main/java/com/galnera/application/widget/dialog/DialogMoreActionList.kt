/*
 * Shows a list of string actions as a bottom sheet and hands the chosen one back to the caller.
 * newInstance stores the argument Bundle, and the base class then runs initAll to build the list
 * from "list" and setListener to wire the cancel button. onStart restyles the window each time the
 * dialog becomes visible. The caller registers its handler with setRequestResultListener before
 * showing.
 */
package com.galnera.application.widget.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R

/**
 * Bottom sheet listing the actions passed as "list" (ArrayList<String>); a tap reports the
 * action's index through the result listener, then the sheet closes. Cancel just closes it.
 */
class DialogMoreActionList : BaseDialogFragment() {

    /**
     * Returns the context the base class stored in onAttach, so calls such as
     * ContextCompat.getColor(context, ...) in onStart use it.
     */
    override fun getContext(): Context = mContext

    override fun getLayoutRes() = R.layout.dialog_more_action_list

    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        // Full screen width with wrapped height; with bottom gravity and the transparent window
        // background, the sheet sits on the bottom edge.
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    @Suppress("UNCHECKED_CAST")
    override fun initAll() {
        // A missing or wrongly typed "list" argument falls back to an empty list, which gives an
        // empty sheet rather than a crash.
        val actions = arguments?.getSerializable("list") as? ArrayList<String> ?: arrayListOf()
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, actions) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(android.R.id.text1, item)
                holder.getView<android.widget.TextView>(android.R.id.text1).gravity = Gravity.CENTER
            }
        }
        // position indexes the same list the adapter shows, so for ["Share", "Delete"] a tap on
        // the second row calls result(1, "Delete"); with no listener set, the tap only dismisses.
        adapter.setOnItemClickListener { _, _, position ->
            mOnRequestSucceedListener?.result(position, actions[position])
            dismiss()
        }
        requireView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The this. prefix selects the RecyclerView's adapter property, because a bare adapter
            // would name the local val.
            this.adapter = adapter
        }
    }

    override fun setListener() {
        requireView().findViewById<SleTextButton>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }

    override fun processLogic() {
    }

    companion object {
        fun newInstance(args: Bundle?) = DialogMoreActionList().apply { arguments = args }
    }
}
