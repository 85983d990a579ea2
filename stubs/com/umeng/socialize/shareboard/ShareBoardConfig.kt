// Part of the Umeng share stand-in.
package com.umeng.socialize.shareboard

class ShareBoardConfig {
    companion object {
        const val BG_SHAPE_CIRCULAR = 1
    }

    internal var title = ""
    internal var background = 0

    fun setTitleText(text: String) { title = text }
    fun setShareboardBackgroundColor(color: Int) { background = color }
    /**
     * These three do nothing here, unlike Umeng's.
     */
    fun setMenuItemBackgroundShape(shape: Int) {}
    fun setCancelButtonBackground(color: Int) {}
    fun setIndicatorVisibility(visible: Boolean) {}
}
