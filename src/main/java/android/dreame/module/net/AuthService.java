/*
 * Declares the app's HTTP endpoints as Retrofit methods. Each annotation gives the verb and a path
 * that starts with "/", so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL has. Parameters become form fields, headers, path segments, query strings,
 * multipart parts or the request body. A RequestBody parameter is sent byte for byte, so the
 * caller builds its JSON, as the dto classes' getBody methods do. Replies are parsed into the
 * named bean types, mostly wrapped in BaseHttpResult. Only genUploadUrl returns a plain Call
 * instead of LiveData.
 */
package android.dreame.module.net;

import android.dreame.module.bean.AiSoundBean;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CheckPasswordBean;
import android.dreame.module.bean.CommonPageBean;
import android.dreame.module.bean.ConnectInstructionBean;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.FaqBean;
import android.dreame.module.bean.FeedbackChatBean;
import android.dreame.module.bean.FeedbackHistoryBean;
import android.dreame.module.bean.FeedbackResultBean;
import android.dreame.module.bean.GenUploadUrlBean;
import android.dreame.module.bean.IoTActionResult;
import android.dreame.module.bean.MessageStat;
import android.dreame.module.bean.MsgListContent;
import android.dreame.module.bean.MsgSettingBean;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.bean.SMSCodeBean;
import android.dreame.module.bean.ShareMessageContent;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.bean.SocialBindBean;
import android.dreame.module.bean.UserInfoBean;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.mivaro.smartlife.common.model.push.DeviceMessageBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's account, device, message, sharing, product and feedback API, made by
 * {@link android.dreame.module.manager.ApiManager} at the configured base URL. Each call gives a
 * LiveData that sends the request when it is first observed (LiveDataCallAdapterFactory).
 */
public interface AuthService {

    // Sign-in and registration

    @FormUrlEncoded
    @POST("/mivaro-auth/oauth/token")
    LiveData<OAuthBean> loginByPassword(@FieldMap Map<String, Object> params);

    /**
     * Posts to the same token path as loginByPassword, with Authorization and Encryption headers
     * given per call; Retrofit leaves out a header whose value is null. In both token calls the
     * map is sent as url-encoded form fields, each value by its toString form, and a null key or
     * value makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("/mivaro-auth/oauth/token")
    LiveData<OAuthBean> loginBySms(@Header("Authorization") String authorization, @Header("Encryption") String encryption,
                                   @FieldMap Map<String, Object> params);

    /**
     * Shares the SMSCodeBean reply type with getSmsCode below and differs from it only by path, so
     * which endpoint is called decides how the server treats the body.
     */
    @POST("/mivaro-auth/sms/send")
    LiveData<BaseHttpResult<SMSCodeBean>> sendSmsCode(@Body RequestBody body);

    @POST("/mivaro-auth/sms/code")
    LiveData<BaseHttpResult<SMSCodeBean>> getSmsCode(@Body RequestBody body);

    /**
     * A raw BaseHttpResult leaves the reply's data untyped, so callers get the envelope without a
     * bound payload; the other raw BaseHttpResult calls in this interface behave the same way.
     */
    @POST("/mivaro-auth/sms/verify")
    LiveData<BaseHttpResult> verifySms(@Body RequestBody body);

    @POST("/mivaro-auth/sms/login/register")
    LiveData<BaseHttpResult> smsLoginRegister(@Body RequestBody body);

    @POST("/mivaro-auth/sms/login/verify")
    LiveData<BaseHttpResult> smsLoginVerify(@Body RequestBody body);

    @POST("/mivaro-user/user/register/mobile")
    LiveData<BaseHttpResult> registerByMobile(@Body RequestBody body);

    @POST("/mivaro-user/user/register")
    LiveData<BaseHttpResult> register(@Body RequestBody body);

    // The signed-in user

    @GET("/mivaro-user/user/info")
    LiveData<BaseHttpResult<UserInfoBean>> getUserInfo();

    /**
     * Returns the profile as the server holds it after the change, typed UserInfoBean like
     * getUserInfo.
     */
    @POST("/mivaro-user/user/update")
    LiveData<BaseHttpResult<UserInfoBean>> updateUserInfo(@Body RequestBody body);

    @Multipart
    @POST("/mivaro-user/user/avatar")
    LiveData<BaseHttpResult<UserInfoBean>> uploadAvatar(@Part MultipartBody.Part file);

    @POST("/mivaro-user/user/account/change")
    LiveData<BaseHttpResult<UserInfoBean>> changeAccount(@Body RequestBody body);

    @POST("/mivaro-user/user/password/check")
    LiveData<BaseHttpResult<CheckPasswordBean>> checkPassword(@Body RequestBody body);

    @POST("/mivaro-user/user/password/reset")
    LiveData<BaseHttpResult> resetPassword(@Body RequestBody body);

