/*
 * Defines the contract each share handler fulfils: onCreate sets it up with a context and config,
 * the support and install checks gate sharing, and share sends media with a listener. The
 * lifecycle, permission and activity-result hooks and release default to doing nothing.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject

abstract class IShareHandler {

    /**
     * A call with only a context resolves to the abstract overload, because Kotlin prefers the
     * candidate that needs no default arguments, so this one runs only when shareType is passed
     * explicitly.
     */
    open fun isShareSupport(context: Context, shareType: Int = -1): Boolean {
        return false
    }

    abstract fun isAppInstalled(context: Context): Boolean

    abstract fun isShareSupport(context: Context): Boolean

    abstract fun onCreate(context: Context, shareConfig: ShareConfig, enabled: Boolean)

    open fun onResume() {

    }

    open fun onDestroy() {

    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    open fun release() {

    }

    abstract fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    )
}
