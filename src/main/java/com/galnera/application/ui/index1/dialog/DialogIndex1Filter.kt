/*
 * Shows a bottom-anchored filter sheet with two single-choice grids of three options each, one for
 * gender and one for attribute. initAll seeds gender_id and attribute_id from a new
 * DynamicFilterBean, and processLogic then builds each grid with the option whose id equals the
 * seeded value pre-checked. A tap moves the check and stores that option's id in the matching
 * field. Close reports result 0 with an empty string; submit reports 1 with gender_id, then 2 with
 * attribute_id, and both then dismiss.
 */
package com.galnera.application.ui.index1.dialog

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
import com.galnera.application.ui.index1.api.DynamicFilterBean
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R

class DialogIndex1Filter : BaseDialogFragment() {


    companion object {
        fun newInstance(args: Bundle): DialogIndex1Filter {
            val fragment = DialogIndex1Filter()
            fragment.arguments = args
            return fragment
        }
    }

    private var type = 1
    private var user_id = ""
    /**
     * Holds "1", "0" or "all" after a tap; before any tap it holds whatever DynamicFilterBean
     * supplies.
     */
    private var gender_id = "all"
    private var attribute_id = "0"
    override fun getLayoutRes(): Int {
        return R.layout.dialog_index1_filter
    }

 /**
  * Window styling is applied here because the dialog window exists by onStart: it gets a
  * transparent background, full screen width, a height that wraps content, and bottom-slide
  * animations.
  */
 override fun onStart() {
        super.onStart()
        dialog!!.window?.apply {
            setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context, R.color.transparent
                    )
                )
            )
            setGravity(Gravity.BOTTOM)
            setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.ShowDialogBottom)
        }

    }

    override fun initAll() {
        arguments?.let {
            type = it.getInt("type")
        }
        // Each call builds a separate DynamicFilterBean; its defaults decide which options start
        // checked.
        gender_id=DynamicFilterBean().gender
        attribute_id=DynamicFilterBean().attribute

    }

    override fun setListener() {
        requireView().findViewById<ImageView>(com.hyphenate.chatdemo.R.id.iv_close).setOnClickListener {
            // Close still notifies the listener, with type 0, even though nothing was submitted.
            mOnRequestSucceedListener?.result(0, "")
            dialog?.dismiss()
        };
        requireView().findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            var filter=DynamicFilterBean()
            filter.gender=gender_id
            filter.attribute=attribute_id

            // Two calls in a fixed order: type 1 carries the gender id and type 2 the attribute
            // id.
            mOnRequestSucceedListener?.result(1, gender_id)
            mOnRequestSucceedListener?.result(2, attribute_id)
            dialog?.dismiss()
        };
    }

    override fun processLogic() {
        initGender()
        initAttribute()
    }

    /**
     * Returns the non-null mContext from BaseDialogFragment in place of Fragment's nullable
     * context.
     */
    override fun getContext(): Context {
        return mContext
    }
    private fun initGender() {
        var adapter = FilterAdapter(ArrayList<FilterBean>())
        // Three columns fit the three options on one row.
        requireView().findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerViewGender).layoutManager = GridLayoutManager(mContext, 3)
        requireView().findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerViewGender).adapter = adapter
        // Keeps the choice single: clear every flag, set the tapped one, then redraw the whole
        // list. A null id stores "", which matches no option.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            adapter.data.forEach {
                it.checked = false
            }
            item.checked = true
            gender_id = item.id ?: ""
            adapter.notifyDataSetChanged()
        }
        // Each option is checked only if its id equals gender_id, so a seeded value other than
        // "1", "0" or "all" leaves none checked.
        var arr = ArrayList<FilterBean>()
        arr.add(FilterBean().apply {
            id ="1"
            checked =gender_id=="1"
            name = "小哥哥"
        })
        arr.add(FilterBean().apply {
            id = "0"
            checked = gender_id=="0"
            name = "小姐姐"
        })
        arr.add(FilterBean().apply {
            id = "all"
            checked = gender_id=="all"
            name = "我不挑"
        })
        // The adapter was created with an empty list; this replaces it with the three options.
        adapter.setNewInstance(arr)
    }



    /**
     * Mirrors initGender with ids "EE", "ER" and "BOTH", where each option's display name is the
     * same text as its id.
     */
    private fun initAttribute() {
        var adapter = FilterAdapter(ArrayList<FilterBean>())
        requireView().findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerViewAttribute).layoutManager = GridLayoutManager(mContext, 3)
        requireView().findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerViewAttribute).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            adapter.data.forEach {
                it.checked = false

            }
            item.checked = true
            // As with gender, a null id stores "", so no option would then match on a rebuild.
            attribute_id = item.id ?: ""
            adapter.notifyDataSetChanged()
        }
        var arr = ArrayList<FilterBean>()
        arr.add(FilterBean().apply {
            id = "EE"
            checked = attribute_id=="EE"
            name = "EE"
        })
        arr.add(FilterBean().apply {
            id = "ER"
            checked = attribute_id=="ER"
            name = "ER"
        })
        arr.add(FilterBean().apply {
            id = "BOTH"
            checked = attribute_id=="BOTH"
            name = "BOTH"
        })
        adapter.setNewInstance(arr)
    }
}
