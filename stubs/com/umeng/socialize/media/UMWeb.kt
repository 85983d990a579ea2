// Part of the Umeng share stand-in.
package com.umeng.socialize.media

import android.content.Context

class UMImage(context: Context, url: String)

class UMWeb(url: String) {
    var title = ""
    var description = ""
    /**
     * Drops the thumbnail, unlike Umeng.
     */
    fun setThumb(image: UMImage) {}
}
