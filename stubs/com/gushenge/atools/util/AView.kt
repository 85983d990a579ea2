// Working replacement of ATools' AView (not served here).
package com.gushenge.atools.util

import android.app.Activity
import android.content.Context
import android.view.*

object AView {
    // A see-through status bar over the content, with dark icons when dark
    fun setStatusBar(activity: Activity, dark: Boolean) = activity.window.run {
        statusBarColor = 0
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)

    fun getStatusBarHeight(context: Context) =
        context.resources.run { getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android")) }
}