    @POST("/mivaro-user/user/email/code")
    LiveData<BaseHttpResult<SMSCodeBean>> sendEmailCode(@Body RequestBody body);

    @POST("/mivaro-user/user/email/verify")
    LiveData<BaseHttpResult> verifyEmailCode(@Body RequestBody body);

    @POST("/mivaro-user/user/sms/verify")
    LiveData<BaseHttpResult> verifySmsCode(@Body RequestBody body);

    @POST("/mivaro-user/user/sms/unbind/verify")
    LiveData<BaseHttpResult> verifyUnbindSmsCode(@Body RequestBody body);

    /**
     * The server's answer comes back as a Boolean in the data field, as with the other unbind,
     * bind, share and push-token calls typed Boolean.
     */
    @POST("/mivaro-user/user/email/unbind")
    LiveData<BaseHttpResult<Boolean>> unbindEmail(@Body RequestBody body);

    @POST("/mivaro-user/user/phone/unbind")
    LiveData<BaseHttpResult<Boolean>> unbindPhone(@Body RequestBody body);

    @POST("/mivaro-user/user/lang")
    LiveData<BaseHttpResult<SMSCodeBean>> updateLanguage(@Body RequestBody body);

    @GET("/mivaro-user/user/misc")
    LiveData<BaseHttpResult> fetchMiscResult();

    @GET("/mivaro-user/user/api")
    LiveData<BaseHttpResult> fetchApiResult();

    @GET("/mivaro-user/social/list")
    LiveData<BaseHttpResult<List<SocialBindBean>>> getSocialBinds();

    @POST("/mivaro-user/social/bind")
    LiveData<BaseHttpResult<Boolean>> bindSocial(@Body RequestBody body);

    @POST("/mivaro-user/social/unbind")
    LiveData<BaseHttpResult<Boolean>> unbindSocial(@Body RequestBody body);

    // Password reset (signed out)

    @POST("/mivaro-user/password/reset/email")
    LiveData<BaseHttpResult> resetPasswordByEmail(@Body RequestBody body);

    @POST("/mivaro-user/password/reset/phone")
    LiveData<BaseHttpResult> resetPasswordByPhone(@Body RequestBody body);

    @POST("/mivaro-user/password/reset/email/code")
    LiveData<BaseHttpResult<SMSCodeBean>> sendResetEmailCode(@Body RequestBody body);

    @POST("/mivaro-user/password/reset/sms/code")
    LiveData<BaseHttpResult<SMSCodeBean>> sendResetSmsCode(@Body RequestBody body);

    @POST("/mivaro-user/password/reset/email/verify")
    LiveData<BaseHttpResult> verifyResetEmailCode(@Body RequestBody body);

    @POST("/mivaro-user/password/reset/sms/verify")
    LiveData<BaseHttpResult> verifyResetSmsCode(@Body RequestBody body);

    // Push tokens

    @POST("/mivaro-user/push/token/register")
    LiveData<BaseHttpResult<Boolean>> registerToken(@Body RequestBody body);

    @POST("/mivaro-user/push/token/refresh")
    LiveData<BaseHttpResult<Boolean>> refreshToken(@Body RequestBody body);

    @POST("/mivaro-user/push/token/logout")
    LiveData<BaseHttpResult<Boolean>> logout(@Body RequestBody body);

    @GET("/mivaro-user/push/setting")
    LiveData<BaseHttpResult<MsgSettingBean>> fetchMsgSetting();

    @POST("/mivaro-user/push/setting")
    LiveData<BaseHttpResult<MsgSettingBean>> saveMsgSetting(@Body RequestBody body);

    // Devices

    @POST("/mivaro-user-iot/device/list")
    LiveData<BaseHttpResult<DeviceListBean>> getDeviceList(@Body RequestBody body);

    @POST("/mivaro-user-iot/device/info")
    LiveData<BaseHttpResult<DeviceListBean.Device>> getDeviceInfo(@Body RequestBody body);

    @POST("/mivaro-user-iot/device/unbind")
    LiveData<BaseHttpResult<Boolean>> unbindDevice(@Body RequestBody body);

    @POST("/mivaro-user-iot/device/rename")
    LiveData<BaseHttpResult<Boolean>> renameDevice(@Body RequestBody body);

    @POST("/mivaro-user-iot/device/status")
    LiveData<BaseHttpResult<Boolean>> queryDeviceStatus(@Body RequestBody body);

    /**
     * Gson reads the JSON object's string keys into Integer keys, so a key that is not a number
     * fails the parse. LinkedHashMap keeps the entries in the order the server sent them.
     */
    @POST("/mivaro-user-iot/device/online")
    LiveData<BaseHttpResult<LinkedHashMap<Integer, Boolean>>> getOnlineStatus(@Body RequestBody body);

