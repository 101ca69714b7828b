/*
 * Runs the Wi-Fi provisioning step by exchanging UDP messages with a device over its access point.
 * The integer sendStep is the shared state: it decides which request sendConnectionReq sends and
 * which replies udpCallback accepts. The flow runs in this order: stepCreate, then the
 * last-fail-code read, then handler message 14002. That message starts connectionReqJob, a
 * coroutine that resends the current request every three seconds. Each accepted reply moves
 * sendStep forward, cancels the job and starts a new one. It ends either in sendDataError or in
 * queryDeviceConfigNetResultSuccess, which hands over to the pair-state check step.
 */
package com.mivaro.smartlife.config.step

import android.dreame.module.event.EventDisconnectAp
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import android.dreame.module.ext.ssidConvertDeviceModel
import android.dreame.module.trace.EventCommonHelper
import android.dreame.module.trace.ModuleCode
import android.dreame.module.trace.PairNetEventCode
import android.dreame.module.util.LogUtil
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.mivaro.feature.connect.trace.BuriedConnectHelper
import com.mivaro.feature.connect.trace.EventConnectPageHelper
import com.mivaro.feature.connectv2.config.step.SendDataParamsV2
import com.mivaro.feature.connectv2.config.step.SmartStepConnectDeviceApManager
import com.mivaro.feature.connectv2.config.step.UdpSendCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class StepSendDataWifiV2: BaseStepSendDataWifi() {
    /**
     * Lazily built on first use; it supplies the JSON payloads for the connection, router and
     * net-state requests.
     */
    private val sendDataParam:SendDataParamsV2 by lazy {
        SendDataParamsV2()
    }

    /**
     * Holds at most one live resend loop; each stage change cancels it before assigning a new
     * launch, so two loops never share the same reference.
     */
    override var connectionReqJob: Job? = null
    /**
     * Stays null until a response_connection reply arrives; while it is null, sendConnectionReq
     * keeps asking for the connection instead of sending router settings.
     */
    private var serverKeyValue: String? = null

    /**
     * Cleared at the start of each fail-code read; lost_fail_code then takes the raw code string,
     * and both are attached to the success event.
     */
    private var lost_model = ""
    private var lost_fail_code = ""

    private val udpCallback = object : UdpSendCallback {
        override fun onError(errorMsg: String, e: Exception?) {
            super.onError(errorMsg, e)
            LogUtil.e(
                tag, "udpClientListener onError: stepRunning: $isStepRunning  $errorMsg  -----  ${e?.localizedMessage} "
            )
            // Errors that arrive after the step has stopped are only logged.
            if (!isStepRunning) return
            // At 91 (router reply received) or 92 (polling net state), a send error is routed to
            // the success path rather than to sendDataError.
            if (sendStep == 91 || sendStep == 92) {
                LogUtil.e(tag, "sendData onError queryDeviceConfigNetResultSuccess: ${e?.localizedMessage}")
                queryDeviceConfigNetResultSuccess()
            }
        }

        override fun onReceiveFailed(errorMsg: String?, e: Exception) {
            super.onReceiveFailed(errorMsg, e)
            LogUtil.e(tag, "sendData onReceiveFailed: ${e.localizedMessage}")
            // Unlike onError, this does not check isStepRunning, and it reacts only at 91.
            if (sendStep == 91) {
                LogUtil.e(tag, "sendData onReceiveFailed queryDeviceConfigNetResultSuccess: ${e.localizedMessage}")
                queryDeviceConfigNetResultSuccess()
            }
        }

        override fun onReceiveSuccess(data: String) {
            super.onReceiveSuccess(data)
            LogUtil.i(tag, "sendData onReceiveSuccess: thread: ${Thread.currentThread().name} ,data: $data")
            try {
                val json = JSONObject(data)
                val method = json.optString("method")
                if ("response_connection" == method) {
                    //收到设备 ID 与密钥，开始配置路由
                    sendStep = 90
                    receiveDeviceNewFeature(json)
                    connectionReqJob?.cancel("connect success")
                    connectionReqJob = null
                    val deviceId = json.optString("did")
                    val value = json.optString("value")
                    StepData.deviceId = deviceId
                    // The model is derived from the SSID the phone is joined to, which is the
                    // device's access point at this point.
                    StepData.deviceModel = currentConnectedSsid().ssidConvertDeviceModel() ?: ""
                    serverKeyValue = value
                    LogUtil.i(
                        tag,
                        "configureRouterParam: router request: StepData.deviceId: ${StepData.deviceId}" +
                                "  ,serverKeyValue: $serverKeyValue"
                    )
                    // The new loop's first send happens immediately, so router settings go out
                    // without waiting three seconds.
                    connectionReqJob = launch { runSendConnectionJob() }
                } else if ("response_router" == method) {
                    LogUtil.i(tag, "onReceive: router request success, to waiting device connect mqtt server data: $data")
                    sendStep = 91
                    val code = json.optString("code")
                    // Any non-empty code other than "0" fails the step. A missing code falls
                    // through to the protocol branches.
                    if (code.isNotEmpty() && code != "0") {
                        sendDataError(code, "机器返回的错误码:$code")
                    } else if (isNewProtocol) {
                        onRouterResponse()
                        sendStep = 92
                        connectionReqJob?.cancel("mqtt success")
                        connectionReqJob = null
                        LogUtil.i(tag, "onReceive: device connect mqtt server code data: $data")
                        // Uses getString, so a reply with no "code" field throws JSONException and
                        // ends in the catch block's sendDataError.
                        if (json.getString("code") == "0") {
                            //继续查询设备联网状态
                            connectionReqJob = launch { runSendConnectionJob(30) }
                        } else {
                            sendDataError("-1", "config_router error")
                        }
                    } else {
                        // The older protocol treats the router reply as the finish. It releases
                        // the AP manager and skips net-state polling.
                        sendStep = 100
                        if (connectionReqJob?.isActive == true) {
                            connectionReqJob?.cancel("config router success")
                            connectionReqJob = null
                        }
                        LogUtil.i("-----SmartStepConnectDeviceApManager.dispose----STEP_SEND_FINISH")
                        SmartStepConnectDeviceApManager.dispose()
                        onSendFinish()
                    }
                } else if ("send_net_state" == method || "response_net_state" == method) {
                    // Net-state messages are ignored until the router reply has set stage 91.
                    if (sendStep < 91) {
                        LogUtil.i(tag, "onReceive: sendStep < STEP_SEND_SETTING_SUCCESS: $sendStep")
                        return
                    }
                    // Stages 93 and 94 are final, so duplicate or late reports cannot trigger a
                    // second success or failure.
                    if (sendStep == 93 || sendStep == 94) {
                        LogUtil.i(tag, "onReceive: sendStep = STEP_NET_STATE_SUCCESS|STEP_NET_STATE_FAIL: $sendStep")
                        return
                    }
                    //设备仍处于 AP 模式，继续等待
                    if ("send_net_state" == method && json.optString("net_state") == "AP_MODE") {
                        return
                    }
                    // Any other net-state report keeps polling at stage 92. If its code is empty,
                    // the running job continues resending requestNetState.
                    sendStep = 92
                    LogUtil.i(tag, "onReceive: device connect mqtt server code data: $data")
                    val code = json.optString("code")
                    val netState = json.optString("net_state")
                    if (code.isNotEmpty()) {
                        connectionReqJob?.cancel("mqtt success")
                        connectionReqJob = null
                        // Only code "1" counts as online. The device AP is announced as
                        // disconnected before handing over to the pair step.
                        if (code == "1") {
                            sendStep = 93
                            EventBus.getDefault().post(EventDisconnectAp())
                            queryDeviceConfigNetResultSuccess()
                        } else {
                            sendStep = 94
                            sendDataError(code, "机器返回的错误码:$netState")
                        }
                    }
                }
            } catch (e: JSONException) {
                // A malformed reply is recorded as a step error and fails the step, whatever the
                // current stage.
                EventConnectPageHelper.insertStepErrorEntity(
                    context.hashCode().toString(), 3, 0, "JSONException", Log.getStackTraceString(e)
                )
                e.printStackTrace()
                LogUtil.e(tag, "onReceive parse json error, json: $data")
                sendDataError("-1", e.message ?: "")
            }
        }
    }

    /**
     * Only logs the model and then starts the fail-code read, which eventually posts 14002 to
     * begin sending.
     */
    private fun createStep() {
        LogUtil.i(tag, "createStep testSocketConnect ${StepData.productModel}")
        socketReadRobotLastFailCode()
    }

    private fun socketReadRobotLastFailCode() {
        // Stages 1 to 4 track the read. Every path ends at stage 10, which is below 90, so the
        // first request sent is always requestConnectionParam.
        sendStep = 1

        lost_model = ""
        lost_fail_code = ""
        SmartStepConnectDeviceApManager.socketReadRobotLastFailCode { isSuccess, smg ->
            sendStep = 2

            LogUtil.i(tag, "createStep socketReadRobotLastFailCode: $isSuccess ,smg: $smg")
            // A failed read does not stop provisioning; it records an error entity and still posts
            // 14002.
            if (!isSuccess) {
                sendStep = 10

                EventConnectPageHelper.insertStepErrorEntity(context.hashCode().toString(), 1, 0, "TEST", smg?:"")
                handler.sendEmptyMessage(14002)
                return@socketReadRobotLastFailCode
            } else {
                lost_model = ""
                lost_fail_code = smg?:""

                handleLastFailCode(smg?:"")

                // A code of "0" skips the log read.
                if ("0" == smg) {
                    sendStep = 10

                    handler.sendEmptyMessage(14002)
                    return@socketReadRobotLastFailCode
                }
                sendStep = 3
                // The log contents and success flag are ignored; the callback only advances the
                // stage and posts 14002.
                SmartStepConnectDeviceApManager.socketReadRobotLastFailLog { _, _ ->
                    sendStep = 4

                    sendStep = 10

                    handler.sendEmptyMessage(14002)
                }
            }
        }
    }

    /**
     * Turns the raw code into two integers for the event record. For example, "12_5" gives 12 and
     * 5, "12_x" gives 12 and -1, "7" gives 7 and 0, and "abc" gives -1 and 0.
     */
    private fun handleLastFailCode(smg: String){
        //失败码可能带有 "_" 分隔的详细码
        if (smg.contains("_")) {
            val detailArr = smg.split("_")
            val lastFailCode = if (TextUtils.isDigitsOnly(detailArr[0])) detailArr[0].toIntOrNull() ?: -1 else -1
            val detailLost = if (detailArr.size >= 2 && TextUtils.isDigitsOnly(detailArr[1])) detailArr[1].toIntOrNull() ?: -1 else -1

            EventCommonHelper.eventCommonPageInsert(8, 3, "", "", lastFailCode, detailLost, smg)
        } else {
            val lastFailCode = if (TextUtils.isDigitsOnly(smg)) smg.toIntOrNull() ?: -1 else -1

            EventCommonHelper.eventCommonPageInsert(8, 3, "", "", lastFailCode, 0, smg)
        }
    }

    /**
     * Sends once, then num more times at three-second intervals, then waits three more seconds and
     * fails. With the default 10, that is 11 sends and an error about 33 seconds in. The loop only
     * ends early by being cancelled when a reply changes stage.
     */
    suspend fun runSendConnectionJob(num: Int = 10) {
        //发送第一次连接
        sendConnectionReq()

        // 重试 num 次
        (0 until num)
            .asFlow() // 使用 asFlow() 将范围转换为 Flow
            .onEach { delay(3000L) } // 延迟 3 秒
            .flowOn(Dispatchers.IO) // 指定在 IO 调度器上执行
            .collect { sendConnectionReq() }


        // 没有响应，退出
        delay(3000L)

        sendDataError("-1", "发送数据失败")
    }

    /**
     * Chooses the request from the stored credentials and the stage. With credentials set and a
     * stage other than 90, 91 or 92, nothing is sent on that tick.
     */
    private fun sendConnectionReq() {
        val key = serverKeyValue
        // An empty but non-null key still counts as present, because optString returns "" for a
        // missing value.
        if (StepData.deviceId.isBlank() || key == null) {
            val routerReq = sendDataParam.requestConnectionParam()
            LogUtil.i(
                tag, "sendData requestConnectionParam json: deviceId: ${StepData.deviceId}" +
                        "   ,serverKeyValue:  ${serverKeyValue} , requestConnectionParam: $routerReq"
            )
            SmartStepConnectDeviceApManager.sendMessage(routerReq, 3000, udpCallback)
        } else {
            if (sendStep == 90) {
                val routerReq = sendDataParam.configureRouterParam(StepData.deviceId, key)
                LogUtil.i(
                    tag,
                    "sendData sendConnectionReq configureRouterParam json: deviceId: ${StepData.deviceId}" +
                            " ,serverKeyValue: ${key}" +
                            " ,routerReq: $routerReq"
                )
                SmartStepConnectDeviceApManager.sendMessage(routerReq, 3000, udpCallback)
            } else if (sendStep == 91 || sendStep == 92) {
                val routerReq = sendDataParam.requestNetState()

                LogUtil.i(
                    tag,
                    "sendData sendConnectionReq requestNetState json: deviceId: ${StepData.deviceId}" +
                            " ,serverKeyValue: ${key}" +
                            " ,routerReq: $routerReq"
                )
                SmartStepConnectDeviceApManager.sendMessage(routerReq, 3000, udpCallback)
            }
        }
    }

    override fun registerNetChange(): Boolean {
        return false
    }

    override fun stepName(): SmartStepConfig.Step {
        return SmartStepConfig.Step.STEP_SEND_DATA_WIFI_V2
    }

    /**
     * Only message 14002 is handled. It starts a fresh default resend loop without checking for an
     * existing one.
     */
    override fun handleMessage(msg: Message) {
        if (!isStepRunning) return
        LogUtil.d(tag, "handleMessage ${msg.what}")
        when (msg.what) {
            14002 -> {
                connectionReqJob = launch {
                    runSendConnectionJob()
                }
            }
        }
    }

    override fun maxRetryCount(): Int {
        return 0
    }

    /**
     * Clears the AP manager callback first, so late UDP replies no longer reach udpCallback, and
     * then stops any active loop.
     */
    override fun stepDestroy() {
        SmartStepConnectDeviceApManager.resetCallback()
        if (connectionReqJob?.isActive == true) {
            connectionReqJob?.cancel("stepDestroy")
            connectionReqJob = null
        }
    }

    override fun gotoNextManualStep(reason: String, manualReason: Int) {
        LogUtil.i(tag, "gotoNextManualStep: $reason")
        val stepResultMsg1 = Message.obtain()
        // Reports the transform stage as failed with code 16 and passes the given reason as the
        // message.
        val stepResult1 = StepResult(StepType.STEP_TRANSFORM, StepState.FAILED, 16, message = reason)
        stepResultMsg1.obj = stepResult1
        handler.sendMessage(stepResultMsg1)
    }

    override fun stepCreate() {
        //判断当前Wi-Fi是否是设备Wi-Fi
        val currentSSID = getConnectedSsid(context)
        // Both outcomes post a STEP_CONNECT result, but the step carries on to the transform start
        // and createStep either way.
        val isDeviceWifi = isDeviceWifi(currentSSID, startByQR = true, isNewProtocol = true)
        if (isDeviceWifi) {
            val stepResultMsg1 = Message.obtain()
            val stepResult1 = StepResult(StepType.STEP_CONNECT, StepState.SUCCESS)
            stepResultMsg1.obj = stepResult1
            handler.sendMessage(stepResultMsg1)
        } else {
            val stepResultMsg1 = Message.obtain()
            val stepResult1 = StepResult(StepType.STEP_CONNECT, StepState.FAILED)
            stepResultMsg1.obj = stepResult1
            handler.sendMessage(stepResultMsg1)
        }
        val msg = Message.obtain()
        val stepResult2 = StepResult(
            StepType.STEP_TRANSFORM, StepState.START
        )
        msg.obj = stepResult2
        handler.sendMessage(msg)
        createStep()
    }

    private fun queryDeviceConfigNetResultSuccess() {
        sendStep = 100

        // The cost is measured in whole seconds since startTime, so 47,500 ms becomes 47. It is
        // stored in the event's errorCode field.
        val cost = (SystemClock.elapsedRealtime() - startTime) / 1000
        EventCommonHelper.eventCommonPageInsert(
            moduleCode = ModuleCode.PairNetNew.code,
            pageStep = PairNetEventCode.UdpTransport.code,  //step
            device_mac = this.hashCode(),  //device mac
            device_id = StepData.deviceId,
            model = StepData.deviceModel(),
            type = 1, //type
            errorCode = cost.toInt(),  //code
            session_id = BuriedConnectHelper.currentSessionID(),
            lost_model = lost_model,
            lost_code = lost_fail_code,
        )

        // Cancelling here stops the resend loop. Without it, the loop would go on to call
        // sendDataError after the step had already succeeded.
        connectionReqJob?.cancel("stepDestroy")
        connectionReqJob = null

        val stepResultMsg1 = Message.obtain()
        val stepResult1 = StepResult(StepType.STEP_PAIR, StepState.START)
        stepResultMsg1.obj = stepResult1
        handler.sendMessage(stepResultMsg1)

        // The retry count is reset before leaving the AP Wi-Fi and moving on. The next step is
        // chosen by isNewProtocol, matching the router-reply branch above.
        resetRetryCount(stepName())
        //断开Wi-Fi连接
        disconnectWifi()
        if (isNewProtocol) {
            nextStep(SmartStepConfig.Step.STEP_CHECK_DEVICE_PAIR_STATE_V2)
        } else {
            nextStep(SmartStepConfig.Step.STEP_CHECK_DEVICE_PAIR_STATE)
        }
    }

}
