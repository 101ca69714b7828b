/*
 * Adds MTOP call settings to the mesh bind request: an API name and version, ecode and session
 * flags, and four string parameters that start as null. Its public fields and plain accessors sit
 * beside the inherited POST path, homeId and device list, so one object carries both sets of
 * values. The class has no logic of its own; whatever reads the object decides which fields it
 * uses.
 */
package com.aliyun.alink.business.devicecenter.biz.model.request.mtop;

import com.aliyun.alink.business.devicecenter.biz.model.request.BleDeviceBindRequest;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BleDeviceBindMtopRequest extends BleDeviceBindRequest implements IMTOPDataObject {

    /**
     * This is an instance field, not a constant, so setAPI_NAME can replace it on one object
     * without affecting others.
     */
    public String API_NAME = "mtop.alibaba.aicloud.common.getInfoByAuthInfo";

    /**
     * VERSION is a separate field from the inherited API_VERSION of 1.0.1, and each accessor reads
     * or writes only its own field.
     */
    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;

    public boolean NEED_SESSION = true;

    /**
     * args, func, module and authInfo stay null unless a setter is called, and nothing in this
     * class combines or checks them.
     */
    public String args = null;

    public String func = null;

    public String module = null;

    public String authInfo = null;

    /**
     * Only calls super, so the inherited defaults and this class's field initializers are the
     * whole starting state.
     */
    public BleDeviceBindMtopRequest() {
        super();
    }

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getArgs() {
        return args;
    }


    public String getAuthInfo() {
        return authInfo;
    }

    public String getFunc() {
        return func;
    }

    public String getModule() {
        return module;
    }

    public String getVERSION() {
        return VERSION;
    }


    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
