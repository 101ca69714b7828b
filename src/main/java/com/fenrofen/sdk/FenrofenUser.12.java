package com.fenrofen.sdk;
import android.os.Handler;
import android.os.Looper;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FamilyMemberToAdd;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamilyToJoin;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.PetInfoBean;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

/**
 * Facade that forwards user and device settings to the UserRequestManager singleton. Most setters
 * write the new value into the cached DeviceParams only after the request succeeds, so the cache
 * never holds a value the server refused.
 */
public class FenrofenUser {
    private PetInfoBean petInfoBean;
    private DeviceParams mDeviceParams;
    private FenrofenDeviceController bellController;
    private CameraInfo cameraInfo;
    private FenrofenDevice fenrofenDevice;
    public PrtpDeviceController prtpDeviceController;
    /**
     * Forwards this user instance so the request manager can read its state while it builds the
     * request.
     */
    public void setDeviceAbility(String deviceId,String code,String json, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceAbility(deviceId, code, json, resultCallback, this);
    }

    public void setFenrofenDevice(FenrofenDevice fenrofenDevice) {
        this.fenrofenDevice = fenrofenDevice;
    }
    public void setPrtpDeviceController(PrtpDeviceController prtpDeviceController) {
        this.prtpDeviceController = prtpDeviceController;
    }

    /**
     * 更改用户语言属性
     */
    public void setChangeLanguage(String langName, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setChangeLanguage(this,langName,resultCallback);
    }


