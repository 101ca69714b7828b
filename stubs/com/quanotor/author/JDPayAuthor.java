/*
 * Stand-in for the JD Pay SDK's author class (not served here). JD Pay is a billing service, so no
 * payment is made: the payment screen it starts answers every order as not paid (cancelled), with
 * the result code 1024 and the "jdpay_Result" extra that PayKitPlugin reads.
 */
package com.quanotor.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class JDPayAuthor {
    public static final int RESULT_CODE = 1024;

    /** Starts the payment screen for the order; its answer comes back to [activity] as a result. */
    public void author(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("merchant", merchant)
                .putExtra("appId", appId), RESULT_CODE);
    }

    /** The payment screen: it makes no payment and answers at once that the order was cancelled. */
    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("payStatus", "JDP_PAY_CANCEL");
            answer.put("orderId", getIntent().getStringExtra("orderId"));
            setResult(RESULT_CODE, new Intent().putExtra("jdpay_Result", new JSONObject(answer).toString()));
            finish();
        }
    }
}
