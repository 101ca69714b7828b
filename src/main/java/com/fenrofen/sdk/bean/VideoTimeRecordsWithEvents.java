package com.fenrofen.sdk.bean;

import java.util.ArrayList;

/** The recorded time spans of a day and the alarm events among them. */
public class VideoTimeRecordsWithEvents {
    /**
     * Both lists are created empty, so a new object never holds null lists.
     */
    public ArrayList<VideoTimeRecord> videoTimeRecordList = new ArrayList<>();
    public ArrayList<VideoTimeRecord> alarmEventList = new ArrayList<>();
}
