// Stand-in of the TagFlowLayout library (not served): makes one tag view per item through the setView block.
package com.smallmarker.tagflowlayout

import android.view.View
import android.view.ViewGroup

class TagFlowAdapter<T> private constructor(val data: List<T>) {
    private var viewOf: ((ViewGroup, Int, T) -> View)? = null

    fun setView(block: (parent: ViewGroup, position: Int, item: T) -> View) { viewOf = block }

    internal fun createView(parent: ViewGroup, position: Int): View = viewOf!!(parent, position, data[position])

    companion object {
        fun <T> create(data: List<T>, init: TagFlowAdapter<T>.() -> Unit) = TagFlowAdapter(data).apply(init)
    }
}
