/*
 * Lets the user pick message, voice and video prices from wheel pickers and passes each choice to
 * ZhuanQianViewModel.setPrice with a category code. processLogic fills three label lists from the
 * view model's price-item LiveData. Each click listener builds its picker from its list at the
 * moment of the tap, so a picker opened before its data arrives shows no options. When the current
 * user's id equals "1", the voice and video rows are hidden and both switches are set on.
 */
package com.galnera.application.ui.index4.setting.zhuanqian

import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.galnera.application.MyApplication
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected
import kotlinx.android.synthetic.main.activity_shou_fei_set.*

class ZhuanQianActivity : BaseActivity() {
    private val viewModel: ZhuanQianViewModel by viewModels()

    // Labels are appended in the order the items arrive, so a wheel index points to the item at
    // that position in the emitted list.
    private val textList = ArrayList<String>()
    private val audioList = ArrayList<String>()
    private val videoList = ArrayList<String>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_shou_fei_set
    }

    override fun initAll() {
        tv_topbar_title.text = "收费设置"
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        ll_message_price.setOnClickListener {
            CustomWheelPickerDialog.build()
                .setTitle("消息价格")
                .addWheel(textList.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog?,
                        text: String?,
                        selectedTexts: Array<String>?,
                        selectedIndex: IntArray?
                    ) {
                        // Category 1 is the message price. The selected wheel index is passed on,
                        // not the label text, and it becomes null when the dialog supplies no
                        // index array.
                        viewModel.setPrice(1, selectedIndex?.get(0))
                    }
                })
        }
        sw_message1.setOnCheckedChangeListener { _, b ->

        }
        sw_message2.setOnCheckedChangeListener { _, b ->

        }
        ll_message1.setOnClickListener {
            CustomWheelPickerDialog.build()
                .setTitle("语音价格")
                .addWheel(audioList.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog?,
                        text: String?,
                        selectedTexts: Array<String>?,
                        selectedIndex: IntArray?
                    ) {
                        // Category 2 is the voice price, with options taken from audioList.
                        viewModel.setPrice(2, selectedIndex?.get(0))
                    }
                })
        }
        ll_message2.setOnClickListener {
            CustomWheelPickerDialog.build()
                .setTitle("视频价格")
                .addWheel(videoList.toTypedArray())
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog?,
                        text: String?,
                        selectedTexts: Array<String>?,
                        selectedIndex: IntArray?
                    ) {
                        // Category 3 is the video price, with options taken from videoList.
                        viewModel.setPrice(3, selectedIndex?.get(0))
                    }
                })
        }
    }

    override fun processLogic() {
        // StringUtils.equals returns false for a null id rather than throwing, so only an exact
        // "1" takes this branch.
        if (StringUtils.equals(MyApplication.getInstance().user_2.id, "1")) {
            ll_message_video.visibility = View.GONE
            ll_message_voice.visibility = View.GONE
            sw_message1.isChecked = true
            sw_message2.isChecked = true
        }
        viewModel.itemsText_2.observe(this) {
            for (bean in it) {
                // price is joined as text. For example, price "20" with level 3 becomes
                // "20金币/条(魅力等级3级可选)", while a level of 0 or below adds no suffix.
                var string = bean.price + "金币/条"
                if (bean.level > 0) {
                    string += "(魅力等级" + bean.level + "级可选)"
                }
                textList.add(string)
            }
        }
        viewModel.itemsAudio_2.observe(this) {
            for (bean in it) {
                // Voice labels follow the same rule as message labels but use a per-minute unit.
                var string = bean.price + "金币/分钟"
                if (bean.level > 0) {
                    string += "(魅力等级" + bean.level + "级可选)"
                }
                audioList.add(string)
            }
        }
        viewModel.itemsVideo_2.observe(this) {
            for (bean in it) {
                // Video labels use the same per-minute format as voice labels.
                var string = bean.price + "金币/分钟"
                if (bean.level > 0) {
                    string += "(魅力等级" + bean.level + "级可选)"
                }
                videoList.add(string)
            }
        }
    }

}
