/*
 * Lists share targets with numeric codes and maps a target string to one of them.
 */
package com.mivaro.sdk.share

import java.util.Locale

enum class ShareMedia(val value: Int) {
    NONE(0),
    SINA(4),
    QZONE(14),
    QQ(3),
    WEIXIN(1),
    WEIXIN_CIRCLE(2),
    /**
     * WEIXIN_FAVORITE, FEISHU and NONE all carry value 0, so value alone does not identify an
     * entry.
     */
    WEIXIN_FAVORITE(0),
    FEISHU(0),
    DOUYIN(5),
    DOUYIN_FRIEND(6),
    REDBOOK(7),
    FACEBOOK(8),
    INS(9),
    X(10),
    DOWNLOAD(12),
    COPYLINK(13),
    DINGTALK(15),
    OVERSEA(99);

    companion object {
        /**
         * Matching ignores case under Locale.ROOT; null or unlisted strings give NONE. "WeChat"
         * maps to WEIXIN, and no string maps to WEIXIN_FAVORITE.
         */
        fun fromTarget(target: String?): ShareMedia {
            when (target?.lowercase(Locale.ROOT)) {
                "wechat" -> return WEIXIN
                "facebook" -> return FACEBOOK
                "twitter" -> return X
                "ins" -> return INS
                "douyin" -> return DOUYIN
                "dy_friend" -> return DOUYIN_FRIEND
                "red_note" -> return REDBOOK
                "qq" -> return QQ
                "sina" -> return SINA
                "qzone" -> return QZONE
                "dingtalk" -> return DINGTALK
                "download" -> return DOWNLOAD
                "oversea" -> return OVERSEA
                "weixin_circle" -> return WEIXIN_CIRCLE
                "copylink" -> return COPYLINK
                "feishu" -> return FEISHU
                else -> {

                }
            }
            return NONE
        }
    }
}
