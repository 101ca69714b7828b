/*
 * Stand-in for the ByteDance ad-conversion SDK (not served here): the app reports shop events
 * to the ad platform through it. This host is not reachable here, so each report is written to
 * the log with its name and values.
 */
package com.bytedance.ads.convert.event;

import android.util.Log;

import org.json.JSONObject;

public final class ConvertReportHelper {
    private static final String TAG = "ConvertReport";

    private ConvertReportHelper() {
    }

    public static void onEventV3(String eventName, JSONObject params) {
        Log.i(TAG, eventName + " " + params);
    }

    public static void onEventRegister(String registerMethod, boolean isSuccess) {
        Log.i(TAG, "register " + registerMethod + " " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(TAG, "purchase " + contentType + " " + contentName + " " + contentId + " x" + contentNumber + " "
                + paymentChannel + " " + currency + " " + currencyAmount + " " + isSuccess);
    }
}
