/*
 * Mutable chip state: id starts empty, name null and checked false.
 */
package com.galnera.application.ui.index0.filter

/** A choice chip in the filter dialogs. */
class FilterBean {
    var id: String = ""
    var name: String? = null
    var checked = false
}
