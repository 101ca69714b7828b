package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.video

/**
 * 后台数据接口内容的实体
 *
 */
data class CommandResponse(
  val status: Int?,
  val appConnectNum: Int?,
  val maxConnectNum: Int?
)
