/*
 * Represents one scheduled time entry: a time string, a repeat list of integers, single, enable
 * and message flags, and a count. compareTo orders entries by turning the time string into a
 * number through parseDataToInt, toInt and isNumeric. equals treats two entries as equal when
 * their time strings match and their repeat lists hold the same integers in the same order.
 */
package com.fenrofen.sdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class SingleTimeInfo implements Serializable, Comparable<SingleTimeInfo> {
    private ArrayList<Integer> repeat = new ArrayList<>();
    private boolean isSingle;
    private String time;
    private boolean enable;
    private boolean msg_enable;
    private int count;


    /**
     * Walks from the last character back to the first, and reaching index -1 means every character
     * was a digit. Null or empty input gives false, and so does any sign, space or colon: "08:30"
     * is false while "0830" is true.
     */
    public static boolean isNumeric(String value) {
        if (!TextUtils.isEmpty(value)) {
            int index = value.length();

            do {
                --index;
                if (index < 0) {
                    return true;
                }
            } while (Character.isDigit(value.charAt(index)));

            return false;
        } else {
            return false;
        }
    }

    /**
     * Calls parseInt only after isNumeric passes, so input such as "12a" or null returns
     * defaultValue instead of throwing.
     */
    public static int toInt(String value, int defaultValue) {
        return isNumeric(value) ? Integer.parseInt(value) : defaultValue;
    }

    /**
     * Removes the colons before parsing, so "08:30" becomes "0830" and then 830. Null, empty, or
     * any other non-digit character gives 0.
     */
    public int parseDataToInt(String data) {


        if (!TextUtils.isEmpty(data)) {
            return SingleTimeInfo.toInt(data.replace(":", ""), 0);
        }
        return 0;
    }

    @Override
    public int compareTo(SingleTimeInfo o) {
        return parseDataToInt(this.getTime()) - parseDataToInt(o.getTime());
    }


    public boolean isSingle() {
        return isSingle;
    }

    public ArrayList<Integer> getRepeat() {
        return repeat;
    }

    public void setRepeat(ArrayList<Integer> repeat) {
        this.repeat = repeat;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isMsg_enable() {
        return msg_enable;
    }

    public void setMsg_enable(boolean msg_enable) {
        this.msg_enable = msg_enable;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Compares the lists position by position by int value, so order matters: [1,3] and [3,1] are
     * unequal. If either list is null the result is false, even when both are null.
     */
    public boolean rePeatEqual(ArrayList<Integer> repeat, ArrayList<Integer> oldRepeat) {
        if (repeat == null || oldRepeat == null)
            return false;
        if (repeat.size() != oldRepeat.size())
            return false;
        for (int i = 0; i < oldRepeat.size(); i++) {
            if (repeat.get(i).intValue() != oldRepeat.get(i).intValue())
                return false;
        }
        return true;
    }

    /**
     * Looks only at time and repeat; isSingle, enable, msg_enable and count are ignored. When both
     * repeat lists are null the result is false, because rePeatEqual rejects null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SingleTimeInfo singleTimeInfo = (SingleTimeInfo) o;
            return !Objects.equals(this.time, singleTimeInfo.time) ? false : rePeatEqual(repeat, singleTimeInfo.getRepeat());
        } else {
            return false;
        }
    }
}