    /**
     * {model} is replaced by the model string, URL-encoded as one segment. For example,
     * "mivaro.vacuum.r2205" gives /mivaro-user-iot/iot/mivaro.vacuum.r2205/properties, while a "/"
     * inside the model would go out as %2F. A null model makes Retrofit throw
     * IllegalArgumentException. The reply stays a JsonObject, so callers pick out the property
     * values themselves.
     */
    @POST("/mivaro-user-iot/iot/{model}/properties")
    LiveData<BaseHttpResult<JsonObject>> getProperties(@Path("model") String model, @Body RequestBody body);

    /**
     * Uses the same {model} path rule as getProperties, but the reply is bound to IoTActionResult
     * instead of being left as a JsonObject.
     */
    @POST("/mivaro-user-iot/iot/{model}/action")
    LiveData<BaseHttpResult<IoTActionResult>> sendAction(@Path("model") String model, @Body RequestBody body);

    @POST("/mivaro-user-iot/iot/attributes/get")
    LiveData<BaseHttpResult<JsonObject>> getAttributes(@Body RequestBody body);

    @POST("/mivaro-user-iot/iot/attributes/set")
    LiveData<BaseHttpResult> setAttributes(@Body RequestBody body);

    // Messages

    @GET("/mivaro-user-iot/message/stat")
    LiveData<BaseHttpResult<MessageStat>> getMessageStat();

    @GET("/mivaro-user-iot/message/devices")
    LiveData<BaseHttpResult<List<DeviceMessageBean>>> getDeviceMessages(@Query("deviceId") String deviceId);

    /**
     * read and pageNumber are primitive ints, so they are always in the URL; deviceId or localCode
     * is left out of the query when it is null.
     */
    @GET("/mivaro-user-iot/message/list")
    LiveData<BaseHttpResult<CommonPageBean<MsgListContent>>> getMessageList(@Query("deviceId") String deviceId,
            @Query("localCode") String localCode, @Query("read") int read, @Query("pageNumber") int pageNumber);

    /**
     * A Map body is not sent as ready bytes: the converter the service was built with serializes
     * it, unlike the RequestBody calls.
     */
    @POST("/mivaro-user-iot/message/delete")
    LiveData<BaseHttpResult> deleteMessages(@Body Map<String, Serializable> params);

    /**
     * Overloads the share-message markMessagesRead below. This one puts the ids in a single query
     * string on the device-message path, while the other sends a body to share/message/readByIds.
     * Which one runs is chosen by the argument's static type, so a literal null needs a cast.
     */
    @POST("/mivaro-user-iot/message/read")
    LiveData<BaseHttpResult> markMessagesRead(@Query("ids") String ids);

    // Sharing

