/*
 * Serves a fixed list of page views to a ViewPager. Each position adds its prebuilt view to the
 * container and returns that same view as the page's key.
 */
package com.galnera.application.ui.index4.gift

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages of the gift dialog, one grid view each. */
class GiftPagerAdapter(private val views: List<View>) : PagerAdapter() {
    override fun getCount() = views.size

    /**
     * The identity check works because instantiateItem returns the very view it added.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any = views[position].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
