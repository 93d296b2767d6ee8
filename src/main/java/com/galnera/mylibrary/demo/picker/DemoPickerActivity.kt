/*
 * A demo screen for DialogX picker dialogs with a dark status bar and a title. One button opens a
 * date picker bounded from 1950-01-01 to 2050-01-01 and preset to today's date. Another opens a
 * single-wheel picker of school levels. Both report the chosen text in a PopTip. The back icon
 * calls onBackPressed.
 */
package com.galnera.mylibrary.demo.picker

import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.galnera.mylibrary.R
import com.galnera.mylibrary.base.BaseActivity
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected
import com.kongzue.dialogx.datepicker.DatePickerDialog
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected
import com.kongzue.dialogx.dialogs.PopTip
import java.util.Calendar

/**
 *@description: 选择对话框
 */
class DemoPickerActivity:BaseActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_demo_picker
    }

    override fun initAll() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#151515"))
        findViewById<TextView>(R.id.tv_topbar_title).text = "选择对话框"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        findViewById<Button>(R.id.button).setOnClickListener {
        }

        findViewById<Button>(R.id.button2).setOnClickListener {
            // Each click reads a fresh Calendar, so the preset date follows the day the dialog is
            // opened.
            val c = Calendar.getInstance()

            val year = c[Calendar.YEAR]
            // Calendar.MONTH counts from 0. Adding 1 turns December (11) into 12, which matches
            // the 1-based months used in the bounds below.
            val month = c[Calendar.MONTH] + 1
            // Calendar.DATE is the day of the month, for example 31 on the last day of December.
            val day = c[Calendar.DATE]

            DatePickerDialog.build()
                .setTitle("日期")
                .setMinTime(1950, 1, 1)
                .setMaxTime(2050, 1, 1)
                .setDefaultSelect(year, month, day)
                .show(object : OnDateSelected() {
                    // Only the text the library builds for the date is shown, so the separate
                    // year, month and day values are not used.
                    override fun onSelect(text: String, year: Int, month: Int, day: Int) {
                        PopTip.show(text)
                    }
                })
        }

        findViewById<Button>(R.id.button3).setOnClickListener {
            CustomWheelPickerDialog.build()
                .setTitle("学历")
                .addWheel(arrayOf("小学", "初中", "高中", "大学"))
                .setOnWheelChangeListener { _, _, _, _, _ ->
                    //暂不判断
                }
                .show(object : OnCustomWheelPickerSelected() {
                    override fun onSelected(
                        picker: CustomWheelPickerDialog,
                        text: String,
                        selectedTexts: Array<String>,
                        selectedIndex: IntArray
                    ) {
                        // The combined selected text is shown, not the index.
                        PopTip.show(text)
                    }
                })
        }
    }

    /**
     * Nothing is loaded up front, because every dialog opens on a click.
     */
    override fun processLogic() {

    }
}
