/*
 * Carries a bind result as a fastjson JSONArray in a public field that stays null until it is set.
 */
package com.aliyun.alink.business.devicecenter.biz.model.response;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.linksdk.connectsdk.BaseApiResponse;

public class BleDeviceBindResponse extends BaseApiResponse {
    public JSONArray jsonArray;

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
}
