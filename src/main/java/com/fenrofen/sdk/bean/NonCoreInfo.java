/*
 * Serializable data tree holding a refresh switch, a bluetooth-add switch and a cache time, plus a
 * list of NonCoreBean entries, each carrying its own list of ActBean entries. All three are plain
 * classes (the inner two static nested) whose getters and setters only read and assign. Both lists
 * start as empty ArrayLists, so they are non-null until a setter replaces them.
 */
package com.fenrofen.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class NonCoreInfo implements Serializable {


    private int refreshSwitch;                                      //圈圈旋转开关 1-有旋转动画
    /**
     * setDeviceList stores the caller's list as is. A null argument makes getDeviceList return
     * null, and a list type that isn't Serializable makes Java serialization of the whole object
     * fail.
     */
    private List<NonCoreBean> deviceList = new ArrayList<>();

    public int getRefreshSwitch() {
        return refreshSwitch;
    }

    public void setRefreshSwitch(int refreshSwitch) {
        this.refreshSwitch = refreshSwitch;
    }

    public List<NonCoreBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<NonCoreBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Static, so it carries no hidden reference to an enclosing NonCoreInfo and can be serialized
     * by itself. Each instance holds one deviceID and userID pair with its switches.
     */
    public static class NonCoreBean implements Serializable {

        private long deviceID;
        private long userID;
        private int freeCloudSwitch;            //云存储显示  0-不显示，1-显示
        private String afterSaleMail;           //售后

        private boolean freeFlow;               //4g免费使用流量
        private int useFactorySimCard;          // 4G激活图标显示  1-初始状态  2-已经激活

        private String uuid;                    //参数获取用到的uuid
        private String tp;                      //参数配置

        /**
         * Same rule as deviceList: empty by default, replaced as given by the setter, including
         * null.
         */
        private List<ActBean> actCodeActivityList = new ArrayList<>();


        public long getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(long deviceID) {
            this.deviceID = deviceID;
        }

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public int getFreeCloudSwitch() {
            return freeCloudSwitch;
        }

        public void setFreeCloudSwitch(int freeCloudSwitch) {
            this.freeCloudSwitch = freeCloudSwitch;
        }

        public String getAfterSaleMail() {
            return afterSaleMail;
        }

        public void setAfterSaleMail(String afterSaleMail) {
            this.afterSaleMail = afterSaleMail;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public boolean isFreeFlow() {
            return freeFlow;
        }

        public void setFreeFlow(boolean freeFlow) {
            this.freeFlow = freeFlow;
        }

        public int getUseFactorySimCard() {
            return useFactorySimCard;
        }

        public void setUseFactorySimCard(int useFactorySimCard) {
            this.useFactorySimCard = useFactorySimCard;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public List<ActBean> getActCodeActivityList() {
            return actCodeActivityList;
        }

        public void setActCodeActivityList(List<ActBean> actCodeActivityList) {
            this.actCodeActivityList = actCodeActivityList;
        }

        /**
         * Static nested entry inside NonCoreBean. Its five fields are only read and assigned, with
         * type left as whatever int is set.
         */
        public static class ActBean implements Serializable {
            private String title;
            private String detail;
            private int type;           //  1- web形式  2- 激活卡形式
            /**
             * The field keeps the is prefix while its accessors are isDisplayAct and
             * setDisplayAct, so the bean property name is displayAct while the field name is
             * isDisplayAct; isDisplay below follows the same pattern.
             */
            private boolean isDisplayAct;     //1. true-有激活活动，不显示独立的激活按钮  2.false-没有激活活动,显示独立的激活按钮
            private boolean isDisplay;              //true-显示活动  false-不显示

            public boolean isDisplayAct() {
                return isDisplayAct;
            }

            public void setDisplayAct(boolean displayAct) {
                isDisplayAct = displayAct;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isDisplay() {
                return isDisplay;
            }

            public void setDisplay(boolean display) {
                isDisplay = display;
            }
        }
    }

    /**
     * Defaults to 1 for instances built with new. Java deserialization restores the written value
     * instead of running this initializer.
     */
    private int bluetoothAddSwitch = 1;    //蓝牙添加模式  1-有这种模式入口 0-不显示这种入口
    /**
     * Left unset it is 0, which falls into the same-day case noted beside it.
     */
    private long cacheTime;                         //缓存期限，0则缓存期限为当天

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }


    public int getBluetoothAddSwitch() {
        return bluetoothAddSwitch;
    }

    public void setBluetoothAddSwitch(int bluetoothAddSwitch) {
        this.bluetoothAddSwitch = bluetoothAddSwitch;
    }


}
