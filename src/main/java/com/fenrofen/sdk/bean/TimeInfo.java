package com.fenrofen.sdk.bean;

/** A point in time of a cloud recording day: date and time of day. */
public class TimeInfo {
    public int year;
    /**
     * Public ints with no checks; whether month counts from 0 or 1 is not fixed here.
     */
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
}
