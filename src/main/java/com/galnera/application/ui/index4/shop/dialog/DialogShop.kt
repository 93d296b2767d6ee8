/*
 * Shows a bottom-anchored purchase sheet for one shop item and reports the chosen quantity back to
 * the caller. initAll copies the arguments into fields, setListener wires the quantity stepper,
 * text watcher and submit button, and processLogic fills the views from those fields, so it
 * depends on initAll having run first. The quantity field stays between 1 and 999 through the
 * minus and plus buttons, and the price label shows the quantity multiplied by the item price.
 * Submit hands the quantity text to mOnRequestSucceedListener with code 1 and then closes the
 * dialog.
 */
package com.galnera.application.ui.index4.shop.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.galnera.application.ui.index4.shop.avatar.ShopListApi
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.utils.ImageLoader
import com.hyphenate.chatdemo.R

class DialogShop : BaseDialogFragment() {

    /**
     * Taken from the "type" argument; only values above 1 show the quantity row.
     */
    private var type = 1

    /**
     * initAll overwrites this default with the "item" argument, which becomes null when that key
     * is absent.
     */
    private var item: ShopListApi.Bean? = ShopListApi.Bean()

    private var shop_type = ""
    private var shop_desc = ""

    companion object {
        fun newInstance(args: Bundle?): DialogShop {
            val fragment = DialogShop()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContext(): Context = mContext

    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.dialog_shop

    /**
     * Makes the window transparent, screen-wide and content-high, pins it to the bottom edge and
     * applies the slide style; dialog!! requires the fragment to be showing as a dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(context, com.galnera.tken.R.color.transparent))
        )
        // 对齐方式
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        // 设置布局
        dialog!!.window?.setLayout(
            ScreenUtils.getScreenWidth(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 动画
        dialog!!.window?.setWindowAnimations(com.galnera.tken.R.style.ShowDialogBottom)
    }

    override fun initAll() {
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        type = arguments?.getInt("type") ?: 1
        item = arguments?.getSerializable("item") as ShopListApi.Bean?
        shop_type = arguments?.getString("shop_type") ?: ""
        shop_desc = arguments?.getString("shop_desc") ?: ""
        // For type 1 or lower the quantity row keeps its layout visibility and the user cannot
        // change the count.
        if (type > 1) {
            requireView().findViewById<LinearLayout>(R.id.ll_number).visibility =
                View.VISIBLE // 购买数量
        }
    }

    override fun setListener() {
        requireView().findViewById<TextView>(R.id.tv_minus)
            .doOnClick(100, true, {
                val number =
                    requireView().findViewById<EditText>(R.id.et_shop_number).text.toString()
                if (number.isNotEmpty()) {
                    // Decrement with a floor of 1: "5" becomes "4", and "1" stays "1".
                    if (number.toInt() <= 1) {
                        requireView().findViewById<EditText>(R.id.et_shop_number).setText("1")
                    } else {
                        requireView().findViewById<EditText>(R.id.et_shop_number)
                            .setText((number.toInt() - 1).toString())
                    }
                } else {
                    requireView().findViewById<EditText>(R.id.et_shop_number).setText("1")
                }
                // Moves the cursor to the end so further typing appends to the number.
                requireView().findViewById<EditText>(R.id.et_shop_number)
                    .setSelection(requireView().findViewById<EditText>(R.id.et_shop_number)?.text?.length ?: 0)

                // Total is quantity times price, with a missing price counted as "1"; for quantity
                // 3 and price "20" the label reads "60". setText above has already fired the
                // watcher, which computes the same value.
                requireView().findViewById<TextView>(R.id.tv_money).text =
                    (requireView().findViewById<EditText>(R.id.et_shop_number).text.toString()
                        .toLong() * (item?.price ?: "1").toLong()).toString()
            })

        requireView().findViewById<TextView>(R.id.tv_add)
            .doOnClick(100, true, {
                val number =
                    requireView().findViewById<EditText>(R.id.et_shop_number).text.toString()
                if (number.isNotEmpty()) {
                    // Increment with a ceiling of 999: "998" becomes "999", and "999" stays put.
                    if (number.toInt() >= 999) {
                        requireView().findViewById<EditText>(R.id.et_shop_number).setText("999")
                    } else {
                        requireView().findViewById<EditText>(R.id.et_shop_number)
                            .setText((number.toInt() + 1).toString())
                    }
                } else {
                    requireView().findViewById<EditText>(R.id.et_shop_number).setText("1")
                }
                requireView().findViewById<EditText>(R.id.et_shop_number)
                    .setSelection(requireView().findViewById<EditText>(R.id.et_shop_number)?.text?.length ?: 0)

                requireView().findViewById<TextView>(R.id.tv_money).text =
                    (requireView().findViewById<EditText>(R.id.et_shop_number).text.toString()
                        .toLong() * (item?.price ?: "1").toLong()).toString()
            })

        requireView().findViewById<EditText>(R.id.et_shop_number)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An emptied field is reset to "1". That setText re-enters this watcher with
                    // non-empty text, and the branch below then prices one unit.
                    val number = s.isNullOrEmpty()
                    if (number) {
                        requireView().findViewById<EditText>(R.id.et_shop_number).setText("1")
                        // After the nested call, this overwrites the label with the raw price
                        // string, which for one unit has the same value.
                        requireView().findViewById<TextView>(R.id.tv_money).text = item?.price ?: "1"
                        ToastUtils.showShort("购买数量至少为1")
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_money).text =
                            (requireView().findViewById<EditText>(R.id.et_shop_number).text.toString()
                                .toLong() * (item?.price ?: "1").toLong()).toString()
                    }
                    // Runs on every edit, including those made by the buttons, so the cursor
                    // always ends up after the last digit.
                    requireView().findViewById<EditText>(R.id.et_shop_number).setSelection(
                        requireView().findViewById<EditText>(R.id.et_shop_number)?.text?.length ?: 0
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

        // The quantity is read at tap time. The dialog closes even when no listener is set.
        requireView().findViewById<SleLinearLayout>(R.id.btn_submit)
            .doOnClick(300, true, {
                mOnRequestSucceedListener?.let {
                    val number =
                        requireView().findViewById<EditText>(R.id.et_shop_number).text.toString()
                    it.result(1, number)
                }
                dialog?.dismiss()
            })
    }

    override fun processLogic() {
        // Everything below reads item, shop_desc and shop_type, which initAll filled from the
        // arguments.
        ImageLoader.loadImageDress(
            mContext,
            requireView().findViewById<ImageView>(R.id.iv),
            item?.base_image
        )

        requireView().findViewById<TextView>(R.id.tv_title).text = item?.name.orEmpty()

        requireView().findViewById<TextView>(R.id.tv_desc).text = shop_desc

        requireView().findViewById<TextView>(R.id.tv_type).text = shop_type

        // A null days value is shown as a permanent item ("永久"). Otherwise the count gets the day
        // suffix, so 30 gives "30天".
        if (item?.days == null) {
            requireView().findViewById<TextView>(R.id.tv_time).text = "永久"
        } else {
            requireView().findViewById<TextView>(R.id.tv_time).text = "${item?.days}天"
        }

        // Shows the unit price before any quantity change. The stepper and watcher replace it with
        // computed totals.
        requireView().findViewById<TextView>(R.id.tv_money).text = "${item?.price}"
    }
}
