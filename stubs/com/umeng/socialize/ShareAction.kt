// Plain stand-in for Umeng share, a service not rebuilt here: open() shows a board and reports the pick.
package com.umeng.socialize

import android.app.*
import android.graphics.drawable.ColorDrawable
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

interface UMShareListener {
    fun onStart(platform: SHARE_MEDIA)
    fun onResult(platform: SHARE_MEDIA)
    fun onError(platform: SHARE_MEDIA, t: Throwable)
    fun onCancel(platform: SHARE_MEDIA)
}

class ShareAction(private val activity: Activity) {
    private var list: Array<out SHARE_MEDIA> = arrayOf()
    private lateinit var listener: UMShareListener

    fun withMedia(web: UMWeb) = this
    fun setDisplayList(vararg list: SHARE_MEDIA) = apply { this.list = list }
    fun setCallback(listener: UMShareListener) = apply { this.listener = listener }

    fun open(config: ShareBoardConfig) {
        // A pick reports success at once and shares nothing here, unlike Umeng, which shares to
        // that platform.
        AlertDialog.Builder(activity).setTitle(config.title).setItems(list.map { it.name }.toTypedArray()) { _, i ->
            listener.onStart(list[i])
            listener.onResult(list[i])
        }.show().window!!.setBackgroundDrawable(ColorDrawable(config.background))
    }
}
