/*
 * Shows a bottom sheet with a grid of three gender choices for matching and reports the choice to
 * the caller. initAll loads the saved choice from the MMKV key match_gender_selected. initGender
 * then builds the list with that entry checked, and each tap moves the single check and updates
 * gender_id. Submit saves gender_id and calls back with code 1; close calls back with code 0.
 * gender_id has to be loaded before processLogic builds the list, or the default all would be
 * preselected instead of the saved choice.
 */
package com.galnera.application.ui.index0.match

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.ui.index0.filter.FilterAdapter
import com.galnera.application.ui.index0.filter.FilterBean
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R
import com.tencent.mmkv.MMKV

class DialogMatchFilter: BaseDialogFragment() {

    private var type = 1
    /**
     * Holds the pick currently shown in the dialog, which is not saved until submit.
     */
    private var gender_id = "all"

    companion object {
        fun newInstance(bundle: Bundle?): DialogMatchFilter {
            val dialog = DialogMatchFilter()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to full screen width and content height, anchored at the bottom. This is
        // done in onStart because the dialog and its window already exist by then.
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
            window.setGravity(Gravity.BOTTOM)
            //设置宽高
            val width = ScreenUtils.getScreenWidth()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            //设置动画样式
            window.setWindowAnimations(R.style.ShowDialogBottom)
        }
    }

    override fun initAll() {
        type = arguments?.getInt("type") ?: 1
        // Falls back to all when nothing is stored, so the all entry starts checked.
        gender_id = MMKV.defaultMMKV().decodeString("match_gender_selected", "all") ?: "all"
    }

    override fun setListener() {
        view!!.findViewById<ImageView>(com.hyphenate.chatdemo.R.id.iv_close).setOnClickListener {
            // Writes the stored value back, or all if nothing is stored, so MatchActivity stops
            // auto-opening the dialog. A pick made in the dialog is still not saved here, although
            // the callback receives it with code 0.
            MMKV.defaultMMKV().encode("match_gender_selected", MMKV.defaultMMKV().decodeString("match_gender_selected", "all") ?: "all")
            //回调
            mOnRequestSucceedListener?.result(0, gender_id)
            dialog?.dismiss()
        }

        view!!.findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            MMKV.defaultMMKV().encode("match_gender_selected", gender_id)
            //回调选择了
            mOnRequestSucceedListener?.result(1, gender_id)
            dialog?.dismiss()
        }

    }

    override fun processLogic() {
        initGender()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_match_filter
    }

    private fun initGender() {
        val adapter = FilterAdapter(mutableListOf())
        view!!.findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerViewGender).layoutManager = GridLayoutManager(mContext, 3)
        view!!.findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerViewGender).adapter = adapter

        // Clears every flag before checking the tapped item, so one entry stays checked.
        // notifyDataSetChanged rebinds all rows so the previous row loses its highlight.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            adapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            gender_id = item.id
            adapter.notifyDataSetChanged()
        }


        val list = mutableListOf<FilterBean>()

        // The ids 1, 0 and all are the values saved under match_gender_selected. Each entry is
        // checked only when its id equals the loaded gender_id, so any other stored value leaves
        // no entry checked.
        list.add(FilterBean().apply {
            id = "1"
            checked = gender_id == "1"
            name = "小哥哥"
        })
        list.add(FilterBean().apply {
            id = "0"
            checked = gender_id == "0"
            name = "小姐姐"
        })
        list.add(FilterBean().apply {
            id = "all"
            checked = gender_id == "all"
            name = "我不挑"
        })
        adapter.setNewInstance(list)
    }
}
