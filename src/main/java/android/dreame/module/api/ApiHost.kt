package android.dreame.module.api

import android.dreame.module.LocalApplication
import android.dreame.module.util.SpUtils

/**
 * The base URL of the app's HTTP API. The debug environment switch (DebugActivity) stores the
 * chosen server under "net_base_url"; without a choice the release server is used.
 */
object ApiHost {

    const val KEY_BASE_URL = "net_base_url"

    /** The release server (DebugActivity.RELEASE_URL). */
    const val RELEASE_URL = "https://cn.iot.vendorcloud.example:13267"

    /** The base URL without a trailing slash, e.g. "https://host:port". */
    @JvmStatic
    fun baseUrl(): String {
        // An empty string means no server was chosen. The cast expects a String under this key.
        val saved = SpUtils.get(LocalApplication.getInstance(), KEY_BASE_URL, "") as String
        return saved.ifEmpty { RELEASE_URL }.trimEnd('/')
    }
}
