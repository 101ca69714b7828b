package com.mivaro.sdk.share.data

/**
 * 分享到各媒体的支持设置
 */
data class ShareSupportConfig(

    //是否支持分享到qq
    var isQQSuppport: Boolean = false,
    //是否支持分享到qzone
    var isQZoneSuppport: Boolean = false,
    //是否支持分享到钉钉
    var isDingTalkSuppport: Boolean = false,
    //是否支持分享到微博
    var isWBSuppport: Boolean = false,
    //是否支持分享到微信
    var isWXSuppport: Boolean = false,
    //是否支持分享到飞书
    var isFeishuSuppport: Boolean = false,
    //是否支持分享到小红书
    var isRedBookSuppport: Boolean = false,
    //是否支持分享到抖音
    var isDouYinSuppport: Boolean = false,
    //是否支持分享到抖音好友
    var isDouYinFriendSuppport: Boolean = false,
    //是否支持分享到facebook
    var isFacebookSuppport: Boolean = true,
    //是否支持分享到instagram
    var isInsSuppport: Boolean = true,

    //是否支持分享到x
    var isXSuppport: Boolean = true,

    //是否支持我的本地存储
    var isDownloadSuppport: Boolean = false,
    //是否支持复制链接
    var isCopyLinkSuppport: Boolean = false
)
