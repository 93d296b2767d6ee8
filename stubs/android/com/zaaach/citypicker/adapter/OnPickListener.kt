// Stand-in of the CityPicker library (not served): the picker's callbacks.
package com.zaaach.citypicker.adapter

import com.zaaach.citypicker.model.City

interface OnPickListener {
    /** position 0 is the located city (null while none is known), then the hot cities. */
    fun onPick(position: Int, data: City?)
    fun onCancel()
    fun onLocate()
}
