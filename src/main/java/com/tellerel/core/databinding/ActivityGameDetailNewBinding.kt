/*
 * Finds the game detail page's five views under root once, at construction; requireViewById throws
 * if any id is missing.
 */
package com.tellerel.core.databinding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tellerel.core.R

class ActivityGameDetailNewBinding(val root: View) {
    val conTitle: View = root.requireViewById(R.id.con_title)
    val closeImg: View = root.requireViewById(R.id.close_img)
    val ivShare: View = root.requireViewById(R.id.iv_share)
    val tab: TabLayout = root.requireViewById(R.id.tab)
    val vp: ViewPager2 = root.requireViewById(R.id.vp)
}
