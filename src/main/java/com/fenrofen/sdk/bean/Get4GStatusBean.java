/*
 * Holds per-device status entries as a list of StatusListDTO objects, each a plain set of getters
 * and setters. statusList is null until setStatusList runs. The outer class has no lookup by
 * deviceID, so callers scan the list themselves.
 */
package com.fenrofen.sdk.bean;

import java.util.List;

public class Get4GStatusBean {
    private List<StatusListDTO> statusList;

    public List<StatusListDTO> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<StatusListDTO> statusList) {
        this.statusList = statusList;
    }

    /**
     * Static nested class, so entries can be created without an outer Get4GStatusBean instance.
     */
    public static class StatusListDTO {
        private String deviceID;
        /**
         * The end time and the two status values are kept as the Strings supplied; nothing here
         * parses or compares them.
         */
        private String serverEndTime;
        private boolean serverEndTimeAdventPeriod;
        private String simCardStatus;
        private String payStatus;
        /**
         * unlimited starts at -1 rather than 0, so an entry whose setter never ran reads -1 and
         * can be told apart from one set to 0. trialType has no such starting value and reads 0
         * when unset.
         */
        private int unlimited = -1;
        private int trialType;
        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public String getServerEndTime() {
            return serverEndTime;
        }

        public void setServerEndTime(String serverEndTime) {
            this.serverEndTime = serverEndTime;
        }

        public boolean isServerEndTimeAdventPeriod() {
            return serverEndTimeAdventPeriod;
        }

        public void setServerEndTimeAdventPeriod(boolean serverEndTimeAdventPeriod) {
            this.serverEndTimeAdventPeriod = serverEndTimeAdventPeriod;
        }

        public String getSimCardStatus() {
            return simCardStatus;
        }

        public void setSimCardStatus(String simCardStatus) {
            this.simCardStatus = simCardStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public int getUnlimited() {
            return unlimited;
        }

        public void setUnlimited(int unlimited) {
            this.unlimited = unlimited;
        }

        public int getTrialType() {
            return trialType;
        }

        public void setTrialType(int trialType) {
            this.trialType = trialType;
        }
    }
}
