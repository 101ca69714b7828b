package com.mivaro.smartlife.camera.rn

import android.dreame.module.api.ApiHost
import android.dreame.module.bean.UserInfoBean
import android.dreame.module.manager.AccountManager
import android.dreame.module.util.SpUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.dormelin.ppsplayer.CameraPlayerListener
import com.dormelin.ppsplayer.PrtpCameraPlayer
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.FenrofenSdk
import com.fenrofen.sdk.FenrofenSmartSdk
import com.fenrofen.sdk.UserRequestManager
import com.fenrofen.sdk.utils.CloudPlaybackUtil
import android.dreame.module.rn.RNActivity
import com.mivaro.smartlife.camera.rn.bridge.FenrofenCloudPlayerModule
import com.mivaro.smartlife.camera.rn.bridge.FenrofenPlayerModule
import com.mivaro.smartlife.camera.rn.bridge.P2PClientNativeModule
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.mivaro.smartlife.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/**
 * The camera's React Native modules as the JS side calls them, with a promise. React Native's
 * native maps can't load here, so the test hands out its Java-only map for Arguments.createMap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraRnModulesTest.JavaOnlyArguments::class, CameraRnModulesTest.ConnectedPlayer::class],
    instrumentedPackages = ["com.facebook.react.bridge", "com.dormelin.ppsplayer"])
class CameraRnModulesTest {
    @Implements(Arguments::class)
    class JavaOnlyArguments {
        companion object {
            @JvmStatic
            @Implementation
            fun createMap(): WritableMap = JavaOnlyMap()
        }
    }

    /** A P2P player with a live link, without its native library: it keeps the data points it is sent. */
    @Implements(PrtpCameraPlayer::class)
    class ConnectedPlayer {
        companion object {
            var sent: String? = null

            @JvmStatic
            @Implementation
            fun __staticInitializer__() {}
        }

        @Implementation
        fun isConnected() = true

        @Implementation
        fun setDeviceParam(paramsJson: String, listener: CameraPlayerListener) {
            sent = paramsJson
            listener.PPSuccessHandler("")
        }
    }

    /** What a JS promise receives: the resolved value, or "reject code: message". */
    class JsPromise : Promise {
        var resolved: Any? = null
        var rejected: String? = null
        val settled get() = resolved != null || rejected != null
        override fun resolve(value: Any?) { resolved = value }
        override fun reject(code: String?, message: String?) { rejected = "$code: $message" }
        override fun reject(code: String?, throwable: Throwable?) = reject(code, throwable?.message)
        override fun reject(code: String?, message: String?, throwable: Throwable?) = reject(code, message)
        override fun reject(throwable: Throwable?) = reject(null, throwable?.message)
        override fun reject(throwable: Throwable?, userInfo: WritableMap?) = reject(null, throwable?.message)
        override fun reject(code: String?, userInfo: WritableMap) = reject(code, null as String?)
        override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code, throwable?.message)
        override fun reject(code: String?, message: String?, userInfo: WritableMap) = reject(code, message)
        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code, message)
        @Deprecated("") override fun reject(message: String?) = reject(null, message)
    }

    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
        FenrofenDeviceManager.deviceControllers.clear()
        FenrofenDeviceManager.deviceInfoCache.clear()
    }

    private fun settle(call: (Promise) -> Unit): JsPromise {
        val promise = JsPromise()
        call(promise)
        for (i in 0 until 500) {
            if (promise.settled) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return promise
    }

    /** The modules as RNActivity's package list hands them to React Native. */
    private inline fun <reified T> module(): T =
        RNActivity.getPackages().filterIsInstance<FenrofenReactPackage>().single()
            .createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
            .filterIsInstance<T>().single()

    /** The activation code comes from the camera backend; a refusal rejects the promise. */
    @Test
    fun activationCodeResolvesWithTheBackendsCodeAndARefusalRejects() {
        SpUtils.put(RuntimeEnvironment.getApplication(), ApiHost.KEY_BASE_URL, server.start(0))
        AccountManager.saveUserInfo(UserInfoBean().apply { uid = "u-7" })
        server.reply("POST", "/smart-app/fenrofen-cloud/findUnUsedCode", 200,
            """{"code":0,"success":true,"data":{"code":"AC-991","type":"185100008"}}""")

        val ok = settle { module<P2PClientNativeModule>().getActivationCode(1, "AC-1", it) }
        val map = ok.resolved as JavaOnlyMap
        assertEquals(0, map.getInt("code"))
        assertEquals("AC-991", map.getString("data"))
        val sent = server.received().single().body
        assertTrue(sent, sent.contains("\"uid\":\"u-7\"") && sent.contains("\"oldCode\":\"AC-1\""))

        server.reply("POST", "/smart-app/fenrofen-cloud/findUnUsedCode", 200,
            """{"code":10001,"success":false,"msg":"no code"}""")
        assertEquals("-1: error", settle { module<P2PClientNativeModule>().getActivationCode(1, "AC-1", it) }.rejected)
    }

    /** The player module needs the device's session; with none the call is refused with the code's error. */
    @Test
    fun playerCallWithoutADeviceSessionRejects() {
        val promise = settle { module<FenrofenPlayerModule>().getPlaybackVideoDaysInMonth(1, 3, 2024, it) }
        assertEquals("-1: deviceController or param is null", promise.rejected)
    }

    /** A playback rate reaches the device as the speed data point's channel and speed. */
    @Test
    fun playRateIsSentAsTheSpeedOnTheCamerasChannel() {
        FenrofenDeviceManager.deviceInfoCache["d-2"] = CameraInfo().apply { nvrChannelId = 2 }
        FenrofenDeviceManager.setCurrentDeviceId("d-2")

        assertEquals(0, (settle { module<FenrofenPlayerModule>().setPlayRate(1, 1.5, it) }.resolved as JavaOnlyMap).getInt("code"))
        val speed = JSONObject(JSONObject(ConnectedPlayer.sent!!).getString("1037"))
        assertEquals(2, speed.getInt("channel"))
        assertEquals(1.5, speed.getDouble("speed"), 0.0)
    }

    /**
     * A day's short video is fetched from the camera cloud and its list resolves the promise. The
     * SDK's request manager is made again before the SDK has a context, so it comes without the
     * MMKV user store, as in the SDK's own tests.
     */
    @Test
    fun cloudShortVideoResolvesWithTheCloudsVideoList() {
        for ((owner, field) in listOf(FenrofenSdk::class.java to "instance", UserRequestManager::class.java to "mUserRequestManager")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        UserRequestManager.getInstance()
        FenrofenSdk.init(RuntimeEnvironment.getApplication(), null)
        FenrofenSmartSdk.apiServer = server.start(0)
        CloudPlaybackUtil.getShortVideoMin("""{"videoTimeRecordList":[{"StartHour":9,"StartMinute":5}]}""")
        server.reply("GET", "/v3/app/cloud/video/oss/info", 200,
            """{"resultCode":1001,"result":{"vedioInfo":[{"url":"https://v.example/1.ts","duration":6}]}}""")

        val promise = settle { module<FenrofenPlayerModule>().getCloudShortVideo(1, "d-1", 0, 7, 3, 2024, it) }
        val data = (promise.resolved as JavaOnlyMap).getString("data")!!
        assertTrue(data, data.contains("https://v.example/1.ts"))
        assertTrue(server.received().single().query.contains("index=202403070905"))
    }

    /** A cloud player call before any cloud video named its device is refused, not left pending. */
    @Test
    fun cloudPlayerCallWithoutADeviceRejects() {
        val promise = settle { module<FenrofenCloudPlayerModule>().pauseCloudVideo(1, it) }
        assertEquals("-1: device id is null or blank", promise.rejected)
    }
}
