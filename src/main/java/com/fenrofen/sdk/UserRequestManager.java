package com.fenrofen.sdk;
import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.preferences.UserPreferences;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkCacheUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserRequestManager {

    private static UserRequestManager mUserRequestManager;
    private String TAG = "UserRequestManager";
    private UserModel mUserModel;
    private boolean isNeedCacheRedirect = true;
    public static String defaultApiUrl;
    public static String apiUrl;
    public static boolean useArentiServer;
    public Disposable mDisposable;
    private Disposable getCamerasDisposable;

    public UserRequestManager() {
        // Without a context mUserModel stays null, and methods that save the user will fail.
        if(FenrofenSmartSdk.getContext() != null) {
            mUserModel = new UserModel(FenrofenSmartSdk.getContext(), new UserPreferences(FenrofenSmartSdk.getContext()));
            mUserModel.getUser();
        }
    }

    /**
     * Double-checked lazy creation; mUserRequestManager is not volatile, so the first instance is
     * created under the class lock.
     */
    public static UserRequestManager getInstance() {
        if (mUserRequestManager == null) {
            synchronized (UserRequestManager.class) {
                if (mUserRequestManager == null)
                    mUserRequestManager = new UserRequestManager();
            }
        }

        return mUserRequestManager;
    }

    private static final String DB_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String JINGLE_DEVICE_TIME_FORMAT = "yyyyMMddHHmmss";
    static {
        // Requests start against the official global server until apiUrl is changed.
        defaultApiUrl = ServerType.OFFICIAL_GLOBAL;
        apiUrl = defaultApiUrl;
        useArentiServer = false;

    }
    private void getFamilyDeviceList(List<FenrofenFamily> mFenrofenFamilyList, String needGetFamilyId, final IFamilyListCallback callback, final Object tag) {
        // Any earlier family-device load still running is disposed so only the latest request can
        // call back.
        if(getFamilyDeviceListDisposable != null && !getFamilyDeviceListDisposable.isDisposed())
            getFamilyDeviceListDisposable.dispose();

        final List<FenrofenFamily> fenrofenFamilyList = mFenrofenFamilyList;
        List<String> familyIds = new ArrayList<>();
        // With a family ID given, only that one family is fetched and only if it is not owned by
        // the user; the loop stops at the first ID match.
        if(!TextUtils.isEmpty(needGetFamilyId)) {
            for(FenrofenFamily item : fenrofenFamilyList) {
                if(needGetFamilyId.equals(item.getFamilyId())) {
                    if(!item.isOwner())
                        familyIds.add(needGetFamilyId);
                    break;
                }
            }
        } else {
            // Without a family ID, a shared family is fetched only if at least one of its rooms
            // lists a device.
            for(FenrofenFamily item : fenrofenFamilyList ) {
                if(!item.isOwner()) {
                    boolean hasRoomDev = false ;
                    List<FenrofenRoom> roomInFenrofenFamilyList = item.getRoomList();
                    // getRoomList must not return null here, or this call throws.
                    if(roomInFenrofenFamilyList.size() > 0)
                    {
                        for(FenrofenRoom r:roomInFenrofenFamilyList){
                            if(r.getDevicePartInfoList().size() > 0){
                                hasRoomDev = true;
                                break;
                            }
                        }
                    }
                    // 是分享的家庭，需要代码去去请求他下面的设备才能显示
                    if(hasRoomDev) {
                        familyIds.add(item.getFamilyId());
                    }
                }
            }
        }

        final List<String> finalFamilyIds = familyIds;
        // zip waits for all three requests and emits once, so a request that never emits blocks
        // the callback, and an error in any of them ends the chain.
        getFamilyDeviceListDisposable = Observable
                .zip(requestMyDevice(tag), requestNewIoTDevices(tag), requestFamilyDevice(finalFamilyIds, tag), new Function3<RequestResult, RequestResult, RequestResult, RequestResult>() {
                    @Override
                    public RequestResult apply(RequestResult r1, RequestResult r2, RequestResult r3) throws Exception {
                        // The merge runs on the io scheduler; the callback itself is delivered on
                        // the main thread.
                        return mergeFamilyDeviceResults(fenrofenFamilyList, r1, r2, r3);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RequestResult>() {
                    @Override
                    public void accept(RequestResult result) throws Exception {
                        notifyFamilyList(callback, result);
                    }
                });
    }

    private Disposable getFamilyDeviceListDisposable;
    private Disposable getNvrChannelListDisposable;

    private void getNvrChannelList(final List<FenrofenFamily> families, final IFamilyListCallback callback) {
        // A previous NVR channel load is disposed first so an older result cannot reach the
        // callback after a newer call.
        if(getNvrChannelListDisposable != null && !getNvrChannelListDisposable.isDisposed())
            getNvrChannelListDisposable.dispose();

        getNvrChannelListDisposable = Observable
                .create(new ObservableOnSubscribe<List<FenrofenFamily>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<List<FenrofenFamily>> emitter) throws Exception {
                        List<String> snList = new ArrayList<>();
                        // With no cached NVRs the batch request is still made, with an empty
                        // serial list.
                        if(SdkCacheUtil.getInstance().getNvrList().size() > 0) {
                            for(CameraInfo info : SdkCacheUtil.getInstance().getNvrList()) {
                                snList.add(info.getSnNum());
                            }
                        }
                        List<String> keyList = new ArrayList<>();
                        // These three key strings are the parameters requested for every NVR; both
                        // NVR channel loaders must use the same list.
                        keyList.add("213");
                        keyList.add("1015");
                        keyList.add("67");
                        getNvrIotInfoBatch(snList, keyList, new IBatchIotInfoCallback() {
                            @Override
                            public void onSuccess(List<DeviceParams> deviceParamsList) {
                                // Channels are matched before the families are emitted, so the
                                // callback sees updated channel data.
                                JsonUtil.matchNvrChannel(deviceParamsList);
                                emitter.onNext(families);
                            }

                            @Override
                            public void onError(int code, String error) {
                                // On error the families are still emitted unchanged, so the
                                // callback fires whether or not the batch request succeeded.
                                emitter.onNext(families);
                            }
                        }, this);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FenrofenFamily>>() {
                    @Override
                    public void accept(List<FenrofenFamily> list) throws Exception {
                        notifyNvrChannelList(callback, list);
                    }
                });
    }

    private Disposable getNvrChannelListDisposable_1;

    private void getNvrChannelList_1(final FenrofenDevice device, final IDevListCallback callback) {
        // Disposed separately from getNvrChannelListDisposable so a single-device load and a
        // family load do not cancel each other.
        if(getNvrChannelListDisposable_1 != null && !getNvrChannelListDisposable_1.isDisposed())
            getNvrChannelListDisposable_1.dispose();

        getNvrChannelListDisposable_1 = Observable
                .create(new ObservableOnSubscribe<FenrofenDevice>() {
                    @Override
                    public void subscribe(final ObservableEmitter<FenrofenDevice> emitter) throws Exception {
                        List<String> snList = new ArrayList<>();
                        if(SdkCacheUtil.getInstance().getNvrList().size() > 0) {
                            for(CameraInfo info : SdkCacheUtil.getInstance().getNvrList()) {
                                snList.add(info.getSnNum());
                            }
                        }
                        List<String> keyList = new ArrayList<>();
                        keyList.add("213");
                        keyList.add("1015");
                        keyList.add("67");
                        getNvrIotInfoBatch(snList, keyList, new IBatchIotInfoCallback() {
                            @Override
                            public void onSuccess(List<DeviceParams> deviceParamsList) {
                                JsonUtil.matchNvrChannel(deviceParamsList);
                                emitter.onNext(device);
                            }

                            @Override
                            public void onError(int code, String error) {
                                // The device is still delivered on error, without updated channel
                                // data.
                                emitter.onNext(device);
                            }
                        }, this);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FenrofenDevice>() {
                    @Override
                    public void accept(FenrofenDevice fenrofenDevice) throws Exception {
                        notifyNvrChannelListDevice(callback, fenrofenDevice);
                    }
                });
    }

    private Disposable setCamerasDisposable;
    private void onAuthorizedLogin(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->authorizedLogin: ", data.getResult());
        // Result code 1001 means success throughout this class; every other code is passed to
        // onError with the server message.
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void onCheck1023(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->check1023: "+ data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onBindThirdLoginEmail(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->bindThirdLoginEmail: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * 邮箱验证状态修改
     * @param callback
     */
    private void onChangeEmailVerificationStatus(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->changeEmailVerificationStatus: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            // The stored user is updated to mark email as verified before the caller is told of
            // success.
            UserInfo userInfo = getUserInfo();
            userInfo.setEmailAuthFlag(1);
            mUserModel.saveUser(userInfo);

            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private String checkDeviceToken(String deviceToken,String deviceID,long generateTime ){
        // A null or empty token or device ID yields null rather than a partial match.
        if(TextUtils.isEmpty(deviceToken)||TextUtils.isEmpty(deviceID)){
            return null;
        }
        // The token must split into exactly three dot-separated parts; any other count returns
        // null.
        String[]strings=deviceToken.split("\\.");
        if(strings.length!=3){
            return null;
        }

        // The first part is returned only when the third part equals deviceID and the second part
        // equals the decimal text of generateTime, for example "abc.1700000000.dev42" with
        // generateTime 1700000000 and deviceID "dev42" gives "abc".
        if(TextUtils.equals(deviceID,strings[2])&&TextUtils.equals(String.valueOf(generateTime),strings[1])){
            return strings[0];
        }
        return  null;

    }


    private void onCheckAppVersion(final ICheckAppVersionCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->checkAppVersion: "+ data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getVersionInfo(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void onCheckAppVersion1(final IBaseModelCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->checkAppVersion1: "+ data.getResultCode()+"--" + data.getResult());
        // A null JSON result still reports success, with a null AppUpdateVersion1.
        if (data.getResultCode() == 1001) {
            BaseJSONObject baseJSONObject = data.getJsonResult();
            AppUpdateVersion1 appUpdateVersion1 = null;
            if(null != baseJSONObject) {
                String result = baseJSONObject.optString("result");
                // The "result" field is read as a string and parsed again with Gson into the bean.
                appUpdateVersion1 = GsonUtil.fromJson(result,
                        new TypeToken<AppUpdateVersion1>() {});
            }
            callback.onSuccess(appUpdateVersion1);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void onCheckDeviceOnline(final ICheckDeviceOnlineCallback callback, ResponseData data, int requestCode) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getJsonResult().optString("deviceID", ""),
                    data.getJsonResult().optInt("status", 0) != 0);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onCheckDeviceStatus(final HashMap<String, CameraInfo> maps,final IDeviceStatusCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->checkDeviceStatus: "+data.getResult());
        if (data.getResultCode() == 1001) {
            ArrayList<CameraInfo> via = JsonUtil.getCameraInfos(data.getJsonResult().optBaseJSONArray("result"));
            ArrayList<BaseDeviceInfo> list = new ArrayList<>();
            for (int i = 0; i < via.size(); i++) {
                BaseDeviceInfo info = via.get(i);
                // Devices missing from maps pass through with only the server's fields; devices
                // found in maps but with a null UUID are dropped from the result entirely.
                BaseDeviceInfo oldinfo = maps.get(info.getSnNum());
                if (oldinfo != null) {
                    String uuid =maps.get(info.getSnNum()).getDeviceUUID();
                    if(uuid==null)
                        continue;;
                    info.setDeviceUUID(uuid);
                    // The server's tp wins unless it is null or empty, in which case the cached
                    // value is kept.
                    if(info.getTp()==null ||info.getTp().isEmpty())
                        info.setTp(oldinfo.getTp());
                    // These locally known fields always overwrite the server values for matched
                    // devices, so the callback sees the cached name, network and capability data.
                    info.setCapability(oldinfo.getCapability());
                    info.setDeviceName(oldinfo.getDeviceName());
                    info.setMac(oldinfo.getMac());
                    info.setIp(oldinfo.getIp());
                    info.setProduceAuth(oldinfo.getProduceAuth());
                    info.setWireDevice(oldinfo.isWireDevice());
                    info.setWireConfigIp(oldinfo.getWireConfigIp());
                    info.setCommMode(oldinfo.getCommMode());
                }
                list.add(info);
            }
            callback.onSuccess(list);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    private static void onCancelShare(Object owner,IResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(owner.getClass().getSimpleName(), "--->cancelShare:"+data.getResult());
        if (data.getResultCode() == 1001)
            callback.onSuccess();
        else
            callback.onError(data.getResultCode(), data.getErrorMessage());
    }
    private static void onCancelShareWithOwner(Object owner,IResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(owner.getClass().getSimpleName(), "--->cancelShare:"+data.getResult());
        if (data.getResultCode() == 1001)
            callback.onSuccess();
        else
            callback.onError(data.getResultCode(), data.getErrorMessage());
    }
    private static void onCancelTrialCloudService(final  IResultCallback callback, ResponseData data, int requestCode) {
        if (data.getResultCode() == 1001)
            callback.onSuccess();
        else
            callback.onError(data.getResultCode(), data.getErrorMessage());
    }


    private void onCancelPaypalSubscription(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG,"--->cancelPaypalSubscription: ", data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }



    private static void onAddFriend(final IResultCallback callback, ResponseData data, int requestCode) {
        if (data.getResultCode() == 1001)
            callback.onSuccess();
        else
            callback.onError(data.getResultCode(), data.getErrorMessage());
    }


    private static void onAddRoom(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i("tag", "--->addRoom:"+data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getRoomId(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void onBindChimeSubDevices(Object owner, final IStringResultCallback callback, ResponseData data,
                                              int requestCode) {
        Logger.i(owner.getClass().getSimpleName(), "--->bindChimeSubDevices:"+data.getResult());
        if (data.getResultCode() == 1001)
            callback.onSuccess(data.getResult());
        else callback.onError(data.getResultCode(), data.getErrorMessage());
    }

    private static void onAddChimePro(Object owner, final IStringResultCallback callback, ResponseData data,
                                      int requestCode) {
        Logger.i(owner.getClass().getSimpleName(), "--->addChime:"+data.getResult());
        if (data.getResultCode() == 1001)
            callback.onSuccess(data.getResult());
        else callback.onError(data.getResultCode(), data.getErrorMessage());
    }

    private static void onAddDeviceToRoom(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i("tag", "--->addDeviceToRoom:"+data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void onAddShareUserForDev(final IShareForDevCallback callback, ResponseData data, int requestCode) {
        if (data.getResultCode() == 1001) {
            // The second value comes from "nvrID", while onAddShareUserForDevLogged reads
            // "deviceID"; missing fields become empty strings.
            callback.onSuccess(data.getJsonResult().optString("userIDS", ""),
                    data.getJsonResult().optString("nvrID", ""));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void onAddShareUserForDevLogged(final IShareForDevCallback callback, ResponseData data, int requestCode) {
        android.util.Log.i("tag", "----分享："+data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getJsonResult().optString("userIDS", ""),
                    data.getJsonResult().optString("deviceID", ""));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }

    }

    private void onCapturePaymentOrder(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->capturePaymentOrder: ", data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getOrderNum(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private static void onBindDevice(final IBindDeviceCallback callback, ResponseData data, int requestCode) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getJsonResult().optString("deviceID", ""));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onAdd4GDevice(final IAddDeviceCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->add4GDevice: "+data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject baseJSONObject = data.getJsonResult();
            // Assumes a "result" object is present; the device ID comes from its licenseId field,
            // and the third success argument is always empty.
            String deviceId = baseJSONObject.optBaseJSONObject("result").optString("licenseId", "");
            Logger.i(TAG, "--->add4GDevice: 1----" + deviceId);
            callback.onSuccess(data.getResultCode(), deviceId, "");
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onAdd4GDeviceNew(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->add4GDeviceNew: "+data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject baseJSONObject = data.getJsonResult();
            // The nested "result" object is handed back as raw JSON text.
            callback.onSuccess(baseJSONObject.optBaseJSONObject("result").toString());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onAddDevice(final CameraInfo info, final IAddDeviceCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->addDevice: " + data.getResult());
        // Code 1059 is also treated as success here, and the caller receives the actual code to
        // tell the two apart.
        if (data.getResultCode() == 1001 || data.getResultCode() == 1059) {
            String sn = info.getSnNum();
            String deviceId = data.getJsonResult().optString("deviceID", "");
            callback.onSuccess(data.getResultCode(), sn, deviceId);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onAddDeviceServerSendToken(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->addDeviceServerSendToken: "+data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            // Success carries an empty string, not the server result.
            callback.onSuccess("");
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onAddMemberToFamily(final IResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->addHomeMember: --" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onIoTDeviceBindDevice(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->IoTDeviceBindDevice: "+data.getResultCode()+"--"+data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void onBindWirelessChime(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->bindWirelessChime: "+ data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    private void onBindGeofenceWifi(final IStringResultCallback callback, ResponseData data, int requestCode) {
        Logger.i(TAG, "--->bindGeofenceWifi: "+ data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


}
