/*
 * Wraps one drawable in a centred single-layer LayerDrawable, sizes that layer, and sets it as the
 * tab layout's selected-tab indicator.
 */
package com.tellerel.core.uis.tablayoututil.indicator

import android.graphics.drawable.*
import android.view.Gravity
import com.google.android.material.tabs.TabLayout

class CustomIndicator {
    private lateinit var tabLayout: TabLayout
    private lateinit var indicator: LayerDrawable

    fun bindTabLayout(tabLayout: TabLayout) { this.tabLayout = tabLayout }
    /**
     * Each call starts a new layer, so call it before setWidth and setHeight.
     */
    fun setDrawable(drawable: Drawable) = apply { indicator = LayerDrawable(arrayOf(drawable)).apply { setLayerGravity(0, Gravity.CENTER) } }
    fun setWidth(width: Int) = apply { indicator.setLayerWidth(0, width) }
    fun setHeight(height: Int) = apply { indicator.setLayerHeight(0, height) }

    fun bind() {
        tabLayout.setSelectedTabIndicator(indicator)
        tabLayout.setSelectedTabIndicatorHeight(indicator.getLayerHeight(0))
    }
}
