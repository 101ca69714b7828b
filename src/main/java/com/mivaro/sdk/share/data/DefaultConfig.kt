package com.mivaro.sdk.share.data

/**
 * The share configuration initSdk uses when none is given. No platform app keys are in the tree,
 * so every key is empty and the platforms that need one (WeChat, QQ, Weibo) stay unconnected.
 */
val defaultConfig: ShareConfig = ShareConfig("", "", "", "", "", "", "")
