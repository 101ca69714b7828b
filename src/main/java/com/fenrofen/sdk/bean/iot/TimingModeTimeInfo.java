package com.fenrofen.sdk.bean.iot;

/** The start and end of a timed working period, as the device takes them. */
public class TimingModeTimeInfo {
    private String startTime;
    private String endTime;

    /**
     * Leaves both times null; there are no setters, so only the two-argument constructor sets
     * them.
     */
    public TimingModeTimeInfo() {
    }

    /**
     * Stores the strings as given, with no check of format or order.
     */
    public TimingModeTimeInfo(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
