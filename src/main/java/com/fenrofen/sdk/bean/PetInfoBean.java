/*
 * Pet details that can only be read: there are no setters or constructor, so each field keeps its
 * Java default (null, 0 or false) unless something writes the private fields directly.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class PetInfoBean {
    /**
     * The strings here are returned unchanged, so any date or number format inside them is the
     * caller's to parse.
     */
    private String n;
    private String gender;
    private String birthday;
    private int weight;
    private String category;
    private String variety;
    private String addr;
    private String phone;
    private String introduce;
    /**
     * Counts and durations are plain ints, so a value never filled in reads as 0 and cannot be
     * told apart from a real 0.
     */
    private int sleepDuration;
    private int stepCount;
    private int motionDuration;
    private String content;
    private boolean sterilization;

    public String getN() {
        return n;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getWeight() {
        return weight;
    }

    public String getCategory() {
        return category;
    }

    public String getVariety() {
        return variety;
    }

    public String getAddr() {
        return addr;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public String getContent() {
        return content;
    }

    public boolean isSterilization() {
        return sterilization;
    }
    /**
     * Declared after the getters but part of the same object; as ints, lon and lat hold whole
     * numbers only.
     */
    private int lon;

    public int getLon() {
        return lon;
    }
    private int lat;

    public int getLat() {
        return lat;
    }
}
