/*
 * Scans a QR code with the camera or decodes one from a picked album image, then turns the text
 * into either a direct result or a connect flow. Each decoded text comes through onScanResult,
 * which the resultHandled flag lets through once per scan. JSON with "ip" and "projects" keys goes
 * straight back to the caller as "extra_result". A URI from one of two known hosts is parsed into
 * a key map, and its model is looked up in the product list before PrepareConnectActivity is
 * opened. Album decoding runs against a three-second countdown that shows the error dialog if no
 * result arrives first.
 */
package com.mivaro.smartlife.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.dreame.module.base.permission.FeedbackHistoryEvent
import android.dreame.module.bean.BaseHttpResult
import android.dreame.module.bean.ProductListContent
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.ApiManager
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.net.AuthService
import android.dreame.module.util.LogUtils
import android.dreame.module.util.MatisseImageEngine
import android.dreame.module.util.permission.PermissionTipDialog
import android.dreame.module.click.ViewClickUtils
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import com.mivaro.module.base.mvvm.activity.BaseVbActivity
import com.mivaro.module.base.ui.loading.LoadingDialog
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityQrScanBinding
import com.mivaro.tools.step.qrcodecore.QRCodeView
import com.google.gson.JsonParser
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Acts as the scanner view's delegate and as a CoroutineScope whose context comes from its own
 * MainScope.
 */
class QRScanActivity : BaseVbActivity<ActivityQrScanBinding>(), QRCodeView.Delegate, CoroutineScope {

    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext


    /**
     * Watchdog for album decoding: started in onActivityResult and cancelled by onScanResult and
     * queryProductAndConnect.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Shown when a permission is denied permanently; the positive button opens the app's system
     * permission page and the other just dismisses.
     */
    private fun showPermissionDialog(
        message: String = getString(R.string.common_permission_storage)
    ) {
        BottomConfirmDialog(this).show(
            getString(R.string.common_permission_fail_3, message),
            getString(R.string.common_permission_goto),
            getString(R.string.cancel),
            {
                it.dismiss()
                gotoSettings = true
                XXPermissions.startPermissionActivity(
                    this@QRScanActivity,
                    Permission.READ_EXTERNAL_STORAGE
                );
            }, {
                android.util.Log.d(TAG, "onGranted: permission cancel setting to STEP_MANUAL_CONNECT")
                it.dismiss()
            })
    }

