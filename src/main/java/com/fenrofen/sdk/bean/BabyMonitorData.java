/*
 * Holds one monitoring summary: average values, range and timeline strings, two sleep counts, a
 * start time and a per-minute list of MinuteData entries. Getters and setters pass values straight
 * through, and the list is stored and returned by reference, so a change made on either side shows
 * up on the other. Unlike the other beans here, it does not implement Serializable.
 */
package com.fenrofen.sdk.bean;

import java.util.List;

public class BabyMonitorData {
    /**
     * TYPE_NAME_BAV and TYPE_NAME_HAV equal the names of MinuteData's bav and hav fields.
     */
    public static final String TYPE_NAME_BAV = "bav";
    public static final String TYPE_NAME_HAV = "hav";
    public static final String TYPE_NAME_SLEEP_STATE = "sleepState";

    private int avgBreathe;
    private int avgHeartRate;
    private String breatheRange;
    private int deepSleep;
    private String heartRange;
    private int lightSleep;
    private String sleepTimeLine;
    private String startTime;
    /**
     * Has no initializer, so it stays null until setMinuteData is called, unlike
     * AiInfo.rectInfoList.
     */
    private List<MinuteData> minuteData;

    public int getAvgBreathe() {
        return this.avgBreathe;
    }

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public String getBreatheRange() {
        return this.breatheRange;
    }

    public int getDeepSleep() {
        return this.deepSleep;
    }

    public String getHeartRange() {
        return this.heartRange;
    }

    public int getLightSleep() {
        return this.lightSleep;
    }

    public List<MinuteData> getMinuteData() {
        return this.minuteData;
    }

    public String getSleepTimeLine() {
        return this.sleepTimeLine;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setAvgBreathe(int avgBreathe) {
        this.avgBreathe = avgBreathe;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setBreatheRange(String breatheRange) {
        this.breatheRange = breatheRange;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setHeartRange(String heartRange) {
        this.heartRange = heartRange;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setMinuteData(List<MinuteData> minuteData) {
        this.minuteData = minuteData;
    }

    public void setSleepTimeLine(String sleepTimeLine) {
        this.sleepTimeLine = sleepTimeLine;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Each entry holds an index and the bav and hav ints. Nothing here ties index to the entry's
     * position in the list.
     */
    public static class MinuteData {
        private int bav;
        private int hav;
        private int index;

        public int getBav() {
            return this.bav;
        }

        public int getHav() {
            return this.hav;
        }

        public int getIndex() {
            return this.index;
        }

        public void setBav(int bav) {
            this.bav = bav;
        }

        public void setHav(int hav) {
            this.hav = hav;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
