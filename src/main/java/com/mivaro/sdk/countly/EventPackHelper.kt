/*
 * Reports view clicks to Countly's config provider, pairing a page name trimmed from the activity
 * name with the view's resource entry name; nothing is sent when that provider is null.
 */
package com.mivaro.sdk.countly

import android.view.View

object EventPackHelper {

    private val TAG = EventPackHelper::class.java.simpleName

    @JvmStatic
    fun onViewClick(activityName: String , view: View) {
        var clickName = ""
        try {
            clickName = view.context.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            // views without a resource entry name are reported with an empty click name
        }
        Countly.sharedInstance().configProvider?.reportEvent(
            parsePageName(activityName),
            clickName
        )
    }
    /**
     * Keeps the text after the last "/" and cuts it at the first "$", so "a/b/Main$Inner" gives
     * "Main".
     */
    private fun parsePageName(pageName: String): String {
        val index = pageName.lastIndexOf("/")
        var replaceStr = pageName.substring(index + 1, pageName.length)
        if(replaceStr.contains("$")){
            val index = replaceStr.indexOf("$")
            replaceStr = replaceStr.substring(0,index)
        }
        return replaceStr
    }
}
