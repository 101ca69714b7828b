package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.AiModel;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.iot.TimingModeTimeInfo;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;

public class FenrofenUser {

    private FenrofenDeviceController bellController;
    private CameraInfo cameraInfo;
    private FenrofenDeviceController controller;
    private final String TAG = getClass().getSimpleName();

    /**
     * Routes the relay change either through the IoT request manager, addressed by IoT type, thing
     * name and serial number from cameraInfo, or through the local controller. The callback is
     * adapted in both cases so the caller sees one interface.
     */
    public void setRelayStatus(int status, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setRelayStatus(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), status, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String rsp) {
                            callback.onSuccess();
                        }
                    });
        } else {
            // Without a controller the non-hub path cannot send anything, so failure code 101 is
            // reported at once instead of throwing.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setRelayStatus(status, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Set relay status in call scene
     */
    public void setRelayStatusInCall(int status, final ISetDeviceParamsCallback callback) {
        // When bellController is non-null and its camera is on the IoT hub path, nothing is sent
        // and the callback is never invoked, so a caller waiting on it gets no answer.
        if (bellController == null || !isIothub(bellController.getCameraInfo())) {
            if (bellController == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            bellController.setRelayStatus(status, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Set remove protect card alarm switch
     */
    public void setRemoveProtectAlert(final int enable, final ISetDeviceParamsCallback callback) {
        if ( isIothub( ) ) {
            UserRequestManager.getInstance().setRemoveProtectAlertEnable( cameraInfo.getIotType( ), cameraInfo.getAwsThingName( ), cameraInfo.getSnNum( ), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    // The cached params may not be loaded yet. In that case the cache update is
                    // skipped but success is still reported.
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setRemoveProtectEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setRemoveProtectAlert(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setRemoveProtectEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 恢复出厂设置
     * @param enable 是否恢复
     */
    public void setRestoreFactory(boolean enable, int channelId, final ISetDeviceParamsCallback callback) {
        BaseJSONObject obj = new BaseJSONObject();
        obj.put("251", enable);
        setDp(channelId, obj.toString(), callback);
    }

    /**
     * Passes the snNum supplied by the caller, but the IoT type and thing name still come from
     * this instance's cameraInfo.
     */
    public void setSdRecordType( String snNum, int recordType, Object o, IStringResultCallback callback ) {
        UserRequestManager.getInstance().setSdRecordType( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), snNum, recordType, o, callback );
    }

    /**
     * Set sd video recording switch
     */
    public void setSdRecordVideoEnable( final int enable, final ISetDeviceParamsCallback callback ) {
        if( isIothub( ) ) {
            UserRequestManager.getInstance( ).setSdRecordVideoEnable( cameraInfo.getIotType( ), cameraInfo.getAwsThingName( ), cameraInfo.getSnNum( ), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSdRecordEnable( enable );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setSdRecordVideoEnable( enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSdRecordEnable( enable );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        }
    }

    /**
     * Each of these shot setters sends a one-entry data-point object keyed by a numeric id string
     * to channel id.
     */
    public void setShotNum( int num, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "248", num );
        setDp( id, obj.toString(), callback );
    }

    public void setShotResolution( int r, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "247", r );
        setDp( id, obj.toString(), callback );
    }

    public void setShotType( int s, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "246", s );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Unlike the other setters, this one always uses setDeviceIntConfig keyed only by serial
     * number, with no IoT hub or controller branch. It is logged for tracing.
     */
    public void setSingleCtrlSleep( final int s, final ISetDeviceParamsCallback callback ){
        Logger.d( TAG,"--->setSingleCtrlSleep: "+s );
        UserRequestManager.getInstance( ).setDeviceIntConfig( cameraInfo.getSnNum( ), s, new IStringResultCallback( ){
            @Override
            public void onSuccess( String rsp ){
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setSingleCtrlSleep( s );
                }
                callback.onSuccess( );
            }

            @Override
            public void onError( int code, String error ){
                callback.onFailed( code, error );
            }
        } );
    }

    /**
     * Forwards the sleep mode straight to the request manager with the caller's snNum and result
     * callback, so no cached params are updated here.
     */
    public void setSleepMode( String snNum, int m, Object o, IStringResultCallback callback) {
        UserRequestManager.getInstance().setSleepMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), snNum, m, o, callback);
    }

    /**
     * On success both paths store the same time string in the cached params, so the cache holds
     * exactly what was sent.
     */
    public void setSleepModeTimes(final String time, final ISetDeviceParamsCallback callback ) {
        if( isIothub() ) {
            UserRequestManager.getInstance().setSleepTimeList( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSleepTimeList( time );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setSleepModeTimes( time, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSleepTimeList( time );
                    }

                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        }
    }

    /**
     * These single-argument overloads fix the first argument to 1 and delegate to the fuller
     * overloads.
     */
    public void setSmartDetectionEnable(final int enable, final ISetDeviceParamsCallback callback) {
        setSmartDetectionEnable(1, enable, callback);
    }

    public void setSmartDetectionFrameEnable(final int enable, final ISetDeviceParamsCallback callback) {
        setSmartDetectionFrameEnable(1, enable, callback);
    }

    public void setSmartDetectionModelEnable(AiModel model, final int enable, final ISetDeviceParamsCallback callback) {
        setSmartDetectionModelEnable(1, model, enable, callback);
    }

    public void setSmartDetectionSensitivity(final int sens, final ISetDeviceParamsCallback callback) {
        setSmartDetectionSensitivity(1, sens, callback);
    }

    public void setSmartPolygonRoi(String roi, final ISetDeviceParamsCallback callback) {
        setSmartPolygonRoi(1, roi, callback);
    }

    public void setSoundDate( int dateTrigger, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "259", dateTrigger );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Enable and sensitivity are written together and cached together, so the cache never ends up
     * with only one of the pair.
     */
    public void setSoundDetection(final int enable, final int value, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundDetection( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, value, this, new IStringResultCallback() {
                @Override
                public void onSuccess( String rsp ) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setSoundDetEnable( enable );
                        getDeviceParamsOf(FenrofenUser.this).setSoundDetSensitivity( value );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError( int code, String error ) {
                    callback.onFailed( code, error );
                }
            });
        } else {
            if( controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSoundDetection( enable, value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSoundDetEnable(enable);
                        getDeviceParamsOf(FenrofenUser.this ).setSoundDetSensitivity(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled here; for other devices the method returns without sending
     * anything and without calling the callback.
     */
    public void setSoundLightAlarmTimes(final String time, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundLightAlarmPlanList(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null) {
                        getDeviceParamsOf(FenrofenUser.this).setSoundLightAlarmPlanList(time);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices no request is made and the callback is
     * never called.
     */
    public void setSoundLightSelectSong(final int select, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundLightSelectSong(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), select, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null) {
                        getDeviceParamsOf(FenrofenUser.this).setLightSoundSelectSong(select);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * The boolean is encoded as 1 or 0 because the data point carries an integer, for example true
     * becomes {"258":1}.
     */
    public void setSoundSwitch( boolean b, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "258", b ? 1 : 0 );
        setDp( id, obj.toString(), callback );
    }

    /**
     * This is the only setter here that checks cameraInfo first and reports code 102. The other
     * setters dereference cameraInfo on the hub path with no such guard.
     */
    public void setSpeakVolume(final int volume, final ISetDeviceParamsCallback callback) {
        if (cameraInfo == null) {
            callback.onFailed(102, "CameraInfo is null");
            return;
        }
        // The IoT check runs only after the cameraInfo check, so cameraInfo is known non-null when
        // its fields are read.
        if (isIothub()) {
            UserRequestManager.getInstance( ).setSpeakVolume( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), volume, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSpeakVolume( volume );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError(int errorCode, String error ) {
                    callback.onFailed(errorCode, error);
                }
            } );
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSpeakVolume(volume, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ){
                        getDeviceParamsOf(FenrofenUser.this ).setSpeakVolume(volume);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * The hub path calls setSpeaker2, while the controller path calls setSpeaker. Both store the
     * same value in the cache.
     */
    public void setSpeaker(final int speaker, final ISetDeviceParamsCallback callback ){
        if ( isIothub() ) {
            UserRequestManager.getInstance( ).setSpeaker2( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), speaker, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSpeaker( speaker );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setSpeaker( speaker, new ISetDeviceParamsCallback( ) {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSpeaker( speaker );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        }
    }

    /**
     * 同步时间
     */
    public void setSyncTime( String time, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "802", time );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Only the IoT hub path sends the plan; otherwise the callback is never invoked.
     */
    public void setTeasePlan(final String teasePlan, final ISetDeviceParamsCallback callback) {
        if ( isIothub() ) {
            Logger.d( TAG, "--->setTeasePlan: " + teasePlan );
            UserRequestManager.getInstance( ).setTeasePlan( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), teasePlan, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        getDeviceParamsOf(FenrofenUser.this ).setTeasePlan( teasePlan );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * set time format switch
     */
    public void setTimeFormatSwitch(String snNum, final boolean b ,final ISetDeviceParamsCallback callback) {
        if( isIothub() ) {
            UserRequestManager.getInstance( ).setIotProperty( cameraInfo.getIotType( ), cameraInfo.getAwsThingName( ), snNum, "162", b ? 1 : 0, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        getDeviceParamsOf(FenrofenUser.this ).setTimeFormatEnable( b ? 1 : 0 );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setTimeFormatEnable( b ? 1 : 0, new ISetDeviceParamsCallback( ) {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setTimeFormatEnable( b ? 1 : 0 );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * 时区
     */
    public void setTimeZone( int timeZoneSecond, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "54", timeZoneSecond );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never called.
     */
    public void setTimedPatrol(final String time, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setTimedPatrol(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setPatrolTimeList( time );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices nothing is sent and the callback stays
     * silent.
     */
    public void setTiming( final String sd, final String ed, final ISetDeviceParamsCallback callback ) {
        if ( isIothub() ) {
            UserRequestManager.getInstance( ).setTimeRange( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), sd, ed, this, new IStringResultCallback( ){
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        TimingModeTimeInfo timingModeTimeInfo = new TimingModeTimeInfo( sd, ed );
                        getDeviceParamsOf(FenrofenUser.this ).setTimingModeTimeInfo( timingModeTimeInfo );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setTimingRecordTimes(final String time, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setDeviceInfoText(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setTimingRecord( time );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    public void setTimingShot( int timingShot, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "239", timingShot );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Sends true as 1 and false as 0, for example {"252":1}.
     */
    public void setTimingShotSwitch( boolean b, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "252", b ? 1 : 0 );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setUpdate(final int enable, final ISetDeviceParamsCallback callback) {
        if ( isIothub() ) {
            UserRequestManager.getInstance( ).setUpdate( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        getDeviceParamsOf(FenrofenUser.this ).setAuto_update( enable );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setVidePwd(final String pwd, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setVideoPwd(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), pwd, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    // A successful password set also marks the cached params as having a video
                    // password, using flag 1.
                    if(getDeviceParamsOf(FenrofenUser.this)!=null) {
                        getDeviceParamsOf(FenrofenUser.this).setVideoPwd(pwd);
                        getDeviceParamsOf(FenrofenUser.this).setIsVideoSetPwd(1);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setVidePwdSwitch(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setVideoPwdSwitch(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        // The switch call clears the cached password flag to 0 but leaves the
                        // stored password string untouched.
                        getDeviceParamsOf(FenrofenUser.this).setIsVideoSetPwd(0 );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * The cached field is the H.265 flag, so enable here means the H.265 encoding choice on both
     * paths.
     */
    public void setVideoEncoding(final int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setH265Enable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setH265Enable( enable );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setVideoEncoding(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setH265Enable( enable );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

}