    /**
     * 设置报警方案
     */
    public void setAlarmSoundLightSetting(String state, final IStringResultCallback resultCallback){
        // Wraps the caller's callback so the cache is updated before the caller is told of
        // success. On error the cache is left untouched.
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                // The lookup is repeated, and the cache is written only when params exist, so a
                // missing cache is not an error.
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setAlarmSoundLightSetting(state);
                }
                resultCallback.onSuccess(result);
            }
        };
        // cameraInfo must be set through setCameraInfo before this call. Every device setter below
        // reads it synchronously.
        UserRequestManager.getInstance().setAlarmSoundLightSetting(cameraInfo.getIotType(),cameraInfo.getSnNum(),state,nResultCallback);
    }

    /**
     * onFailed mirrors the error code and message, while success carries no payload to the
     * ISetDeviceParamsCallback.
     */
    public void setAllAlarms(final int value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setAllAlarmsEnable(value);
               }
                resultCallback.onSuccess();
            }
        };
        // IoT type, thing name and serial number are all taken from the current cameraInfo, so
        // switching cameras means calling setCameraInfo first.
        UserRequestManager.getInstance().setAllAlarms(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setCameraLinkage(final String value, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setCameraLinkage(value);
                }
                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setDeviceStringSetting849(cameraInfo.getSnNum(), value,nResultCallback);
    }
    public void setCustomerJudge(String id,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setCustomerJudge(this,id,resultCallback);
    }
    public void setAddResult(String id, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setAddResult(id, resultCallback,this);
    }

    /**
     * The password goes straight to the request without a wrapper, so no cached params are updated
     * here.
     */
    public void setSafePwd(String pwd, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceStringConfig21(cameraInfo.getSnNum(), pwd,resultCallback);
    }


    public void setCameraControl(final String code,final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setCameraControl(code);
                }

                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setDeviceStringSetting851(cameraInfo.getSnNum(), code,nResultCallback);
    }


    public void setHomeKitEnable(final int value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setHomekitEnable(value);
                 }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setHomekitEnable(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setHumidityMax(final int value, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setHumidityMax(value);
                }
                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setHumidityMax(cameraInfo.getSnNum(), value,nResultCallback);
    }

    public void setHumidityMin(final int value, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setHumidityMin(value);
                }
                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setHumidityMin(cameraInfo.getSnNum(), value,nResultCallback);
    }

    public void setLaserSwitch(final int state, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setLaserSwitch(state);
                }
                resultCallback.onSuccess(result);
            }
        };
        // Despite the name, the laser state goes through the generic int config request for this
        // serial number.
        UserRequestManager.getInstance().setIotIntConfig(cameraInfo.getSnNum(), state,nResultCallback);
    }

    public void setLocalAiSwitch(final String value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                // The cached params are refreshed only after the server accepts the value. A
                // malformed value or "type" field is logged and skipped, and the caller still gets
                // onSuccess.
                try {
                    // the "type" field of the sent value is itself a JSON object
                    String type = new BaseJSONObject(value).optString("type");
                    // This throws JSONException when "type" is absent, because optString then
                    // returns an empty string, which is not a JSON object.
                    BaseJSONObject typeJson = new BaseJSONObject(type);
                    // The parsed type object is handed to JsonUtil to update the AI type flags on
                    // this user's cached device params.
                    JsonUtil.getDeviceAiType(getDeviceParamsOf(FenrofenUser.this), typeJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setLocalAiSwitch(cameraInfo.getSnNum(), value,nResultCallback);
    }

    public void setPolygonRoi(final String value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setPolygonRoi(value);
                }                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setPolygonRoi(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setPolygonPrivacy(final String value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setPolygonPrivacy(value);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setPolygonPrivacy(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setDownDetection(final int isEnable, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setDownDetEnable(isEnable);
                 }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setDownDetEnable(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), isEnable,this,nResultCallback);
    }
    public void setCoverDetection(final int isEnable, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setCoverDetEnable(isEnable);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setCoverDetEnable(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), isEnable,this,nResultCallback);
    }
    public void setRemoteAwake(final int isEnable, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRemoteAwakeAvailable(isEnable);
                }
                resultCallback.onSuccess();
            }
        };
        // Remote awake is sent as a device option, and the cache records it as availability.
        UserRequestManager.getInstance().setDeviceOption(cameraInfo.getSnNum(), isEnable,nResultCallback);
    }

    public void setChimeSubRingType(String type,int value,IStringResultCallback resultCallback){
        // Sends the string property key "135" with the int value. The caller's callback is passed
        // straight through, so no cache is updated.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"135",value,this,resultCallback);
    }

    public void setChimeMotionVolume(String type,int value,IStringResultCallback resultCallback){
        // Property key "134". The cached chime motion volume is written on success with no null
        // guard on the params.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"134",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeMotionVolume(value);
                resultCallback.onSuccess(result);
            }
        });
    }

    public void setChimeMotionUri(String type,String value,IStringResultCallback resultCallback){
        // Property key "133". The URI is cached only after the server accepts it.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"133",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeMotionUri(value);
                resultCallback.onSuccess(result);
            }
        });
    }
    public void setChimeRingVolume(String type,int value,IStringResultCallback resultCallback){
        // Property key "132". The ring volume is cached on success.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"132",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeRingVolume(value);
                resultCallback.onSuccess(result);
            }
        });
    }

    public void setChimeRingUri(String type,String value,IStringResultCallback resultCallback){
        // Property key "131". The ring URI is cached on success.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"131",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeRingUri(value);
                resultCallback.onSuccess(result);
            }
        });
    }

    public void setChimePlan(final String plan, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setChimePlanList(plan);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setChimePlanList(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), plan,this,nResultCallback);
    }
    //录制开关
    public void setRecordSwitch(String type,boolean state,IStringResultCallback resultCallback){

        // The boolean is sent as 1 or 0 under property key "140". No cache update follows.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"140",state?1:0,this,resultCallback);
    }

    //人脸识别开关
    public void setFaceRecognitionSwitch(String type,boolean state,IStringResultCallback resultCallback){

        // The boolean is sent as 1 or 0 under property key "181", with the callback passed
        // through.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"181",state?1:0,this,resultCallback);
    }
    public void setJinglePlanEnable(String paramName,boolean value,IStringResultCallback resultCallback){

        UserRequestManager.getInstance().setDeviceSetting828(paramName,value,resultCallback);
    }
    public void setJinglePlan(String plan,Object timeBeans,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceSetting827(plan,timeBeans,resultCallback);
    }
    public void setJingleVolume(String paramName,int volume,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceSetting829(paramName,volume,resultCallback);
    }
    public void setRgbLightMode(int lightAvailable, String rgbList,final ISetDeviceParamsCallback resultCallback) {
        // The mode and the color list are cached together, and only when the request succeeds.
        UserRequestManager.getInstance().setRgbLightMode(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),lightAvailable,rgbList,this,new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightMode(lightAvailable);
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightColor(rgbList);
                 }
                resultCallback.onSuccess();
            }

        });
    }
    public void setRgbLightColor(String rgbList,final ISetDeviceParamsCallback resultCallback) {
        UserRequestManager.getInstance().setRgbLightColor(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),rgbList,this,new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightColor(rgbList);
                 }
                resultCallback.onSuccess();
            }

        });
    }
    public void setRgbLightTiming(int lightTimeAvailable, String from, String to,final ISetDeviceParamsCallback resultCallback) {
        // The enable flag and the from and to times are cached as one group after success, so they
        // never get out of step.
        UserRequestManager.getInstance().setRgbLightTiming(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),lightTimeAvailable,from,to,this,new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightTimingEnable(lightTimeAvailable);
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightTimingFrom(from);
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightTimingTo(to);

                }
                resultCallback.onSuccess();
            }

        });
    }

    public void setPushSound(int type, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setPushSound(type,this,resultCallback);
    }


    public void setDeviceShadowDesired(String param,String paramValue,BaseJSONObject jsonObject,final IStringResultCallback callback){

      UserRequestManager.getInstance().setDeviceShadowDesired(param,paramValue,jsonObject, callback, this);
    }

    public void setPtzCalibration(String param,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setPtzCalibration(param,resultCallback);
    }

    //预置点设置
    public void setPtzPresetPosition(String paramValue,final IStringResultCallback callback){

        IStringResultCallback stringResultCallback =new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setPtzPreset(paramValue);
                }
                callback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setDeviceValue(cameraInfo.getSnNum(), paramValue,stringResultCallback);
    }

    public void sendVoiceMail(String paramName,String paramStr,Object paramObj,final IResultCallback callback){
        UserRequestManager.getInstance().sendVoiceMail(paramName,paramStr,paramObj,callback);

    }
    //设置门铃功耗
    public void setBellSleepDelay(final int delay,final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    // Only the nested voiceBellParams sleep delay is updated. It must be present
                    // whenever the params exist.
                    getDeviceParamsOf(FenrofenUser.this).voiceBellParams.setSleetDelay(delay);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setBellSleepDelay(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), delay,this,nResultCallback);
    }
    //设置预置点
    public void savePresetPointList(String password,int channelNum, String indexs,final IResultCallback callback){
        UserRequestManager.getInstance().savePresetPointList(password,channelNum,this,indexs,callback);

    }
    //修改摄像机信息
    public void setCameraInfo(CameraInfo cameraInfo){
        this.cameraInfo=cameraInfo;
    }
    public void saveUser(UserInfo userInfo){
        UserRequestManager.getInstance().saveUser(userInfo);
    }
    public void saveMqttIotInfo(MqttIotInfo mqttIotInfo){
        UserRequestManager.getInstance().saveMqttIotInfo(mqttIotInfo);
    }
    public void setCamerasIots(Object children,List<CameraIotsInfo> cameraIotsInfos,IStringResultCallback callback){
        UserRequestManager.getInstance().setCamerasIots(cameraIotsInfos,children,callback);
    }
    public void setDeploymentTimeFront(String paramStr, final ISetDeviceParamsCallback callback){
        // This is the same as setDeploymentTime with a first argument of 0.
        setDeploymentTime(0,paramStr,callback);
    }

    public void setAutoConfig(String paramName,int state, IStringResultCallback callback){
        UserRequestManager.getInstance().setAutoConfig(paramName,state,this,callback);
    }

    public void setGeofence(String id,String paramStr, IStringResultCallback callback){
        UserRequestManager.getInstance().setGeofence(id,paramStr,this,callback);
    }

    public void searchContactForJoinFamily(String name, IBaseModelCallback<FenrofenFamilyToJoin> callback){
        UserRequestManager.getInstance().searchContactForJoinFamily(this,name,callback);
    }

    public void searchContactForAddFamilyMember(String name, String id, IBaseModelCallback<FamilyMemberToAdd> callback){
        UserRequestManager.getInstance().searchContactForAddFamilyMember(this,name,id,callback);
    }
    public void setAccountMove(IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setAccountMove(this,resultCallback);
    }

    public void setNvrChannelLED(int nvrLightState, int num, final ISetDeviceParamsCallback callback){
        // The success result is dropped and no cached params change for the NVR channel LED.
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {

                callback.onSuccess();
            }
        };
        // The argument order differs from this method's parameters: the channel number comes
        // before the light state.
        UserRequestManager.getInstance().setDeviceIntConfig(cameraInfo.getSnNum(),num,nvrLightState,nResultCallback);
    }

    public void setNvrConnectable(int nvrConnectable, IStringResultCallback callback){
        UserRequestManager.getInstance().setNvrConnectable(cameraInfo.getIotType(),cameraInfo.getSnNum(),nvrConnectable,callback);
    }

    public void setPetFeed(final ISetDeviceParamsCallback callback){
       // This always sends the fixed value 1 through setAllAlarms2, and the cache is not updated.
       UserRequestManager.getInstance().setAllAlarms2(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),
               1,this,new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess();

            }

        });
    }

    public void setPetFeed2(int mode,final ISetDeviceParamsCallback callback){
        // The mode goes through setPartsConfig, and success is forwarded without touching the
        // cache.
        UserRequestManager.getInstance().setPartsConfig(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),mode,this,new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess();

            }

        });
    }

    // Placeholder: reports a random result after one second
    public void setReceptacleTimerList(String paramName,String str,IResultCallback resultCallback){
        // The result is posted to the main looper, so the callback always runs on the UI thread,
        // about 1000 ms after the call, whatever the arguments.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // nextInt(5) yields 0 to 4, and only 1 and 3 are odd, so success is reported in 2
                // of 5 draws on average.
                boolean flag = (new Random().nextInt(5) & 1) == 1;
                if(flag){
                    resultCallback.onSuccess();
                }else{
                    resultCallback.onError(1,paramName + " 未实现 " + str);
                }
            }
        },1000);
    }

    //设置断电保护 (placeholder: reports a random result after one second)
    public void setPowerProtection(String paramName,int isEnable, IResultCallback resultCallback){
        // The callback always runs on the main thread after a 1000 ms delay, and the arguments
        // only appear in the error text.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Success and error are equally likely here, unlike the 2-in-5 success odds in
                // setReceptacleTimerList.
                boolean flag = new Random().nextBoolean();
                if(flag){
                    resultCallback.onSuccess();
                }else{
                    resultCallback.onError(1,paramName + " 未实现 " + isEnable);
                }
            }
        },1000);
    }

    /**
     * This replaces the cache that the success wrappers above write into.
     */
    public void setCachedDeviceParams(DeviceParams deviceParams){
        this.mDeviceParams =deviceParams;
    }
    public void setCachedDeviceParamsNull(){
        // An empty DeviceParams is stored instead of null, so later cache writes land on the fresh
        // object.
        this.mDeviceParams =new DeviceParams();
    }

    public void setBellController(FenrofenDeviceController fenrofenDeviceController){
        this.bellController=fenrofenDeviceController;
    }


    public void setPetInfoBean(PetInfoBean petInfoBean) {
        this.petInfoBean = petInfoBean;
    }



   
}
