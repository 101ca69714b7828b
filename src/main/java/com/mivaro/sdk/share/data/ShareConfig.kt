/*
 * Holds the app IDs, keys and redirect URL for several share platforms, plus one on/off flag per
 * share target. The keys are fixed at construction, while the flags are vars that can be changed
 * later on the same instance.
 */
package com.mivaro.sdk.share.data

 /**
  * The seven ID, key and redirect parameters have no defaults, so callers must supply them. By
  * default, DingTalk, Feishu, download and copy-link are off and every other target is on. As a
  * data class, equals and hashCode include the mutable flags, so changing a flag alters the hash
  * of an instance already stored in a hashed collection.
  */
 data class ShareConfig(val wxAppId: String, val wxAppKey: String,
                       val qqAppId: String, val qqAppKey: String,
                       val sinaAppId: String, val sinaAppKey: String, val sinaRedirectUrl: String
                       , val redBookID:String  = "", val douYinClientKey:String = "YOUR_DOUYIN_CLIENT_KEY",
                       var isQQSuppport: Boolean = true,   //qq分享是否支持
                       var isQZoneSuppport:Boolean = true,    //qq空间是否支持
                       var isDingTalkSuppport: Boolean = false,  //钉钉是否支持
                       var isWBSuppport: Boolean = true,   //微博是否支持
                       var isWXSuppport: Boolean = true,   //微信是否支持
                       var isFeishuSuppport: Boolean = false,    //飞书是否支持
                       var isRedBookSuppport: Boolean = true,    //小红书是否支持
                       var isDouYinSuppport: Boolean = true,    //抖音分享是否支持
                       var isDouYinFriendSuppport: Boolean = true,    //抖音私信好友是否支持
                       var isFacebookSuppport: Boolean = true,    //facebook是否支持
                       var isInsSuppport: Boolean = true,    //instagram是否支持
                       var isXSuppport: Boolean = true,    //x平台是否支持
                       var isDownloadSuppport: Boolean = false, //下载图片是否支持
                       var isCopyLinkSuppport: Boolean = false, //复制链接是否支持
)
