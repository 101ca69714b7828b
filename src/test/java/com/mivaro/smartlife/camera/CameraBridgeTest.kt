/*
 * Runs the indoor camera bridge under Robolectric through four paths: a Flutter method call on the
 * indoor camera channel, a long press on the pairing player view, the fetch of SDK login data over
 * HTTP, and BLE scan results reaching both the pairing list and the Flutter channel. The tests
 * share one StandInServer, which is stopped after each test. They also share two polling helpers:
 * idleUntil runs the main looper in 10 ms steps for about 5 s, and run starts a suspend block and
 * waits through idleUntil for its value. The BLE tests read FenrofenDeviceBleHelper's device list,
 * which lives in a Kotlin object and so keeps its entries from one test to the next.
 */
package com.mivaro.smartlife.camera

import android.dreame.module.api.ApiHost
import android.dreame.module.util.SpUtils
import android.os.Looper
import android.view.MotionEvent
import com.dormelin.ppsplayer.PairPPSGLSurfaceView
import com.mivaro.smartlife.camera.enums.CameraType
import com.fenrofen.sdk.ble.FenrofenBleDevice
import com.mivaro.smartlife.camera.utils.BleDeviceScanCallback
import com.mivaro.smartlife.camera.utils.FenrofenDeviceBleHelper
import com.mivaro.smartlife.camera.utils.fetchLoginExternalData
import com.mivaro.smartlife.flutter.FlutterPluginActivity
import com.mivaro.smartlife.standin.StandInServer
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The camera bridge as the app joins it: MainApplication starts CameraManager, the Flutter host
 * puts IndoorCameraModulePlugin on its channel, and the SDK login data comes from the app's camera
 * backend. The native player libraries can't load here, so CameraManager.init stops at the SDK's
 * log library and the bridge stays uninitialised; MMKV can't load either, so the SDK login itself
 * stops at its user store.
 */
@RunWith(RobolectricTestRunner::class)
class CameraBridgeTest {
    /**
     * One server per test instance; only the login-data test starts it, and its base URL is then
     * stored as the app's API host.
     */
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Checks done up to 500 times. Each round runs the main looper's pending tasks and then sleeps
     * 10 ms, so results posted from background threads get their main-thread part run. At the
     * limit it returns without failing, and the assertion after it reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun flutterLoginCallReachesTheIndoorBridgeWhichIsNotInitialisedWithoutNativeLibraries() {
        // Setting up the activity creates its Flutter engine; by then CameraManager already maps
        // INDOOR to the Fenrofen bridge, as the assertion checks.
        Robolectric.buildActivity(FlutterPluginActivity::class.java).setup().use { screen ->
            assertTrue(CameraManager.getSDK(CameraType.INDOOR) is FenrofenCameraBridge)
            var reply: String? = null
            // The call enters the platform side as if Dart had sent it. Each Result callback
            // records a distinct string, so one assertion tells success, error and notImplemented
            // apart.
            screen.get().flutterEngine!!.dartExecutor.sendToPlatform(FlutterPluginActivity.INDOOR_CAMERA_CHANNEL,
                MethodCall("loginSDK", null), object : MethodChannel.Result {
                    override fun success(result: Any?) { reply = "success $result" }
                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorMessage" }
                    override fun notImplemented() { reply = "notImplemented" }
                })
            idleUntil { reply != null }
            // The bridge answers with success and the value false, not with an error, while it is
            // uninitialised.
            assertEquals("success false", reply)
        }
    }

