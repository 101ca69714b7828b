package com.fenrofen.sdk;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.ProductData;
import com.fenrofen.sdk.bean.ProductKinds;
import com.fenrofen.sdk.bean.SceneData;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.bean.TrialStatus;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IGetPresetListListCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IOrderStatusCallback;
import com.fenrofen.sdk.callback.IProduct2Callback;
import com.fenrofen.sdk.callback.IProductCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IServicePackageTrialCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.callback.ITrialStatusCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import java.util.List;

@SuppressWarnings({"unused"})
public class UserRequestManager {

    private String TAG = "UserRequestManager";

    // Delivers only the "url" field of the nested "result" object, or an empty string when "url"
    // is absent. Every code other than 1001 goes to onError with the server message.
    private static void getOnlineHelpUrlString(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i("tag", "--->getOnlineHelpUrl:" + data.getResult());
        if (data.getResultCode() == 1001) {
            String str = data.getJsonResult().optBaseJSONObject("result").optString("url", "");
            callback.onSuccess(str);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers "url" and "type" from the nested "result" object. Each falls back to an empty
    // string when missing.
    private static void onlineHelpUrlWithType(IOnlineHelpCallback callback, ResponseData data, int requestId) {
        Logger.i("tag", "--->getOnlineHelpUrl:" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
            String url = result.optString("url", "");
            String type = result.optString("type", "");
            callback.onSuccess(url, type);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The body is parsed into an order status only for 1001.
    private void orderDealStatusResult(IOrderStatusCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getOrderDealStatus: ", data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getOrderStatus(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The body is parsed into order infos only for 1001.
    private void orderInfoResult(IOrderInfoCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getOrderInfo: ", data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getOrderInfos(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The whole response body is delivered unparsed. Callers must read the token fields
    // themselves.
    private static void ossImageTokenResult(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getOssImageToken:" + data.getResult());
        if (data.getResultCode() == 1001) {
            String result = data.getResult();
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Passes the full response body on 1001 without logging it, unlike the other token handlers.
    private static void ossTokenResult(IStringResultCallback callback, ResponseData data, int i) {
        if (data.getResultCode() == 1001) {
            String result = data.getResult();
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Only the "accessToken" field of the body is delivered.
    private static void payPalTokenResult(IStringResultCallback callback, ResponseData data, int i) {
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            if (jsonResult != null) {
                String token = jsonResult.optString("accessToken");
                callback.onSuccess(token);
            }
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The body is parsed into the preset point list only for 1001.
    private void presetPointListResult(IGetPresetListListCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getPresetPointList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getPresetPointList(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the whole body on 1001. Parsing is left to the caller.
    private static void presetPointOssTokenResult(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getPresetPointOssToken: " + data.getResult());
        if (data.getResultCode() == 1001) {
            String result = data.getResult();
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The body is parsed into ProductData before the result code is checked, so parsing runs on
    // error replies too. Only the 1001 branch hands the parsed object to the callback.
    private static void productListResult(Object object, IProductCallback callback, ResponseData data, int i) {
        Logger.i(object.getClass().getSimpleName(), "--->getProductList:" + data.getResult());
        ProductData productData = GsonUtil.fromJson(data.getResult(), ProductData.class);
        if (data.getResultCode() == 1001) {
            callback.onSuccess(productData);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Same order as productListResult: ProductKinds is parsed first, then delivered only when the
    // code is 1001.
    private static void productList2Result(Object object, IProduct2Callback callback, ResponseData data, int i) {
        Logger.i(object.getClass().getSimpleName(), "--->getProductList:" + data.getResult());
        ProductKinds productData = GsonUtil.fromJson(data.getResult(), ProductKinds.class);
        if (data.getResultCode() == 1001) {
            callback.onSuccess(productData);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the "result" field as a string. An absent field gives the optString default.
    private void promotionResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getPromotion: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            String string = jsonResult.optString("result");
            callback.onSuccess(string);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the whole body on 1001 for the caller to parse.
    private static void s3DeviceTokenResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i("tag", "--->getS3DeviceToken: " + data.getResult());
        if (data.getResultCode() == 1001) {
            String result = data.getResult();
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the whole body on 1001 for the caller to parse.
    private static void s3TokenResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i("tag", "--->getS3Token: " + data.getResult());
        if (data.getResultCode() == 1001) {
            String result = data.getResult();
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The full body is passed on 1001. Its fields are not checked here.
    private static void sdCardInfoResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i("tag", "--->getSDCardInfo--IOT: " + data.getResult());
        if (data.getResultCode() == 1001) {
            String result = data.getResult();
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Failures here go to onFailed rather than onError, matching the other IBaseModelCallback
    // handlers. Only on 1001 is the full body parsed as SceneData.
    private static void sceneDatasResult(IBaseModelCallback callback, ResponseData data, int requestId) {
        if (data.getResultCode() == 1001) {
            SceneData benSceneList = GsonUtil.fromJson(data.getResult(), SceneData.class);
            callback.onSuccess(benSceneList);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    // productId is passed through to the parser, so the package info returned is tied to that
    // product.
    private void serverPackageInfoResult(String productId, IServicePackageCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getServerPackageInfo: ", data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getServicePackageInfo(data.getJsonResult(), productId));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Parses the "result" array of the body into share-accept entries.
    private static void shareAcceptListResult(Object object, IShareMessageCallback callback, ResponseData data, int i) {
        Logger.i(object.getClass().getSimpleName(), "--->getShareAcceptList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getShareAcceptInfos(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Parses the "result" array of the body into contact entries.
    private static void shareContactListResult(Object object, IShareUserListCallback callback, ResponseData data, int i) {
        Logger.i(object.getClass().getSimpleName(), "--->getShareContactList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getShareContactInfos(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Parses the "result" array of the body into shared-device entries.
    private static void shareDeviceListResult(Object object, IShareDeviceListCallback callback, ResponseData data, int i) {
        Logger.i(object.getClass().getSimpleName(), "--->getShareDeviceList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getShareDeviceInfos(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Parses the "result" array with the same parser as shareContactListResult. Both calls report
    // the same contact-info type.
    private static void shareListResult(Object object, IShareUserListCallback callback, ResponseData data, int i) {
        Logger.i(object.getClass().getSimpleName(), "--->getShareList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getShareContactInfos(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the "result" field as a string.
    private void simInfoResult(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getSimInfo: url--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            String string = jsonResult.optString("result");
            callback.onSuccess(string);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The raw body is passed on 1001. The result code is logged with it, so failures appear in the
    // log as well.
    private void storeUrlResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getStoreUrl: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Only the "friendAndShareDeviceMsg" array of the body is parsed into message entries. Other
    // arrays in the reply are ignored.
    private static void systemMessageResult(ISystemMessageCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getSystemMessage:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getMessageFriendInfos(data.getJsonResult()
                    .optBaseJSONArray("friendAndShareDeviceMsg")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void timeZoneListResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTimeZoneList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The third callback argument is always 0 here. token2Result reads it from "smart_switch"
    // instead, also defaulting to 0 when absent. A missing "token" yields an empty string.
    private void tokenResult(IGetTokenCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getToken: " + data.getResult());
        if (data.getResultCode() == 1001) {
            String token = data.getJsonResult().optString("token", "");
            callback.onSuccess(token, JsonUtil.getTimeExpire(data.getJsonResult()), 0);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Like tokenResult, but it passes the "smart_switch" value as the third argument. An absent or
    // non-numeric field gives 0.
    private void token2Result(IGetTokenCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getToken2: " + data.getResult());
        if (data.getResultCode() == 1001) {
            String token = data.getJsonResult().optString("token", "");
            callback.onSuccess(token, JsonUtil.getTimeExpire(data.getJsonResult()),
                    data.getJsonResult().optInt("smart_switch", 0));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void topicDetailMsgListResult(IBaseModelCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTopicDetailMsgList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject basejsonobject = data.getJsonResult().optBaseJSONObject("result");
            // The parsed "result" object is turned into its string form and parsed again through
            // Gson. A TypeToken is used so the generic target type is kept.
            TopicDetailBean topicDetailBean = (TopicDetailBean) GsonUtil.fromJson(basejsonobject.toString(), new TypeToken<TopicDetailBean>() {
            });
            callback.onSuccess(topicDetailBean);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void topicMsgListResult(IBaseModelCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTopicMsgList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            // An anonymous TypeToken subclass keeps the List<TopicMsgListBean> element type, which
            // Gson cannot recover from a raw List class. The "result" array is serialized back to
            // text before being parsed.
            List<TopicMsgListBean> topicArray = (List<TopicMsgListBean>) GsonUtil.fromJson(data.getJsonResult()
                    .optBaseJSONArray("result").toString(), new TypeToken<List<TopicMsgListBean>>() {
            });
            callback.onSuccess(topicArray);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void trafficCodeResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTrafficCode: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void trafficNumberResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTrafficNumber: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the "result" object as text, but only when the key is present in a 1001 reply.
    private void trafficOrderListResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTrafficOrderList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            if (data.getJsonResult().has("result")) {
                BaseJSONObject baseJSONObject = data.getJsonResult().optBaseJSONObject("result");
                callback.onSuccess(baseJSONObject.toString());
            }
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the "result" object of the body in its text form.
    private void trafficReminderResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTrafficReminder: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject baseJSONObject = data.getJsonResult().optBaseJSONObject("result");
            callback.onSuccess(baseJSONObject.toString());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void trafficTrialResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTrafficTrial: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The raw body is delivered on 1001, and nothing is logged.
    private static void transferCheckResult(IStringResultCallback callback, ResponseData data, int requestId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The raw body is delivered on 1001, and nothing is logged.
    private static void transferQRTokenResult(IStringResultCallback callback, ResponseData data, int requestId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The raw body is delivered on 1001, and nothing is logged.
    private static void transferStatusResult(IStringResultCallback callback, ResponseData data, int requestId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Trial package info is parsed from the full body on 1001.
    private void trialServerPackageInfoResult(IServicePackageTrialCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTrialServerPackageInfo: ", data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getServicePackageTrialInfo(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // A TrialStatus is always delivered on 1001, even if the body or its "result" object is
    // missing. In that case both cloudStatus and aiStatus stay at the defaults of a new
    // TrialStatus. Inside "result", a missing field reads as 0.
    private void trialServerPackageStatusResult(ITrialStatusCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getTrialServerPackageStatus: ", data.getResult());
        if (data.getResultCode() == 1001) {
            final BaseJSONObject jsonBean = data.getJsonResult();
            final TrialStatus trialStatus = new TrialStatus();
            if (jsonBean != null) {
                if (jsonBean.has("result")) {
                    final BaseJSONObject result = jsonBean.optBaseJSONObject("result");
                    trialStatus.setCloudStatus(result.optInt("cloudStatus", 0));
                    trialStatus.setAiStatus(result.optInt("aiStatus", 0));
                }
            }
            callback.onSuccess(trialStatus);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // When "result" is absent, an empty string is delivered rather than null. When "result" is
    // present, its string form is passed on, whether it is an object, array or plain value.
    private void userInfoResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getUserInfo: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonObject = data.getJsonResult();
            String result = "";
            if (jsonObject.opt("result") != null) {
                result = jsonObject.opt("result").toString();
            }
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // The log label reads getS3Token, even though this handler is the user OSS token handler.
    // Search logs by that label.
    private static void userOssTokenResult(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getS3Token: " + data.getResult());
        if (data.getResultCode() == 1001) {
            String result = data.getResult();
            callback.onSuccess(result);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Handles the redirect reply for a validation-code request. The server answers with the API
    // server and country code for the account. These are stored in FenrofenSmartSdk before the code
    // is requested again, so the repeated postValidateCode call goes to the returned server, not
    // the one that sent the redirect.
    private void getValidateCodeRedirect(Object object, String account, String password, IValidateCallback callback, ResponseData data, int requestId) {
        Logger.i(object.getClass().getSimpleName(), "--->getValidateCode--redirect:" + data.getResult());
        if (data.getResultCode() == 1001) {
            if (data.getJsonResult().has("result")) {
                BaseJSONObject baseJSONObject = data.getJsonResult().optBaseJSONObject("result");
                String url = baseJSONObject.optString("apiServer");
                String countryCode = baseJSONObject.optString("countryCode");
                // partnerId is overwritten only when the reply carries the key. Otherwise the
                // value already held in FenrofenSmartSdk stays. When the key is present but its value
                // is missing, "1" is stored.
                if (baseJSONObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = baseJSONObject.optString("partnerId", "1");
                }
                // apiServer and the per-account server entry must be set before postValidateCode
                // below. If that call moves above these lines, it runs against the previous
                // server.
                FenrofenSmartSdk.apiServer = url;
                FenrofenSmartSdk.addUserServerUrl(countryCode, account, url);
                postValidateCode(countryCode, password, account, callback, object);
            } else {
                // On this path and the non-1001 path, the raw result is passed as the message
                // instead of getErrorMessage(). Callers of this method receive the response body
                // as error text.
                callback.onError(data.getResultCode(), data.getResult());
            }
        } else {
            callback.onError(data.getResultCode(), data.getResult());
        }
    }

    // Both 1001 and 1004 reach onSuccess with the time left parsed from the body. Any other code
    // is an error. Dropping the 1004 branch would turn that reply into onError.
    private static void getValidateCodeTimeLeft(IValidateCallback callback, ResponseData data, int requestId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
        } else if (data.getResultCode() == 1004) {
            callback.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Same redirect handling as getValidateCodeRedirect, but it ends in postValidateCodeNew. Note
    // that its argument order is account, countryCode, password, while postValidateCode takes
    // countryCode, password, account.
    private void getValidateCodeNewRedirect(Object object, String account, String password, IValidateCallback callback, ResponseData data, int requestId) {
        Logger.i(object.getClass().getSimpleName(), "--->getValidateCode--redirect:" + data.getResult());
        if (data.getResultCode() == 1001) {
            if (data.getJsonResult().has("result")) {
                BaseJSONObject baseJSONObject = data.getJsonResult().optBaseJSONObject("result");
                String url = baseJSONObject.optString("apiServer");
                String countryCode = baseJSONObject.optString("countryCode");
                // partnerId is only replaced when the key is present. When the key is present
                // without a value, it falls back to "1".
                if (baseJSONObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = baseJSONObject.optString("partnerId", "1");
                }
                // The server and per-account mapping must be stored before the follow-up request
                // is sent, so that the request reaches the returned server.
                FenrofenSmartSdk.apiServer = url;
                FenrofenSmartSdk.addUserServerUrl(countryCode, account, url);
                postValidateCodeNew(account, countryCode, password, callback, object);
            } else {
                callback.onError(data.getResultCode(), data.getResult());
            }
        } else {
            callback.onError(data.getResultCode(), data.getResult());
        }
    }

    // Same rule as getValidateCodeTimeLeft: 1001 and 1004 both report the parsed time left, and
    // every other code goes to onError.
    private static void getValidateCodeTransferTimeLeft(IValidateCallback callback, ResponseData data, int requestId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
        } else if (data.getResultCode() == 1004) {
            callback.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Delivers the "result" object of the body as a JSON string.
    private void vlogListResult(IStringResultCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getVlogList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject baseJSONObject = data.getJsonResult().optBaseJSONObject("result");
            callback.onSuccess(baseJSONObject.toString());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Only the "result" object is handed to the voice-mail parser.
    private void voiceMailListResult(IGetVoiceMailListCallback callback, ResponseData data, int requestId) {
        Logger.i(TAG, "--->getLeaveMessageList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getVoiceMailList(data.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
}