    /**
     * Cancels any running timer first so only one can reach onFinish; onTick does nothing, so only
     * the 3000 ms total matters.
     */
    private fun startCountDown(millisInFuture: Long = 3000, countDownInterval: Long = 1000) {
        cancelCountDown()
        countDownTimer = object : CountDownTimer(
            millisInFuture,
            countDownInterval
        ) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                showRecognizeError()
            }
        }.also {
            it.start()
        }
    }

    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    /**
     * Short 200 ms buzz given for every non-null scan result, before its content is checked.
     */
    private fun vibrate2() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }


    private var flashlightOn = false
    private var gotoSettings = false

    /**
     * Set by the first onScanResult of a scan so later callbacks are ignored; only the Retry
     * button and restartScanRunnable clear it.
     */
    private var resultHandled = false

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Both ivLeft and tvTouch finish with RESULT_CANCELED, and tvRight starts the album path. The
     * scan rect stays hidden here because camera and spotting start in onResume.
     */
    override fun initViews() {
        getBinding().zXingView.setDelegate(this)
        getBinding().zXingView.hideScanRect()
        ViewClickUtils.setOnClickListener(
            getBinding().tvFlashlight,
            block = {
                if (XXPermissions.isGranted(this, Permission.CAMERA)) {
                    if (flashlightOn) {
                        getBinding().zXingView.closeFlashlight()
                        getBinding().tvFlashlight.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            ContextCompat.getDrawable(this, R.drawable.qr_ic_flight_off),
                            null,
                            null
                        )
                    } else {
                        getBinding().zXingView.openFlashlight()
                        getBinding().tvFlashlight.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            ContextCompat.getDrawable(this, R.drawable.qr_ic_flight_on),
                            null,
                            null
                        )
                    }
                    // Flipped after the icon is set, so the icon always matches the state just
                    // applied.
                    flashlightOn = !flashlightOn
                }
            })
        ViewClickUtils.setOnClickListener(getBinding().ivLeft, block = {
            setResult(Activity.RESULT_CANCELED)
            finish()
        })
        ViewClickUtils.setOnClickListener(getBinding().tvTouch, block = {
            setResult(Activity.RESULT_CANCELED)
            finish()
        })
        ViewClickUtils.setOnClickListener(getBinding().tvRight, block = {
            requestStoragePermission()
        })
    }

    /**
     * With permission granted the album opens at once; otherwise a tip dialog comes first, and its
     * confirm callback makes the actual request. With showToast false and no permission nothing
     * happens.
     */
    private fun requestStoragePermission(showToast: Boolean = true) {
        if (XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)) {
            openAlbum()
        } else if (showToast) {
            PermissionTipDialog.show(
                baseContext,
                R.string.Toast_SystemServicePermission_CameraPhoto,
                null
            ) {

                XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(object : FeedbackHistoryEvent {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            if (all) {
                                openAlbum()
                            }
                        }

                        override fun onPermissionDenied(permissions: List<String>, never: Boolean): Boolean {
                            if (never) {
                                showPermissionDialog()
                            } else {
                                ToastUtils.show(getString(R.string.get_permission_error))
                            }
                            return true
                        }
                    })
            }
        }
    }

    /**
     * Picks exactly one WEBP, BMP, JPEG or PNG image with capture off and portrait orientation.
     * Request code 10001 is matched in onActivityResult.
     */
    private fun openAlbum() {
        Matisse.from(this)
            .choose(MimeType.of(MimeType.WEBP, MimeType.BMP, MimeType.JPEG, MimeType.PNG))
            .showSingleMediaType(true)
            .capture(false)
            .captureStrategy(
                CaptureStrategy(
                    false,
                    "${packageName}.fileprovider"
                )
            )
            .theme(R.style.Matisse_Dracula).countable(true).maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).imageEngine(MatisseImageEngine())
            .forResult(10001)
    }

    /**
     * Only a RESULT_OK reply to 10001 is handled. The first selected path is decoded by the
     * scanner view, which reports through onScanResult, and the countdown shows the error dialog
     * if that takes longer than three seconds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            val localSelectedMedia = Matisse.obtainPathResult(data)[0]
            LogUtils.log(TAG, "onActivityResult: $localSelectedMedia")
            getBinding().zXingView.decodeQRCode(localSelectedMedia)
            startCountDown()
        }
    }

    override fun onCameraStateChanged(open: Boolean) {

    }

    override fun onScanCameraError() {
        com.blankj.utilcode.util.LogUtils.e(TAG, "打开相机出错")
    }

    companion object {
        const val TAG = "QRScanActivity"

        /**
         * Keys of the map built by parseQrUri; KEY_QR_PID is filled only for the home.mi.com host.
         */
        const val KEY_QR_RESULT = "param_qr_result"
        const val KEY_QR_MAC = "param_qr_mac"
        const val KEY_QR_MODEL = "param_qr_model"
        const val KEY_QR_PID = "param_qr_pid"
        const val KEY_QR_NAME = "param_qr_name"
        const val KEY_QR_TYPE = "param_qr_type"

        /**
         * Extra used by openPrepareConnect to pass the name built from the QR code.
         */
        const val KEY_DEVICE_WIFI_NAME = "device_wifi_name"
        const val KEY_DEVICE_SC_TYPE = "device_scType"
    }


    /**
     * Only the first onResume shows the camera tip dialog; later resumes, such as returning from
     * settings, check the permission silently.
     */
    private var firstResume = true

    /**
     * Main-looper handler for the delayed scan restart, created on first use.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Clears resultHandled before spotting resumes so that the next decoded code is accepted
     * again.
     */
    private val restartScanRunnable = Runnable {
        resultHandled = false
        getBinding().zXingView.startSpot()
    }

    /**
     * Only text starting with "[" or "{" is parsed. An array makes asJsonObject throw, which is
     * caught and gives false. Example: {"ip":"1","projects":[]} gives true, while {"ip":"1"} gives
     * false.
     */
    private fun isDeviceJson(result: String): Boolean {
        return try {
            if (result.startsWith("[") || result.startsWith("{")) {
                val jsonObject = JsonParser.parseString(result).asJsonObject
                jsonObject.has("ip") && jsonObject.has("projects")
            } else {
                false
            }
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Any host other than the two compared here leaves the map empty. KEY_QR_RESULT, KEY_QR_NAME
     * and KEY_QR_TYPE are always put for a matched host, while model, m and pid appear only when
     * present as query parameters.
     */
    private fun parseQrUri(result: String): Map<String, String> {
        val uri = Uri.parse(result)
        val host = uri.host

        val map = mutableMapOf<String, String>()

        if (TextUtils.equals("app.vendor.example", host)) {
            val m = uri.getQueryParameter("m")
            val model = uri.getQueryParameter("model")
            // Device name: model with dots replaced, plus the last four characters of the MAC
            val name = if (!model.isNullOrEmpty() && !m.isNullOrEmpty()) {
                // Example: model "a.b.c" with m "AABBCCDDEEFF" gives "a-b-c_miapEEFF". If m is
                // shorter than four characters, the whole of m is used.
                model.replace(".", "-") + "_miap" + m.takeLast(4)
            } else {
                ""
            }

            // The let calls give null for absent parameters, and mapNotNull drops those entries
            // instead of storing null values.
            map.putAll(
                listOf(
                    KEY_QR_RESULT to result,
                    model?.let { KEY_QR_MODEL to it },
                    m?.let { KEY_QR_MAC to it },
                    KEY_QR_NAME to name,
                    KEY_QR_TYPE to "mivaro",
                ).mapNotNull { if (it is Pair<String, String>) it else null }
            )
        } else if (TextUtils.equals("home.mi.com", host)) {
            val m = uri.getQueryParameter("m")
            val model = uri.getQueryParameter("model")
            val pid = uri.getQueryParameter("pid")
            // Same naming rule as the first host, so model "a.b" with m "112233" gives
            // "a-b_miap2233".
            val name = if (!model.isNullOrEmpty() && !m.isNullOrEmpty()) {
                model.replace(".", "-") + "_miap" + m.takeLast(4)
            } else {
                ""
            }
            map.putAll(
                listOf(
                    KEY_QR_RESULT to result,
                    model?.let { KEY_QR_MODEL to it },
                    m?.let { KEY_QR_MAC to it },
                    pid?.let { KEY_QR_PID to it },
                    KEY_QR_NAME to name,
                    KEY_QR_TYPE to "xiaomi",
                ).mapNotNull { if (it is Pair<String, String>) it else null }
            )
        }
        return map
    }

    /**
     * Retry restarts spotting on the running camera and re-arms resultHandled. The other button
     * leaves with RESULT_CANCELED so the caller can fall back to manual adding.
     */
    private fun showRecognizeError() {
        BottomConfirmDialog(this).show(
            getString(R.string.qr_recognize_error),
            getString(R.string.retry),
            getString(R.string.qr_text_add_manually),
            {
                it.dismiss()
                resultHandled = false
                getBinding().zXingView.startSpot()
            }, {
                it.dismiss()
                setResult(Activity.RESULT_CANCELED)
                finish()
            })
    }

    /**
     * Expects KEY_QR_NAME, which parseQrUri always puts, and reads the model that onScanResult has
     * checked. The product list request is observed with this activity as lifecycle owner, and its
     * outcome is handled in onProductListResult.
     */
    private fun queryProductAndConnect(map: Map<String, String>) {
        cancelCountDown()
        LoadingDialog.show(this)
        val sdk = DeviceTokenProvider.getLanguage(this)
        val tenantId = AccountManager.getInstance().tenant_id
        val name = map[KEY_QR_NAME]!!
        val model = map[KEY_QR_MODEL]
        ApiManager.create(AuthService::class.java).getProductList(model, tenantId, sdk)
            .observe(this) {
                onProductListResult(model, name, it)
            }
    }

    /**
     * Success needs a non-empty list holding an entry whose model equals the scanned model
     * exactly. An empty list or no match shows the error dialog.
     */
    private fun onProductListResult(
        model: String?,
        name: String,
        it: BaseHttpResult<List<ProductListContent>>
    ) {
        dismissLoading()
        if (it.isSuccess) {
            val content = it.data
            if (content == null || content.size == 0) {
                showRecognizeError()
            } else {
                val product = content.find { product -> product.model == model }
                if (product != null) {
                    openPrepareConnect(product, name)
                } else {
                    showRecognizeError()
                }
            }
        } else {
            // The generic network error text is swapped for a clearer toast; any other server
            // message is shown as it is. Either way scanning restarts after 1500 ms.
            if (TextUtils.equals(getString(R.string.toast_net_error), it.msg)) {
                ToastUtils.show(getString(R.string.no_net_check_state))
            } else {
                ToastUtils.show(it.msg)
            }
            getMainHandler().postDelayed(restartScanRunnable, 1500)
        }
    }

    /**
     * The countdown is cancelled before the resultHandled check, so even a late duplicate callback
     * stops the album watchdog. Spotting stops before any branch so no second result comes while a
     * dialog or request is open.
     */
    override fun onScanResult(result: String?) {
        Log.i(TAG, "result:$result")

        cancelCountDown()

        if (resultHandled) return
        resultHandled = true

        getBinding().zXingView.stopSpot()
        getBinding().zXingView.hideScanRect()

        if (result == null) {
            showRecognizeError()
            return
        } else {
            vibrate2()
            // Device JSON skips the product lookup and returns the raw text to the caller.
            if (isDeviceJson(result)) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("extra_result", result)
                })
                finish()
                return
            }
        }

        val map = parseQrUri(result)
        // An empty map means the host was not recognised, and a missing model key means the URI
        // had no model parameter.
        if (map.isEmpty() || !map.containsKey(KEY_QR_MODEL)) {
            showRecognizeError()
            return
        }

        queryProductAndConnect(map)
    }

    /**
     * Camera and spotting start again on every resume, because onPause stops the camera.
     */
    override fun onResume() {
        super.onResume()
        requestCameraPermission(firstResume)
        if (firstResume) {
            firstResume = false
        }
    }

    /**
     * With permission granted the camera and spotting start. Otherwise the tip dialog's first
     * callback stops the camera and hides the rect, and the trailing one requests CAMERA.
     */
    private fun requestCameraPermission(showToast: Boolean = true) {
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            getBinding().zXingView.startCamera()
            getBinding().zXingView.startSpot()
        } else if (showToast) {
            PermissionTipDialog.show(
                baseContext,
                R.string.Toast_SystemServicePermission_CameraPhoto,
                {
                    getBinding().zXingView.stopCamera()
                    getBinding().zXingView.hideScanRect()
                }
            ) {
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(object : FeedbackHistoryEvent {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            if (all) {
                                getBinding().zXingView.startCamera()
                                getBinding().zXingView.startSpot()
                            }
                        }

                        override fun onPermissionDenied(permissions: List<String>, never: Boolean): Boolean {
                            getBinding().zXingView.stopCamera()
                            getBinding().zXingView.hideScanRect()
                            if (never) {
                                showPermissionDialog(
                                    getString(R.string.common_permission_camera)
                                )
                            } else {
                                ToastUtils.show(getString(R.string.get_permission_error))
                            }
                            return true
                        }
                    })
            }
        }
    }

    private fun getMainHandler(): Handler {
        return handler
    }

    /**
     * Stops the camera whenever the screen leaves the foreground. A pending restart is removed
     * only when finishing, so it cannot call startSpot on a closing activity.
     */
    override fun onPause() {
        super.onPause()
        getBinding().zXingView.stopCamera()
        getBinding().zXingView.hideScanRect()
        if (isFinishing) {
            getMainHandler().removeCallbacks(restartScanRunnable)
        }
    }

    /**
     * Releases the scanner view and clears every queued handler message before the base class
     * tears down.
     */
    override fun onDestroy() {
        getBinding().zXingView.onDestroy()
        getMainHandler().removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Opens the connect screen through an action string with the product's id, model, image and
     * scType, and device_origin 2. The QR-derived name is added only when non-empty. The scanner
     * then finishes so that Back does not return to it.
     */
    private fun openPrepareConnect(
        product: ProductListContent,
        qrScanWifiName: String?
    ) {
        val intent = Intent("com.mivaro.smartlife.PrepareConnectActivity")
        intent.putExtra("product_id", product.productId)
        intent.putExtra("product_model", product.model)
        intent.putExtra("product_pic_url", product.mainImage.imageUrl)
        intent.putExtra("device_origin", 2)
        intent.putExtra("device_scType", product.scType)
        if (!TextUtils.isEmpty(qrScanWifiName)) {
            intent.putExtra(KEY_DEVICE_WIFI_NAME, qrScanWifiName)
        }
        this.startActivity(intent)
        this@QRScanActivity.finish()
    }

}