    /** A long press on the pairing player view reaches its listener on the main thread. */
    @Test
    fun pairPlayerViewReportsALongPressOnTheMainThread() {
        val view = PairPPSGLSurfaceView(RuntimeEnvironment.getApplication()).apply { isCanTouch = true }
        var pressedOn: Thread? = null
        view.setOnSurfaceViewClickListener(object : PairPPSGLSurfaceView.OnSurfaceViewClickListener {
            override fun onClick() {}
            override fun onLongClick(downX: Double, downY: Double) { pressedOn = Thread.currentThread() }
        })
        // Only the down event is sent here. The up event follows after onLongClick has been seen,
        // so the press is still held while the idled looper runs the delayed long-press work.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        idleUntil { pressedOn != null }
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The listener recorded its own thread; matching the main looper's thread shows the
        // callback was delivered there.
        assertEquals(Looper.getMainLooper().thread, pressedOn)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> run(block: suspend () -> T): T {
        val call: Deferred<T> = CoroutineScope(Dispatchers.Unconfined).async { block() }
        idleUntil { call.isCompleted }
        return call.getCompleted()
    }

    /** The SDK login data comes from the app's camera backend; a refusal gives none. */
    @Test
    fun sdkLoginDataIsFetchedFromTheCameraBackendAndARefusalGivesNone() {
        val base = server.start(0)
        SpUtils.put(RuntimeEnvironment.getApplication(), ApiHost.KEY_BASE_URL, base)
        // The success reply holds redirectJson as an object; the check below shows it is handed
        // back re-serialised as a string in redirectJsonString.
        server.reply("POST", "/smart-app/fenrofen-cloud/redirectAndLogin", 200,
            """{"code":0,"success":true,"data":{"redirectJson":{"result":{"apiServer":"a"}},"loginJson":{"result":{"userId":7}}}}""")

        // The !! fails the test at this line if a success reply yields null.
        val data = run { fetchLoginExternalData("u-7", "86") }!!
        assertEquals("""{"result":{"apiServer":"a"}}""", data.redirectJsonString)
        // single() also proves that the one call made exactly one request.
        val call = server.received().single()
        // Both arguments must appear in the body, as uid and phoneCode; the body is passed as the
        // failure message so a mismatch shows it.
        assertTrue(call.body, call.body.contains("\"uid\":\"u-7\"") && call.body.contains("\"phoneCode\":\"86\""))

        // The next call meets this refusal: code 10001 with success false.
        server.reply("POST", "/smart-app/fenrofen-cloud/redirectAndLogin", 200,
            """{"code":10001,"success":false,"msg":"no camera account"}""")
        // A refusal comes back as null, not as a thrown exception.
        assertNull(run { fetchLoginExternalData("u-7", "86") })
    }

    /** A camera found by the BLE scan is kept for pairing and announced on the Flutter channel. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun scannedCameraIsKeptForPairingAndAnnouncedToFlutter() {
        Robolectric.buildActivity(FlutterPluginActivity::class.java).setup().use { screen ->
            val announced = mutableListOf<MethodCall>()
            // This handler takes the Dart side's place on the channel and captures every call the
            // platform sends to Dart; replies are ignored.
            screen.get().flutterEngine!!.dartExecutor.setDartHandler(FlutterPluginActivity.INDOOR_CAMERA_CHANNEL) { call, _ -> announced.add(call) }

            // Two separate callback instances report the same camera twice.
            BleDeviceScanCallback().scanning(FenrofenBleDevice("Cam", "AA:BB", "SN42"))
            BleDeviceScanCallback().scanning(FenrofenBleDevice("Cam", "AA:BB", "SN42"))
            // The announcements reach the channel only once the main looper is idled.
            ShadowLooper.idleMainLooper()

            assertEquals(listOf("SN42"), FenrofenDeviceBleHelper.fenrofenBleDevices.map { it.sn })
            assertEquals("onBluetoothDeviceFound", announced.last().method)
            assertEquals("SN42", announced.last().argument<String>("deviceId"))
            // Two announcements for two reports: the duplicate is dropped from the pairing list
            // but still sent to Flutter.
            assertEquals(2, announced.size)
        }
    }

    /** A nearby BLE device that advertises no serial doesn't stop a camera scanned again from being announced. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun deviceWithoutSerialDoesNotStopACamerasRescan() {
        Robolectric.buildActivity(FlutterPluginActivity::class.java).setup().use { screen ->
            val announced = mutableListOf<MethodCall>()
            screen.get().flutterEngine!!.dartExecutor.setDartHandler(FlutterPluginActivity.INDOOR_CAMERA_CHANNEL) { call, _ -> announced.add(call) }

            // Emptied first so a camera kept by the earlier scan test can't be counted here, and
            // emptied again in finally for later tests.
            FenrofenDeviceBleHelper.clearDevices()
            try {
                BleDeviceScanCallback().scanning(FenrofenBleDevice(null, "CC:DD", null))
                BleDeviceScanCallback().scanning(FenrofenBleDevice("Cam", "AA:BB", "SN42"))
                BleDeviceScanCallback().scanning(FenrofenBleDevice("Cam", "AA:BB", "SN42"))
                ShadowLooper.idleMainLooper()

                // The serial-less device and the camera are each kept once, so the camera's repeat
                // is still recognised while a null serial is in the list.
                assertEquals(listOf(null, "SN42"), FenrofenDeviceBleHelper.fenrofenBleDevices.map { it.sn })
                // All three reports are announced, including the one without a serial.
                assertEquals(3, announced.size)
            } finally {
                FenrofenDeviceBleHelper.clearDevices()
            }
        }
    }
}
