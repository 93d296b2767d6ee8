// Stand-in of the CityPicker library (not served): the city models.
package com.zaaach.citypicker.model

open class City(name: String?, val province: String?, val code: String?) {
    val name: String = name ?: ""
}

class HotCity(name: String?, province: String?, code: String?) : City(name, province, code)

class LocatedCity(name: String?, province: String?, code: String?) : City(name, province, code)
