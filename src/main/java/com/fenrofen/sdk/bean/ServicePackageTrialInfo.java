/*
 * Pairs a trial package list with a regular server package list of ServicePackageBean. Both start
 * as empty ArrayLists, and the setters store the caller's list by reference, so later changes to
 * that list show through the getters.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServicePackageTrialInfo implements Serializable {

    //试用套餐列表
    private List<ServicePackageBean> trialPackageList = new ArrayList<>();
    private List<ServicePackageBean> serverPackageList = new ArrayList<>();

    public List<ServicePackageBean> getServerPackageList() {
        return serverPackageList;
    }

    public void setServerPackageList(List<ServicePackageBean> serverPackageList) {
        this.serverPackageList = serverPackageList;
    }

    public List<ServicePackageBean> getTrialPackageList() {
        return trialPackageList;
    }

    public void setTrialPackageList(List<ServicePackageBean> trialPackageList) {
        this.trialPackageList = trialPackageList;
    }
}
