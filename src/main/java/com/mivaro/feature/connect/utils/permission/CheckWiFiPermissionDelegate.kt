/*
 * Checks and requests what Wi-Fi device setup needs: the two location permissions, the system
 * location switch and Wi-Fi being on. Each entry point returns at once when its condition already
 * holds. Otherwise it shows a BottomConfirmDialog that leads to system settings or the app's
 * permission page. Results come back through Boolean block callbacks, and optional confirm and
 * cancel hooks run before navigation. Two lazily built dialogs are reused and guarded by isShowing
 * so they never stack, while the permission-settings dialog is built anew on each call.
 */
package com.mivaro.feature.connect.utils.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.dreame.module.base.permission.OnPermissionCallback2
import android.dreame.module.util.permission.ShowPermissionDialog
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.config.step.WifiDeviceScanner
import com.mivaro.smartlife.connect.R
import com.hjq.permissions.XXPermissions

/**
 * The activity supplies dialogs, string lookups, settings intents and permission requests.
 */
class CheckWiFiPermissionDelegate(val activity: Activity) {


    /**
     * Wi-Fi state is checked again at tap time, so nothing opens if Wi-Fi came on while the dialog
     * was visible.
     */
    private fun gotoWiFiSetting() {
        if (!isWifiOpen()) {
            activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
    /**
     * While the shared dialog is visible, later calls return at once and their callbacks are never
     * stored or run. On confirm, the dialog is dismissed and the hook runs before location source
     * settings open.
     */
    private fun showGpsLocationDialog(confirmCallback:(()->Unit)? = null, cancelCallback:(()->Unit)? = null) {
        if (locationDialog.isShowing) {
            return
        }
        locationDialog.show(
            confirm = {
                it.dismiss()
                confirmCallback?.invoke()
                val locationsSourceSetting = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivity(locationsSourceSetting)
            },
            cancel = {
                it.dismiss()
                cancelCallback?.invoke()
            },
            tips = activity.getString(R.string.text_open_wifi_tips),
            confirmText = activity.getString(R.string.text_goto_open),
            cancelText = activity.getString(R.string.cancel)
        )
    }


    /**
     * Built on first use and reused afterwards, so its isShowing flag can block duplicate dialogs.
     */
    private val locationDialog: BottomConfirmDialog by lazy {
        BottomConfirmDialog(activity)
    }

    /**
     * Returns true when location is on, and on Android 12 (S) or later whatever the location
     * state; below S with location off it returns false.
     */
    fun bleGspLocationOpen(): Boolean {
        val locationManager =
            activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true
        }
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun isLocationEnabled(): Boolean {
        val locationManager =
            activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Calls block(true) at once when location is enabled. Otherwise only cancel calls
     * block(false); confirm opens location settings and this call reports no result.
     */
    fun openGspLocationOpen(block: (Boolean) -> Unit) {
        val locationManager =
            activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            block.invoke(true)
            return
        }
        showGpsLocationDialog(confirmCallback = {
        }, cancelCallback = {
            block.invoke(false)

        })
    }

    fun isWifiOpen() = WifiDeviceScanner.isOpen()

    /**
     * Shown after a permanent denial. Confirm runs the hook and then opens the app's permission
     * page through XXPermissions for the given list.
     */
    private fun showSettingDialog(list: List<String>,
                                  confirmCallback:(()->Unit)? = null,
                                  cancelCallback:(()->Unit)? = null) {
        val permission = activity.getString(R.string.common_permission_location) as Any
        activity.getString(R.string.common_permission_fail_3, permission)
        val dialog = BottomConfirmDialog(activity)

        dialog.show(confirm =  {
            it.dismiss()
            confirmCallback?.invoke()
            XXPermissions.startPermissionActivity(activity, list)
        }, cancel =  {
            it.dismiss()
            cancelCallback?.invoke()
        },
            tips = activity.getString(R.string.common_permission_fail_3, activity.getString(R.string.common_permission_location)),
            confirmText = activity.getString(R.string.common_permission_goto),
            cancelText = activity.getString(R.string.cancel))
    }

    /**
     * Both coarse and fine location must be granted for isHasWiFiPermission to be true.
     */
    internal val requestPermission = mutableListOf<String>(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    val isHasWiFiPermission
        get() = XXPermissions.isGranted(activity, requestPermission)

    /**
     * If already granted, block(true) runs. Otherwise a rationale dialog appears first: dismissing
     * it gives block(false), and accepting it starts the system request. A plain denial gives
     * block(false). A permanent denial opens the settings dialog, which uses confirmCallback and
     * cancelCallback, and block is not called on that path.
     */
    fun requestPermission(
        confirmCallback:(()->Unit)? = null,
        cancelCallback:(()->Unit)? = null,
        block: (Boolean) -> Unit){
        if (isHasWiFiPermission) {
            block(true)
            return
        }
        ShowPermissionDialog.showPermissionDialog(activity, R.string.Toast_SystemServicePermission_Location,
            {
                block(false)
            }
        ) {
            XXPermissions.with(activity).permission(requestPermission)
                .request(object : OnPermissionCallback2 {

                    override fun onDenied2(permissions: MutableList<String>, permanently: Boolean): Boolean {
                        if (permanently) {
                            showSettingDialog(requestPermission, confirmCallback, cancelCallback)
                        } else {
                            block(false)
                        }
                        return true
                    }

                    override fun onGranted(permissions: MutableList<String>, permanently: Boolean) {
                        if (permanently) {
                            block(true)
                        }
                    }
                })
        }
    }

    private val wifiPopupWindow: BottomConfirmDialog by lazy {
        BottomConfirmDialog(activity)
    }

    /**
     * Returns true when no new dialog is shown, either because Wi-Fi is on or because the prompt
     * is already visible. Returns false right after showing the prompt, so callers can wait.
     */
    fun showWiFiOpenDialog(): Boolean {
        if (isWifiOpen()) {
            return true
        }
        val show = wifiPopupWindow.isShowing
        if (show) {
            return true
        }

        wifiPopupWindow.show(confirm = {
            wifiPopupWindow.dismiss()
            gotoWiFiSetting()
        }, cancel = {
            wifiPopupWindow.dismiss()
        },
            tips = activity.getString(R.string.scanning_wifi_close),
            confirmText = activity.getString(R.string.text_goto_open),
            cancelText = activity.getString(R.string.cancel))
        return false
    }
}
