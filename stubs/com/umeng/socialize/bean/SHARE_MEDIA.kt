// Part of the Umeng share stand-in.
package com.umeng.socialize.bean

enum class SHARE_MEDIA {
    /**
     * Umeng's enum has more platforms.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
