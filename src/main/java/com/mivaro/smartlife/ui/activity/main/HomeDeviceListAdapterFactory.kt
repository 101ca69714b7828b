/*
 * Singleton factory that returns a new HomeDeviceListAdapter on every invocation.
 */
package com.mivaro.smartlife.ui.activity.main

internal object HomeDeviceListAdapterFactory : () -> HomeDeviceListAdapter {
    override fun invoke(): HomeDeviceListAdapter = HomeDeviceListAdapter()
}
