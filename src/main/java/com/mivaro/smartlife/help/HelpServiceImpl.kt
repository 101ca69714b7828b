/*
 * Opens the customer-service chat through CustomerServiceManager.goTianrun for the given activity
 * and ignores the country code.
 */
package com.mivaro.smartlife.help

import android.app.Activity

import com.mivaro.module.service.help.IHelpService

class HelpServiceImpl: IHelpService {


    override fun openCustomerServiceChat(activity: Activity, countryCode: String) {
        CustomerServiceManager.goTianrun(activity)
    }

}
