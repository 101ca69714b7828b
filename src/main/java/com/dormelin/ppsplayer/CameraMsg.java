/*
 * Packs a message and a code into one JSON string. If a put throws, only the code is returned, as
 * plain text.
 */
package com.dormelin.ppsplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message text handed to CameraPlayerListener: {"errorcode":code,"errormsg":msg}.
 */
public class CameraMsg {
    public static String createMsg(String msg, int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorcode", code);
            json.put("errormsg", msg);
        } catch (JSONException e) {
            return String.valueOf(code);
        }
        return json.toString();
    }
}
