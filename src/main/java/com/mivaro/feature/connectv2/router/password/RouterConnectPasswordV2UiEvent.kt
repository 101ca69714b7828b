/*
 * Declares the one-off events the router password step can emit; as a sealed class, every event is
 * one of these six, and only ShowToast carries data, a nullable message.
 */
package com.mivaro.feature.connectv2.router.password

import com.mivaro.module.base.mvi.UiEvent

sealed class RouterConnectPasswordV2UiEvent : UiEvent {
    data class ShowToast(val message: String?) : RouterConnectPasswordV2UiEvent()//显示文本框
    object InputRouterWifi : RouterConnectPasswordV2UiEvent()//输入路由名称
    object ShowDeviceApDisconnect : RouterConnectPasswordV2UiEvent()//连接状态异常弹窗
    object ShowScanRouterWifi : RouterConnectPasswordV2UiEvent()//弹出选择Wi-Fi
    object Success : RouterConnectPasswordV2UiEvent()//配网成功
    object ShowConfirmNoPassword : RouterConnectPasswordV2UiEvent()//显示是否确定设置无密码路由配网弹窗
}