    @GET("/mivaro-user-iot/share/message/page")
    LiveData<BaseHttpResult<CommonPageBean<ShareMessageContent>>> fetchMessagePage(@Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    @POST("/mivaro-user-iot/share/message/read")
    LiveData<BaseHttpResult> readMessages(@Body Map<String, Serializable> params);

    /**
     * Has no body parameter, so Retrofit sends the POST with an empty body; the same holds for
     * cancelShare, closeFeedback and deleteFeedback.
     */
    @POST("/mivaro-user-iot/share/message/readAll")
    LiveData<BaseHttpResult> markAllRead();

    @POST("/mivaro-user-iot/share/message/readByIds")
    LiveData<BaseHttpResult> markMessagesRead(@Body RequestBody body);

    @POST("/mivaro-user-iot/share/reply")
    LiveData<BaseHttpResult> replyShareRequest(@Body RequestBody body);

    /**
     * Differs from replyShareRequest by the id placed in the path; a null id throws
     * IllegalArgumentException instead of being sent.
     */
    @POST("/mivaro-user-iot/share/reply/{id}")
    LiveData<BaseHttpResult> replyShareRequestById(@Path("id") String id, @Body RequestBody body);

    @POST("/mivaro-user-iot/share/cancel/{id}")
    LiveData<BaseHttpResult> cancelShare(@Path("id") String id);

    /**
     * The int id is written into the path in decimal, for example 42 gives
     * /mivaro-user-iot/share/users/42. fetchDeviceShareUsers reaches share users through a POST
     * body instead.
     */
    @GET("/mivaro-user-iot/share/users/{id}")
    LiveData<BaseHttpResult<List<ShareUserBean>>> fetchShareUsers(@Path("id") int id);

    @GET("/mivaro-user-iot/share/candidates")
    LiveData<BaseHttpResult<List<UserInfoBean>>> fetchUsers(@Query("did") String did);

    @POST("/mivaro-user-iot/share/device")
    LiveData<BaseHttpResult<Boolean>> shareDevice(@Body RequestBody body);

    @POST("/mivaro-user-iot/share/user/add")
    LiveData<BaseHttpResult<Boolean>> addShareUser(@Body RequestBody body);

    @POST("/mivaro-user-iot/share/user/list")
    LiveData<BaseHttpResult<List<ShareUserBean>>> fetchDeviceShareUsers(@Body RequestBody body);

    // Products, help and FAQ

    @GET("/mivaro-resource/product/list")
    LiveData<BaseHttpResult<List<ProductListContent>>> getProductList(@Query("model") String model,
            @Query("tenantId") String tenantId, @Query("lang") String lang);

    /**
     * Any of name, lang or region that is null is left out of the query rather than sent empty.
     */
    @GET("/mivaro-resource/product/search")
    LiveData<BaseHttpResult<List<ProductListContent>>> fetchProductList(@Query("name") String name,
            @Query("lang") String lang, @Query("region") String region);

    @GET("/mivaro-resource/product/category")
    LiveData<BaseHttpResult<List<ProductListContent>>> fetchCategoryProductList(@Query("categoryId") String categoryId,
            @Query("lang") String lang);

    /**
     * current and size are always sent because they are ints; a null categoryId, name or region is
     * left out of the query.
     */
    @GET("/mivaro-resource/product/page")
    LiveData<BaseHttpResult<CommonPageBean<ProductListContent>>> fetchProductPage(@Query("categoryId") String categoryId,
            @Query("current") int current, @Query("size") int size, @Query("name") String name, @Query("region") String region);

    /**
     * Takes the same paging pair as fetchProductPage, but filters by searchKey, type and lang; a
     * null among these is left out of the query.
     */
    @GET("/mivaro-resource/product/help/page")
    LiveData<BaseHttpResult<CommonPageBean<ProductListContent>>> getProductPage(@Query("searchKey") String searchKey,
            @Query("current") int current, @Query("size") int size, @Query("type") String type, @Query("lang") String lang);

    @GET("/mivaro-resource/product/connect")
    LiveData<BaseHttpResult<ConnectInstructionBean>> fetchConnectInstruction(@Query("brand") String brand,
            @Query("model") String model, @Query("lang") String lang);

    /**
     * The reply's data is a plain String, read as it stands from the JSON.
     */
    @GET("/mivaro-resource/product/localKey")
    LiveData<BaseHttpResult<String>> fetchLocalKey(@Query("region") String region);

    @GET("/mivaro-resource/faq")
    LiveData<BaseHttpResult<List<FaqBean.FaqsDTO>>> getFaqs(@Query("productId") String productId, @Query("lang") String lang);

    /**
     * Both queries go into the URL, and a null one is dropped, so the server may get only one of
     * them.
     */
    @GET("/mivaro-resource/faq/answer")
    LiveData<BaseHttpResult<String>> getAnswer(@Query("problemKey") String problemKey, @Query("productId") String productId);

    @GET("/mivaro-resource/aiSound/list")
    LiveData<BaseHttpResult<List<AiSoundBean>>> getAiSounds(@Query("model") String model, @Query("version") String version,
            @Query("platform") String platform);

    // Feedback

    @POST("/mivaro-resource/feedback/submit")
    LiveData<BaseHttpResult<FeedbackResultBean>> submitFeedback(@Body RequestBody body);

    @GET("/mivaro-resource/feedback/{feedbackNo}")
    LiveData<BaseHttpResult<FeedbackResultBean>> getFeedbackDetail(@Path("feedbackNo") String feedbackNo);

    /**
     * page and pageSize are primitive ints, so both are always sent; the reply is a
     * FeedbackHistoryBean rather than a CommonPageBean.
     */
    @GET("/mivaro-resource/feedback/history")
    LiveData<BaseHttpResult<FeedbackHistoryBean>> getFeedbackHistory(@Query("page") int page, @Query("pageSize") int pageSize);

    @POST("/mivaro-resource/feedback/{issueId}/close")
    LiveData<BaseHttpResult> closeFeedback(@Path("issueId") String issueId);

    @POST("/mivaro-resource/feedback/{feedbackId}/delete")
    LiveData<BaseHttpResult> deleteFeedback(@Path("feedbackId") String feedbackId);

    /**
     * Sends the message body to the chat of the feedback named in the path, and the reply comes
     * back as a FeedbackChatBean.
     */
    @POST("/mivaro-resource/feedback/{feedbackNo}/chat")
    LiveData<BaseHttpResult<FeedbackChatBean>> sendFeedbackChat(@Path("feedbackNo") String feedbackNo, @Body RequestBody body);

    /**
     * Returns a plain Call, so nothing is sent until the caller runs execute() or enqueue(). A
     * Call runs only once, so a retry needs clone().
     */
    @GET("/mivaro-resource/upload/url")
    Call<BaseHttpResult<GenUploadUrlBean>> genUploadUrl(@Query("fileName") String fileName);
}
