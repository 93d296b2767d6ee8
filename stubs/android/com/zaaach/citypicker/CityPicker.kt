// Stand-in of the CityPicker library (not served): a list dialog of the located city and the hot cities given.
package com.zaaach.citypicker

import android.app.AlertDialog
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity

class CityPicker private constructor(private val fragment: Fragment) {
    private var hotCities: List<HotCity> = emptyList()
    private var listener: OnPickListener? = null
    private var located: City? = null
    private var rows: ArrayAdapter<String>? = null
    private var animate = false

    fun enableAnimation(enable: Boolean) = apply { animate = enable }
    fun setHotCities(cities: List<HotCity>?) = apply { hotCities = cities ?: emptyList() }
    fun setOnPickListener(l: OnPickListener?) = apply { listener = l }

    fun show() {
        val ctx = fragment.requireContext()
        val adapter = ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1).also { rows = it }
        adapter.add("定位中…")
        hotCities.forEach { adapter.add(it.name) }
        val dialog = AlertDialog.Builder(ctx)
            .setTitle("选择城市")
            .setAdapter(adapter) { _, which -> listener?.onPick(which, if (which == 0) located else hotCities[which - 1]) }
            .setOnCancelListener { listener?.onCancel() }
            .create()
        if (animate) dialog.window?.setWindowAnimations(android.R.style.Animation_Dialog)
        dialog.show()
        listener?.onLocate()
    }

    /** Shows the located city in the first row; state is the caller's locate result code. */
    fun locateComplete(city: LocatedCity?, state: Int) {
        // state is ignored here, and a null or empty-named city shows the failure row, whereas the
        // library takes success or failure from state.
        located = city?.takeIf { it.name.isNotEmpty() }
        rows?.apply {
            remove(getItem(0))
            insert(located?.let { "定位：" + it.name } ?: "定位失败", 0)
        }
    }

    companion object {
        @JvmStatic fun from(fragment: Fragment) = CityPicker(fragment)
    }
}
