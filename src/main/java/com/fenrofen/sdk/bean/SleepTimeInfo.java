/*
 * Holds one sleep schedule: an enable switch, start and end time strings, a list of repeat values
 * and a message-deletion flag. equals compares only the two time strings and the repeat list, and
 * hands the list check to rePeatEqual, so enable and delMsgFlag never affect equality.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SleepTimeInfo implements Serializable {

    private boolean enable;
    private String startTime;
    private String endTime;
    /**
     * Starts as an empty list, so getRepeat returns a non-null list until setRepeat is passed
     * null.
     */
    private ArrayList<Integer> repeat = new ArrayList<Integer>();

    /**
     * Compares the lists element by element in order, after unboxing each entry: [1, 2] against
     * [2, 1] gives false, and two empty lists give true because the loop never runs. A null on
     * either side gives false, even when both are null. Entries are unboxed, so neither list may
     * hold a null element.
     */
    public boolean rePeatEqual(ArrayList<Integer> first, ArrayList<Integer> second) {
        if (first != null && second != null) {
            if (first.size() != second.size()) {
                return false;
            } else {
                for (int i = 0; i < second.size(); i++) {
                    if (first.get(i).intValue() == second.get(i).intValue()) {
                        continue;
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SleepTimeInfo data = (SleepTimeInfo) obj;
        if (startTime != null ? !startTime.equals(data.startTime) : data.startTime != null) {
            return false;
        }
        if (endTime != null ? !endTime.equals(data.endTime) : data.endTime != null) {
            return false;
        }
        return rePeatEqual(repeat, data.getRepeat());
    }

    public ArrayList<Integer> getRepeat() {
        return repeat;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRepeat(ArrayList<Integer> repeat) {
        this.repeat = repeat;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private int delMsgFlag;//是否删除消息

    public int getDelMsgFlag() {
        return delMsgFlag;
    }

    public void setDelMsgFlag(int delMsgFlag) {
        this.delMsgFlag = delMsgFlag;
    }
}
