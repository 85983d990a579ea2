/*
 * Styles tab text by selection: bind gives each current tab a TextView in its style, then listens
 * so changes restyle the tabs involved.
 */
package com.tellerel.core.uis.tablayoututil.text

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class BaseText : TabLayout.OnTabSelectedListener {
    private lateinit var tabLayout: TabLayout
    /**
     * Index 0 is unselected, 1 selected; unset values stay false and 0f.
     */
    private val bold = BooleanArray(2)
    private val size = FloatArray(2)

    fun bindTabLayout(tabLayout: TabLayout) { this.tabLayout = tabLayout }
    fun setNormalTextBold(normalBold: Boolean) = apply { bold[0] = normalBold }
    fun setSelectTextBold(selectBold: Boolean) = apply { bold[1] = selectBold }
    fun setNormalTextSize(normalSize: Float) = apply { size[0] = normalSize }
    fun setSelectTextSize(selectSize: Float) = apply { size[1] = selectSize }

    fun bind() {
        // Only tabs present now get a TextView; later tabs keep no such view, and style skips
        // them.
        for (i in 0 until tabLayout.tabCount) tabLayout.getTabAt(i)!!.let {
            // A text1 view gets the tab's text, and TabLayout leaves its size alone
            it.customView = TextView(tabLayout.context).apply { id = android.R.id.text1 }
            style(it, it.isSelected)
        }
        tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab) = style(tab, true)
    override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, false)
    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * With sizes 16 and 18, selecting tab 1 gives it 18 sp and onTabUnselected sets tab 0 back to
     * 16 sp.
     */
    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        val text = tab.customView as? TextView ?: return
        val state = if (selected) 1 else 0
        text.textSize = size[state]
        text.typeface = if (bold[state]) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
