/*
 * Sends requests and file uploads through a bridge service looked up on every call, then turns the
 * bridge's map-shaped reply into calls on a RequestCallBack. Each public entry point builds an
 * outer map holding a message name and a nested parameter map. It hands that map to callRequest,
 * and the result given to the bridge's callback goes through preDisposeResponse. The shorter
 * request overloads pass false for isForm and isBytesResp and null for headers. No state is kept
 * between calls, since all fields are constants.
 */
package android.dreame.module.manager;

import android.dreame.module.RouteServiceProvider;
import android.dreame.module.callback.RequestCallBack;
import android.dreame.module.util.LogUtil;

import com.mivaro.module.service.app.flutter.IFlutterBridgeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("unchecked")
public class RequestManager {

    private static final String MESSAGE_NAME_REQUEST = "request";
    private static final String MESSAGE_NAME_UPLOAD = "upload";

    private static final String EXT_KEY_REQUEST_PARAMS = "requestParams";
    private static final String EXT_KEY_MESSAGE_NAME = "messageName";

    private static final String REQUEST_PARAMS_KEY_URL = "url";
    private static final String REQUEST_PARAMS_KEY_IS_FORM = "isForm";
    private static final String REQUEST_PARAMS_KEY_REQUEST_TYPE = "requestType";
    private static final String REQUEST_PARAMS_KEY_DATA = "data";
    private static final String REQUEST_PARAMS_KEY_HEADERS = "headers";
    private static final String REQUEST_PARAMS_KEY_IS_BYTES_RESP = "isBytesResp";

    private static final String RESPONSE_KEY_CONTENT_TYPE = "contentType";
    private static final String RESPONSE_KEY_STATUS_CODE = "statusCode";
    private static final String RESPONSE_KEY_RESPONSE = "response";
    private static final String RESPONSE_KEY_MESSAGE = "message";
    private static final String RESPONSE_KEY_CODE = "code";
    private static final String RESPONSE_KEY_HEADERS = "headers";

    private static final String RESPONSE_ERROR_CODE = "-1";

    /**
     * Expects the reply to be a Map. A code equal to "-1" sends the reply's message to onFailure.
     * Otherwise statusCode, contentType, headers and response are read out and passed to
     * onResponse. Any failed cast or missing status code lands in the catch and becomes
     * onError(-1, exception message).
     */
    private static void preDisposeResponse(Object rawResponse, RequestCallBack callBack) {
        try {
            Map<String, Object> rawRespMap = (Map<String, Object>) rawResponse;
            String code = (String) rawRespMap.get(RESPONSE_KEY_CODE);
            if (RESPONSE_ERROR_CODE.equals(code)) {
                String message = (String) rawRespMap.get(RESPONSE_KEY_MESSAGE);
                callBack.onFailure(message);
            } else {
                Integer statusCode = (Integer) rawRespMap.get(RESPONSE_KEY_STATUS_CODE);
                // A reply without a status code throws here, so it is reported through the catch
                // as onError with -1.
                Objects.requireNonNull(statusCode);
                String contentType = (String) rawRespMap.get(RESPONSE_KEY_CONTENT_TYPE);
                HashMap<String, ArrayList<String>> rawHeaders = (HashMap<String, ArrayList<String>>) rawRespMap.get(RESPONSE_KEY_HEADERS);
                Object rawResponseObj = rawRespMap.get(RESPONSE_KEY_RESPONSE);
                // A reply with no error code but no body goes to onError rather than onFailure, so
                // callers can tell it apart from a bridge-reported failure.
                if (rawResponseObj == null) {
                    callBack.onError(-1, "flutter return rawResponse is null");
                } else {
                    // A byte array goes to the byte[] overload; any other non-null body is cast to
                    // String, and a body of another type throws into the catch.
                    if (rawResponseObj instanceof byte[]) {
                        callBack.onResponse((byte[]) rawResponseObj, statusCode, contentType, rawHeaders);
                    } else {
                        callBack.onResponse((String) rawResponseObj, statusCode, contentType, rawHeaders);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("preDisposeResponse exception === " + e);
            callBack.onError(-1, e.getMessage());
        }

    }

    /**
     * Delegates with isForm and isBytesResp set to false and no headers.
     */
    public static void request(String url, TYPE requestType, String data, RequestCallBack callBack) {
        request(url, requestType, data, false, false, null, callBack);
    }

    /**
     * Passes the caller's params map unchanged under the upload message name; unlike request, no
     * url is checked.
     */
    public static void uploadFile(Map<String, Object> params, RequestCallBack callBack) {
        IFlutterBridgeService flutterBridgeService = RouteServiceProvider.getService(IFlutterBridgeService.class);
        if (flutterBridgeService == null) {
            callBack.onFailure("service is null");
            return;
        }
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put(EXT_KEY_MESSAGE_NAME, MESSAGE_NAME_UPLOAD);
        requestMap.put(EXT_KEY_REQUEST_PARAMS, params);

        // The lambda returns null because the bridge's callback type requires a return value; the
        // reply is handled exactly as for request.
        flutterBridgeService.callRequest(requestMap, it -> {
            preDisposeResponse(it, callBack);
            return null;
        });
    }

    public static void request(String url, TYPE requestType, String data, String headers, RequestCallBack callBack) {
        request(url, requestType, data, false, false, headers, callBack);
    }

    /**
     * Builds the nested parameter map from the arguments and wraps it under the request message
     * name before calling the bridge.
     */
    public static void request(String url, TYPE requestType, String data, boolean isForm, boolean isBytesResp, String headers, RequestCallBack callBack) {
        IFlutterBridgeService flutterBridgeService = RouteServiceProvider.getService(IFlutterBridgeService.class);
        // A missing bridge, a null url or an empty url fails at once through onFailure, and
        // nothing is sent.
        if (flutterBridgeService == null || url == null || url.isEmpty()) {
            callBack.onFailure("service or interfaceName is null or empty");
            return;
        }
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put(REQUEST_PARAMS_KEY_URL, url);
        requestParams.put(REQUEST_PARAMS_KEY_IS_FORM, isForm);
        // The enum constant's name is sent, e.g. GET becomes "GET"; a null requestType throws
        // here, before anything is sent.
        requestParams.put(REQUEST_PARAMS_KEY_REQUEST_TYPE, requestType.name());
        // When headers is null the key is left out entirely, whereas data is always put, even if
        // null.
        if (headers != null) {
            requestParams.put(REQUEST_PARAMS_KEY_HEADERS, headers);
        }
        requestParams.put(REQUEST_PARAMS_KEY_DATA, data);
        requestParams.put(REQUEST_PARAMS_KEY_IS_BYTES_RESP, isBytesResp);

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put(EXT_KEY_MESSAGE_NAME, MESSAGE_NAME_REQUEST);
        requestMap.put(EXT_KEY_REQUEST_PARAMS, requestParams);

        flutterBridgeService.callRequest(requestMap, it -> {
            preDisposeResponse(it, callBack);
            return null;
        });
    }

    /**
     * Only these four methods can be requested, and the bridge receives the constant's name.
     */
    public enum TYPE {
        POST,
        GET,
        DELETE,
        PUT
    }
}
