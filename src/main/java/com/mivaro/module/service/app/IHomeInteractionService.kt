package com.mivaro.module.service.app

/**
 * App 主设备相关
 */
interface IHomeInteractionService {
	/**
	 * 和设备通信，获取单个设备状态
	 */
	suspend fun getDeviceStatusByProtocol(did: String?, version: String = "2.1", type: String, key: String): String?
}
