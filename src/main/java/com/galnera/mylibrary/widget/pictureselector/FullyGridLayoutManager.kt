/*
 * Keeps GridLayoutManager's layout but turns off its vertical scrolling, leaving scrolling to the
 * parent.
 */
package com.galnera.mylibrary.widget.pictureselector

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid that never scrolls itself: with a wrap_content RecyclerView it measures every row, so a
 * picture grid inside a scrolling page shows in full and scrolls with the page.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    /**
     * Returning false makes the RecyclerView ignore vertical drags and let the parent take them.
     */
    override fun canScrollVertically() = false
}
