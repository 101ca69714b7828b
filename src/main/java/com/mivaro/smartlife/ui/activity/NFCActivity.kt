/*
 * Receives NFC intents and shows no screen of its own. Users without a valid account are sent to
 * the splash route. Otherwise the did and model query values are read from the intent URI. If
 * splash has not run yet, the URI is forwarded to splash. If it has, every activity except
 * FlutterPluginActivity is finished and the values go as a JSON scheme event through the Flutter
 * bridge service. The activity finishes itself on every path.
 */
package com.mivaro.smartlife.ui.activity

import android.content.Intent
import android.dreame.module.manager.AccountManager
import android.dreame.module.util.ActivityUtil
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivaro.module.service.app.flutter.IFlutterBridgeService
import com.mivaro.smartlife.MainApplication
import com.mivaro.smartlife.R
import com.mivaro.smartlife.flutter.FlutterPluginActivity
import com.therouter.TheRouter

class NFCActivity : AppCompatActivity() {

    companion object {
        const val TAG = "NFCActivity"
        const val NFC_TYPE = "NFC"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate data = ${intent.data}")

        val accountManager = AccountManager.getInstance()
        if (!accountManager.isAccountValid) {
            // CLEAR_TOP removes activities above an existing splash instance. The NFC URI is not
            // forwarded here, and the return skips the closing animation.
            val intent =
                TheRouter.build("/app/splash").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            intent.navigation()
            finish()
            return
        }

        // With no data URI nothing is dispatched and the activity just finishes.
        val nfcData: Uri? = intent.data
        nfcData?.let { data ->
            LogUtil.i(TAG, "handleNfcData: $data")
            // Missing parameters become empty strings, e.g. a URI with only did=123 sends model as
            // "".
            val did = data.getQueryParameter("did") ?: ""
            val model = data.getQueryParameter("model") ?: ""

            if (!MainApplication.hasStartedSplash()) {
                // setData hands the original URI to splash.
                TheRouter.build("/app/splash").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setData(intent.data).navigation()
            } else {
                ActivityUtil.getInstance().finishAllActivityExcept(FlutterPluginActivity::class.java)
                val nfcDataMap = mutableMapOf("did" to did, "model" to model)
                // A failed service lookup is printed and yields null, so no event is sent.
                val flutterService = try {
                    TheRouter.get(IFlutterBridgeService::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                flutterService?.sendSchemeEvent(NFC_TYPE, GsonUtils.toJson(nfcDataMap), "")
            }
        }

        finish()
        // Called after finish so the right_in/right_out animation applies to this activity's exit.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
